/*
 * Supplies the permission list with one row per tip, showing the matching name with a fixed suffix
 * above the tip text. The row count comes from tips alone, so names must have at least as many
 * entries in the same order. Rows reuse recycled views through a ViewHolder stored in the view's
 * tag.
 */
package com.galtatec.fantasycam.aiui.activity.permission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galtatec.fantasycam.R;

import java.util.List;

public class PermissionAdapter extends BaseAdapter {
    Context context;
    List<String> tips;
    List<String> names;

    public PermissionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Returns 0 before setTips is called, so the list shows no rows and getView is not
        // reached.
        return tips == null ? 0 : tips.size();
    }

    @Override
    public Object getItem(int i) {
        return tips.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, since the rows have no other identity.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row is inflated only when there is no recycled view; the holder is kept in the tag
        // so later binds skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_permission, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // For a name of "相机权限" the row title reads "相机权限使用说明:".
        viewHolder.permissionView.setText(names.get(i) + "使用说明:");
        viewHolder.tipView.setText(tips.get(i));
        return convertView;
    }

    /**
     * Caches a row's two text views so that binding a recycled row only sets text.
     */
    static class ViewHolder {
        TextView permissionView, tipView;

        ViewHolder(View convertView) {
            permissionView = convertView.findViewById(R.id.m_permission_tv);
            tipView = convertView.findViewById(R.id.m_tip_tv);
        }
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    public void setTips(List<String> tips) {
        this.tips = tips;
    }
}
