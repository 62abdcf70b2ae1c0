/*
 * Base RecyclerView adapter that holds the context and remembers the RecyclerView it is attached
 * to. It gives that RecyclerView a layout manager when it has none, and routes clicks and long
 * clicks from its inner ViewHolder to registered listeners together with the item position. Each
 * ViewHolder hooks its views up to the listeners when it is constructed, so all listeners must be
 * registered before attaching; the setters throw afterwards. The final onBindViewHolder hands the
 * position to the holder's bind, which subclasses implement.
 */
package com.galtatec.fantasycam.aiui.adapter.rv;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatec.fantasycam.action.ContextProvider;

/**
 * Adapter基类
 */
public abstract class BaseRVAdapter<VH extends BaseRVAdapter<?>.ViewHolder> extends RecyclerView.Adapter<VH>
        implements ContextProvider {

    private final Context context;

    /**
     * Non-null exactly while attached; it is passed to every listener callback and used as the
     * inflation parent for holders built from a layout id.
     */
    private RecyclerView recyclerView;

    /**
     * One shared value, rewritten on every bind, that turns a holder's layout position back into
     * the position given to onBindViewHolder.
     */
    private int positionOffset = 0;

    @Nullable
    private OnItemClickListener itemClickListener;

    @Nullable
    private OnItemLongClickListener itemLongClickListener;

    /**
     * Keyed by child view id, and created on the first registration.
     */
    @Nullable
    private SparseArray<OnChildClickListener> childClickListeners;

    @Nullable
    private SparseArray<OnChildLongClickListener> childLongClickListeners;

    /**
     * A null context is rejected because inflation and the default layout manager both need it.
     */
    public BaseRVAdapter(Context context) {
        this.context = context;
        if (context == null) {
            throw new IllegalArgumentException("are you ok?");
        }
    }

    /**
     * Guards every listener setter, because once attached, holders may already exist without the
     * new listener wired in.
     */
    private void checkNotAttached() {
        if (recyclerView != null) {
            throw new IllegalStateException("are you ok?");
        }
    }

    public void setOnItemLongClickListener(@Nullable OnItemLongClickListener listener) {
        checkNotAttached();
        itemLongClickListener = listener;
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        checkNotAttached();
        itemClickListener = listener;
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * 创建 RecyclerView 列表使用的布局管理器
     */
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    public void setOnChildClickListener(@IdRes int id, @Nullable OnChildClickListener listener) {
        checkNotAttached();
        if (childClickListeners == null) {
            childClickListeners = new SparseArray<>();
        }
        childClickListeners.put(id, listener);
    }

    /**
     * {@link RecyclerView.Adapter}
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // A manager set in XML or by code before attaching is kept.
        if (this.recyclerView.getLayoutManager() == null) {
            RecyclerView.LayoutManager layoutManager = createLayoutManager(context);
            if (layoutManager != null) {
                this.recyclerView.setLayoutManager(layoutManager);
            }
        }
    }

    /**
     * {@link RecyclerView.Adapter}
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    @Nullable
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setOnChildLongClickListener(@IdRes int id, @Nullable OnChildLongClickListener listener) {
        checkNotAttached();
        if (childLongClickListeners == null) {
            childLongClickListeners = new SparseArray<>();
        }
        childLongClickListeners.put(id, listener);
    }

    /**
     * {@link RecyclerView.Adapter}
     */
    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        // For example, binding position 7 to a holder whose adapter position is 4 stores 3, so
        // that holder's layout position 4 later maps back to 7 in getItemPosition.
        positionOffset = position - holder.getAdapterPosition();
        holder.bind(position);
    }

    public abstract class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {

        public ViewHolder(@LayoutRes int id) {
            // Inflates with the RecyclerView as parent so the layout's params resolve, but does
            // not attach, since RecyclerView adds the view itself; before attachment the parent is
            // null.
            this(LayoutInflater.from(getContext()).inflate(id, recyclerView, false));
        }

        public final View getItemView() {
            return itemView;
        }

        public ViewHolder(View itemView) {
            super(itemView);
            // Listeners are wired once per holder, only for listener kinds already registered;
            // child ids not found in this layout are skipped.
            if (itemClickListener != null) {
                itemView.setOnClickListener(this);
            }
            if (itemLongClickListener != null) {
                itemView.setOnLongClickListener(this);
            }

            if (childClickListeners != null) {
                for (int i = 0; i < childClickListeners.size(); i++) {
                    View child = findViewById(childClickListeners.keyAt(i));
                    if (child != null) {
                        child.setOnClickListener(this);
                    }
                }
            }

            if (childLongClickListeners != null) {
                for (int i = 0; i < childLongClickListeners.size(); i++) {
                    View child = findViewById(childLongClickListeners.keyAt(i));
                    if (child != null) {
                        child.setOnLongClickListener(this);
                    }
                }
            }
        }

        @SuppressWarnings("unchecked")
        public final <V extends View> V findViewById(@IdRes int id) {
            return (V) getItemView().findViewById(id);
        }

        /**
         * 绑定指定位置的条目数据，由 onBindViewHolder 调用
         */
        public abstract void bind(int position);

        /**
         * 获取对应条目在列表中的下标
         */
        protected final int getItemPosition() {
            // The layout position plus the shared offset gives the position reported to listeners.
            return getLayoutPosition() + positionOffset;
        }

        /**
         * {@link View.OnClickListener}
         */
        @Override
        public void onClick(View v) {
            int position = getItemPosition();
            // Positions outside the data, such as -1 for a holder being removed, are dropped
            // without calling any listener.
            if (position < 0 || position >= getItemCount()) {
                return;
            }

            // A click on the row itself goes only to the item listener; any other view is matched
            // to a child listener by its id.
            if (v == getItemView()) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(recyclerView, v, position);
                }
                return;
            }

            if (childClickListeners != null) {
                OnChildClickListener listener = childClickListeners.get(v.getId());
                if (listener != null) {
                    listener.onChildClick(recyclerView, v, position);
                }
            }
        }

        /**
         * {@link View.OnLongClickListener}
         */
        @Override
        public boolean onLongClick(View v) {
            int position = getItemPosition();
            if (position < 0 || position >= getItemCount()) {
                return false;
            }

            // The listener's result tells the view system whether the long click was consumed;
            // with no listener, false lets normal handling continue.
            if (v == getItemView()) {
                if (itemLongClickListener != null) {
                    return itemLongClickListener.onItemLongClick(recyclerView, v, position);
                }
                return false;
            }

            // Child long clicks are looked up by view id like clicks, and return false when no
            // listener is registered for that id.
            if (childLongClickListeners != null) {
                OnChildLongClickListener listener = childLongClickListeners.get(v.getId());
                if (listener != null) {
                    return listener.onChildLongClick(recyclerView, v, position);
                }
            }
            return false;
        }

    }

    /**
     * 条目单击事件监听器
     */
    public interface OnItemClickListener {

        /**
         * 条目被点击时回调
         *
         * @param recyclerView 条目所在的 RecyclerView
         * @param itemView     被点击的条目对象
         * @param position     被点击的条目位置
         */
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    /**
     * 条目长按事件监听器
     */
    public interface OnItemLongClickListener {

        /**
         * 条目被长按时回调
         *
         * @param recyclerView 条目所在的 RecyclerView
         * @param itemView     被点击的条目对象
         * @param position     被点击的条目位置
         * @return 是否拦截事件
         */
        boolean onItemLongClick(RecyclerView recyclerView, View itemView, int position);
    }

    /**
     * 条目中的子 View 单击监听器
     */
    public interface OnChildClickListener {

        /**
         * 条目的子 View 被点击时回调
         *
         * @param recyclerView 条目所在的 RecyclerView
         * @param childView    被点击的子 View 对象
         * @param position     被点击的条目位置
         */
        void onChildClick(RecyclerView recyclerView, View childView, int position);
    }

    /**
     * 条目中的子 View 长按监听器
     */
    public interface OnChildLongClickListener {

        /**
         * 条目的子 View 被长按时回调
         *
         * @param recyclerView 条目所在的 RecyclerView
         * @param childView    被点击的子 View 对象
         * @param position     被点击的条目位置
         * @return 是否拦截事件
         */
        boolean onChildLongClick(RecyclerView recyclerView, View childView, int position);

    }

}
