/*
 * Shows PersonalInfo records as history rows with a time line and a content line. The list is set
 * through setItems and counts as empty while it is null. getView inflates a row once, caches its
 * two TextViews in a holder and rebinds them on reuse.
 */
package com.galtatec.fantasycam.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.network.bean.PersonalInfo;

import java.util.List;

/**
 * Description ：历史纪录
 */
public class HistoryAdapter extends BaseAdapter {

    Context context;
    List<PersonalInfo> items;

    public HistoryAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<PersonalInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryViewHolder holder = null;
        if (convertView == null) {
            // Only a missing convertView triggers inflation; a recycled view keeps its holder in
            // the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_history, null);
            holder = new HistoryViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HistoryViewHolder) convertView.getTag();
        }

        holder.timeTv.setText(items.get(position).time);
        // The content is prefixed with the collected-content label, so content "abc" shows as
        // "收集内容：abc".
        holder.contentTv.setText("收集内容：" + items.get(position).content);
        return convertView;
    }

    static class HistoryViewHolder {
        TextView timeTv;
        TextView contentTv;

        /**
         * The lookups run once per inflated row; later binds read the views from the tag.
         */
        HistoryViewHolder(View v) {
            timeTv = (TextView) v.findViewById(R.id.m_time_tv);
            contentTv = (TextView) v.findViewById(R.id.m_content_tv);
        }
    }
}
