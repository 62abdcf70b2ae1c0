/*
 * Drives an accordion list for the personal center. Each row shows a name from infos and, when
 * type is not 1, can be tapped to expand a detail panel filled from the PersonalInfo at the same
 * index. expandedMap records which position is open; a tap updates it and calls
 * notifyDataSetChanged, so getView redraws every row from the map. The panel's look link starts a
 * different activity depending on the entry's look value. infos and personalInfos are indexed by
 * the same position, so both must be set in matching order before a row is expanded.
 */
package com.galtatec.fantasycam.aiui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.aiui.activity.MainActivity;
import com.galtatec.fantasycam.aiui.activity.mine.BillsActivity;
import com.galtatec.fantasycam.aiui.activity.mine.UserInfoActivity;
import com.galtatec.fantasycam.aiui.activity.personal.HistoryActivity;
import com.galtatec.fantasycam.network.bean.PersonalInfo;

import java.util.HashMap;
import java.util.List;

/**
 * Description ：个人中心
 */
public class PersonalAdapter extends BaseAdapter {

    Context context;
    String[] infos;
    int type;//0,有详情，1，无详情
    /**
     * Maps a row position to its expanded state, and a missing key counts as collapsed. The click
     * handler keeps at most one true entry.
     */
    HashMap<Integer, Boolean> expandedMap = new HashMap<>();
    List<PersonalInfo> personalInfos;

    public PersonalAdapter(Context context) {
        this.context = context;
    }

    public void setInfos(String[] infos) {
        this.infos = infos;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        // The row count follows infos only; personalInfos is read only for expanded rows.
        return infos == null ? 0 : infos.length;
    }

    @Override
    public Object getItem(int position) {
        return infos[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PersonalViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_personal, null);
            holder = new PersonalViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PersonalViewHolder) convertView.getTag();
        }

        holder.nameTv.setText(infos[position]);

        // With type 1 the detail panel is hidden and no expand listener is attached, so the rows
        // stay plain.
        if (type == 1) {
            holder.layout.setVisibility(View.GONE);
        }else{
            // The null check comes first because the map holds Boolean objects, and unboxing a
            // missing entry would throw.
            if (expandedMap.get(position)!=null&&expandedMap.get(position)) {
                holder.layout.setVisibility(View.VISIBLE);
                holder.arrowIv.setImageResource(R.mipmap.icon_arrow_down_gray);

                holder.objectiveTv.setText(personalInfos.get(position).objective);
                holder.sceneTv.setText(personalInfos.get(position).scene);

                // equals is called on look, so every PersonalInfo that reaches an expanded row
                // needs a non-null look.
                if (personalInfos.get(position).look.equals("peiyin")||personalInfos.get(position).look.equals("consume")) {
                    //配音、消费记录查看内容
                    holder.collectNumTv.setVisibility(View.GONE);
                } else {
                    //查看收集内容
                    holder.collectNumTv.setVisibility(View.VISIBLE);
                    holder.collectNumTv.setText(personalInfos.get(position).collectNum);
                }

                // The listener is reassigned on every expanded bind, so a recycled row always acts
                // for its current position. The two userinfo looks open UserInfoActivity, peiyin
                // opens MainActivity with index 0, consume opens BillsActivity, and history opens
                // HistoryActivity passing the entry's key. Any other value does nothing.
                holder.lookTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent();
                        if (personalInfos.get(position).look.equals("userinfo_phone")||personalInfos.get(position).look.equals("userinfo_third")) {
                            intent.setClass(context,UserInfoActivity.class);
                            context.startActivity(intent);
                        } else if (personalInfos.get(position).look.equals("peiyin")) {
                            intent.setClass(context, MainActivity.class);
                            intent.putExtra("index",0);
                            context.startActivity(intent);
                        } else if (personalInfos.get(position).look.equals("consume")) {
                            intent.setClass(context, BillsActivity.class);
                            context.startActivity(intent);
                        } else if (personalInfos.get(position).look.equals("history")) {
                            intent.setClass(context, HistoryActivity.class);
                            intent.putExtra("key", personalInfos.get(position).key);
                            context.startActivity(intent);
                        }
                    }
                });

            } else {
                // Collapsing resets both the panel and the arrow. This is needed because a
                // recycled view may come from an expanded row.
                holder.layout.setVisibility(View.GONE);
                holder.arrowIv.setImageResource(R.mipmap.icon_arrow_right_gray);
            }

            // For example, with row 2 open the map is {2:true}. Tapping row 4 clears the map and
            // stores {4:true}, so after the redraw row 2 collapses and row 4 opens. Tapping row 4
            // again stores {4:false} and closes it.
            holder.infoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (expandedMap.get(position)!=null&&expandedMap.get(position)) {
                        expandedMap.put(position, false);
                    }else{
                        expandedMap.clear();
                        expandedMap.put(position, true);
                    }
                    notifyDataSetChanged();
                }
            });
        }

        return convertView;
    }

    static class PersonalViewHolder {
        TextView nameTv;
        ImageView arrowIv;
        LinearLayout infoLayout;

        LinearLayout layout;
        TextView objectiveTv;
        TextView sceneTv;
        TextView lookTv;

        TextView collectNumTv;

        PersonalViewHolder(View v) {
            nameTv = (TextView) v.findViewById(R.id.m_name_tv);
            arrowIv = (ImageView) v.findViewById(R.id.m_arrow_iv);
            infoLayout = (LinearLayout) v.findViewById(R.id.m_info_ll);

            layout = (LinearLayout) v.findViewById(R.id.layout);
            objectiveTv = (TextView) v.findViewById(R.id.m_objective_tv);
            sceneTv = (TextView) v.findViewById(R.id.m_scene_tv);
            collectNumTv = (TextView) v.findViewById(R.id.m_collect_num_tv);
            lookTv = (TextView) v.findViewById(R.id.m_look_tv);
        }
    }

    /**
     * This list must line up, index for index, with the array given to setInfos.
     */
    public void setPersonalInfos(List<PersonalInfo> personalInfos) {
        this.personalInfos = personalInfos;
    }

}
