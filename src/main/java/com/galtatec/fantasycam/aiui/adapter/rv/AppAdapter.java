/*
 * Adds a nullable backing list of T on top of BaseRVAdapter. Each mutator changes the list and
 * then fires the matching RecyclerView notification, so rows update or animate in step with the
 * data. The item count is the list size, or zero when there is no list. Span count, a last-page
 * flag and a tag are only stored here for callers to read back.
 */
package com.galtatec.fantasycam.aiui.adapter.rv;

import android.content.Context;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView.Adapter基类
 */
public abstract class AppAdapter<T> extends BaseRVAdapter<BaseRVAdapter<?>.ViewHolder> {

    private int spanCount = 1;

    @Nullable
    private List<T> data;

    private boolean last;

    private Object tag;

    public AppAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * 设置数据
     */
    public void setData(@Nullable List<T> data) {
        // Keeps the caller's list itself, so later add and remove calls change that same list; a
        // full refresh is notified.
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * 设置条目数据
     */
    public void setItem(@IntRange(from = 0) int position, @NonNull T item) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.set(position, item);
        notifyItemChanged(position);
    }

    /**
     * 获取和适配器绑定的对象
     */
    @Nullable
    public Object getTag() {
        return tag;
    }

    /**
     * 通过下标删除某个条目
     */
    public void removeAt(@IntRange(from = 0) int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * 判断当前适配器列表是否到底了
     */
    public boolean isLast() {
        return last;
    }

    /**
     * 设置数据为空
     */
    public void clearData() {
        // A null list stays null, and an already empty list triggers no refresh.
        if (data == null) {
            return;
        }
        if (data.size() != 0) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 获取数据大小
     */
    public int getDataSize() {
        return data == null ? 0 : data.size();
    }


    /**
     * 从列表中移除指定的条目
     */
    public void remove(@NonNull T item) {
        // Matches by equals and removes only the first match; an item that is not in the list is
        // ignored.
        int index = data.indexOf(item);
        if (index != -1) {
            removeAt(index);
        }
    }

    /**
     * 设置和适配器绑定的对象
     */
    public void setTag(@NonNull Object tag) {
        this.tag = tag;
    }

    /**
     * 通过下标获取对应的条目对象
     */
    public T getItem(@IntRange(from = 0) int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public int getItemCount() {
        return getDataSize();
    }

    /**
     * 判断当前下标的条目是否在集合里面
     */
    public boolean isPositionInData(@IntRange(from = 0) int position) {
        // The size check runs first so that getItem stays within bounds; a null entry counts as
        // not contained.
        return position < getDataSize() && containsItem(getItem(position));
    }

    /**
     * 设置当前列表是否全部加载完成
     */
    public void setLast(boolean last) {
        this.last = last;
    }

    /**
     * 添加数据，已有旧数据时，添加在旧数据之后
     */
    public void addData(List<T> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        // An empty adapter adopts the incoming list wholesale; otherwise the items are appended
        // and the insert is reported from the old size, so 10 existing plus 5 new notifies 5
        // inserted at index 10.
        if (this.data == null || this.data.size() == 0) {
            setData(data);
        } else {
            this.data.addAll(data);
            notifyItemRangeInserted(this.data.size() - data.size(), data.size());
        }
    }

    public int getSpanCount() {
        return spanCount;
    }

    @Nullable
    public List<T> getData() {
        return data;
    }

    public void addItem(@IntRange(from = 0) int position, @NonNull T item) {
        if (data == null) {
            data = new ArrayList<>();
        }
        // A position at or past the end appends the item and reports its real index; for example,
        // size 3 with position 8 inserts at 3.
        if (position < data.size()) {
            data.add(position, item);
        } else {
            data.add(item);
            position = data.size() - 1;
        }
        notifyItemInserted(position);
    }

    public void setSpanCount(@IntRange(from = 0) int number) {
        spanCount = number;
    }

    public void add(@NonNull T item) {
        if (data == null) {
            data = new ArrayList<>();
        }
        // Passing the current size makes addItem take its append branch.
        addItem(data.size(), item);
    }

    public boolean containsItem(T item) {
        return data != null && item != null && data.contains(item);
    }

    /**
     * A holder whose bind does nothing, for rows that need no per-position data.
     */
    public final class SimpleHolder extends ViewHolder {

        public SimpleHolder(@LayoutRes int id) {
            super(id);
        }

        public SimpleHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position) {
        }
    }
}
