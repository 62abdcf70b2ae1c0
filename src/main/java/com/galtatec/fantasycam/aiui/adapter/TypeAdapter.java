/*
 * Lists TextBean entries as rows with an icon, a name and right-hand text. A right-side image is
 * added on every row whose title is not 免费次数. getView inflates a row once, stores its four views
 * in a holder as the tag, and rebinds them from the bean at that position.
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

import java.util.List;

public class TypeAdapter extends BaseAdapter {

    private List<TextBean> types;
    Context context;

    public TypeAdapter(Context context) {
        this.context = context;
    }

    public void setTypes(List<TextBean> types) {
        this.types = types;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before setTypes is
        // called.
        return types == null ? 0 : types.size();
    }

    @Override
    public Object getItem(int i) {
        return types.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        TypeViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_type, null);
            // The views are looked up only when a row is first inflated; later binds take them
            // from the tag.
            holder = new TypeViewHolder();

            holder.picIv = (ImageView) convertView.findViewById(R.id.m_pic_iv);
            holder.nameTv = (TextView) convertView.findViewById(R.id.m_name_tv);
            holder.rightTv = (TextView) convertView.findViewById(R.id.right_tv);
            holder.rightIv = (ImageView) convertView.findViewById(R.id.right_iv);

            convertView.setTag(holder);
        } else {
            holder = (TypeViewHolder) convertView.getTag();
        }

        TextBean textBean=types.get(i);
        // imgId is used as a drawable resource id, and title becomes the row name.
        holder.picIv.setImageResource(textBean.imgId);
        holder.nameTv.setText(textBean.title);

        // Rows titled with the free-count label hide the right image. Both branches set visibility
        // because rows are recycled across positions.
        if ("免费次数".equals(textBean.title)) {
            holder.rightIv.setVisibility(View.GONE);
        } else {
            holder.rightIv.setVisibility(View.VISIBLE);
        }

        // The right text is made visible and refilled from the bean's text field on every bind, so
        // no recycled row keeps stale text.
        holder.rightTv.setVisibility(View.VISIBLE);
        holder.rightTv.setText(textBean.text);

        return convertView;
    }

    private static class TypeViewHolder {
        ImageView picIv;
        TextView nameTv;
        TextView rightTv;
        ImageView rightIv;
    }

}
