/*
 * Adapts a list of TextBean items to rows that show an image, a title and a text. Rows are
 * recycled through a holder that finds the three views once per inflated row. The bean list starts
 * empty and can be replaced with setBeans or extended with addBeans. getBeans returns the same
 * list the adapter reads.
 */
package com.galtatec.fantasycam.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.network.bean.TextBean;

import java.util.ArrayList;
import java.util.List;

public class EquityAdapter extends BaseAdapter {

    /**
     * setBeans stores the caller's list reference, so a later addBeans appends into that caller's
     * list.
     */
    private List<TextBean> beans = new ArrayList<>();
    Context context;

    public int selectedPosition=-1;

    public EquityAdapter(Context context) {
        this.context = context;
    }

    public void setBeans(List<TextBean> beans) {
        this.beans = beans;
    }

    public void addBeans(List<TextBean> beens) {
        beans.addAll(beens);
    }

    @Override
    public int getCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public TextBean getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        EquityViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_equity, null);
            // The holder constructor does the view lookups, so they run once per inflated row
            // instead of on every bind.
            holder = new EquityViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (EquityViewHolder) view.getTag();
        }

        // imgId is used as a drawable resource id, and title and text are set directly. All three
        // are rewritten on each bind, so a recycled row carries nothing over from its previous
        // position.
        TextBean textBean=beans.get(i);
        holder.imgIv.setImageResource(textBean.imgId);
        holder.titleTv.setText(textBean.title);
        holder.textTv.setText(textBean.text);

        return view;
    }

    static class EquityViewHolder {
        TextView titleTv;
        TextView textTv;
        ImageView imgIv;

        EquityViewHolder(View v) {
            titleTv = (TextView) v.findViewById(R.id.m_equity_title);
            textTv = (TextView) v.findViewById(R.id.m_equity_text);
            imgIv = (ImageView) v.findViewById(R.id.m_equity_iv);
        }
    }

    public List<TextBean> getBeans() {
        return beans;
    }

}
