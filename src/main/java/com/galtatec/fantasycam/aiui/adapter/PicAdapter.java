/*
 * Shows picture cells from a list of strings set by setUrls. The entry "add" is drawn as an
 * add-picture icon with no close button. Every other entry is loaded by GlideLoader as an image
 * source and gets a close button. Tapping a close button reports the cell's position to the
 * ItemClickListener given to setCallback, which must be set before any close button is tapped.
 */
package com.galtatec.fantasycam.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galtatec.baseutils.glide.GlideLoader;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.network.interfaces.ItemClickListener;

import java.util.List;

public class PicAdapter extends BaseAdapter {

    Context context;
    List<String> pics;
    ItemClickListener onCallBackListener;

    public void setCallback(ItemClickListener onItemClickListener) {
        this.onCallBackListener = onItemClickListener;
    }

    public PicAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return pics == null ? 0 : pics.size();
    }

    @Override
    public Object getItem(int position) {
        return pics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PicViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_pic, null);
            holder = new PicViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder=(PicViewHolder) convertView.getTag();
        }

        String tag = pics.get(position);
        // equals is called on the constant, so a null entry falls through to the image branch
        // instead of throwing here.
        if ("add".equals(tag)) {
            holder.closeIv.setVisibility(View.GONE);
            GlideLoader.with(context).request()
                    .load(R.mipmap.icon_add_pic).into(holder.picIv);
        }else{
            // Visibility is set in both branches because a recycled view may come from the other
            // kind of cell.
            holder.closeIv.setVisibility(View.VISIBLE);
            GlideLoader.with(context).request()
                    .load(pics.get(position)).into(holder.picIv);

            // For example, with urls ["a.jpg", "b.jpg", "add"] there are three cells, and the last
            // shows the add icon. Tapping the close button on the second cell calls
            // onItemsClick(1). The listener is replaced on each bind, so it always carries the
            // current position.
            holder.closeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCallBackListener.onItemsClick(position);
                }
            });
        }

        return convertView;
    }

    static class PicViewHolder{
        ImageView picIv;
        ImageView closeIv;

        PicViewHolder(View v){
            picIv= (ImageView) v.findViewById(R.id.m_pic_iv);
            closeIv= (ImageView) v.findViewById(R.id.m_close_iv);
        }
    }

    /**
     * The list reference is stored as given, and getCount and getView read it on every call.
     */
    public void setUrls(List<String> urls) {
        this.pics = urls;
    }

}
