/*
 * Fills a list view with bill rows. setBills stores the list, and getCount reports its size, which
 * is zero until the list is set. getView inflates or recycles a row and writes each bill's fee,
 * description, serial number and order time into it.
 */
package com.galtatec.fantasycam.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galtatec.baseutils.utils.DateTimeUtils;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.network.bean.NewBills;

import java.util.List;

public class BillAdapter extends BaseAdapter {

    Context context;
    List<NewBills> bills;

    public BillAdapter(Context context) {
        this.context = context;
    }

    public void setBills(List<NewBills> bills) {
        this.bills = bills;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setBills is called.
        return bills == null ? 0 : bills.size();
    }

    @Override
    public Object getItem(int i) {
        return bills.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BillViewHolder holder = null;
        // A fresh row has its TextViews looked up once and cached in a holder via setTag; a
        // recycled row reuses that holder.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_bill, null);
            holder = new BillViewHolder();
            holder.descTv = (TextView) view.findViewById(R.id.desc);
            holder.tradeTv = (TextView) view.findViewById(R.id.trade);
            holder.coinsTv = (TextView) view.findViewById(R.id.coins);
            holder.typeTv = (TextView) view.findViewById(R.id.type_tv);
            holder.tipTv = (TextView) view.findViewById(R.id.m_tip_tv);
            view.setTag(holder);
        } else {
            holder = (BillViewHolder) view.getTag();
        }

        // The fee is concatenated with the yuan suffix, so a fee of 12.5 shows as "12.5元".
        holder.coinsTv.setText(bills.get(i).getFee() + "元");
        // The type label is hidden on every bind, so recycled rows never show it.
        holder.typeTv.setVisibility(View.GONE);
        holder.descTv.setText(bills.get(i).getDesc());
        // Two lines: the trade serial number, then the order time formatted by DateTimeUtils with
        // a year-to-second pattern.
        holder.tradeTv.setText("流水号:" + bills.get(i).getOuttradeno() + "\n下单时间:" + DateTimeUtils.formatTimestampDate(bills.get(i).getOrdertime(), "yyyy-MM-dd HH:mm:ss"));

        return view;
    }

    private static class BillViewHolder {
        TextView typeTv;
        TextView descTv;
        TextView tipTv;
        TextView coinsTv;
        TextView tradeTv;
    }

}
