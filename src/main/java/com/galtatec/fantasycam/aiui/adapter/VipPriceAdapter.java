/*
 * Renders a list of ChargeInfoV2 price plans as rows, reusing recycled rows through a holder
 * stored in the view's tag. getView styles each row from two inputs. The plan's own data decides
 * the duration label, the per-day tip and the prices. The shared selectedPosition switches the
 * background and text colours, and decides whether the tip or the old price is shown. Neither
 * setItems nor a change to selectedPosition notifies the list, so callers refresh it themselves.
 */
package com.galtatec.fantasycam.aiui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.manager.bean.ChargeInfoV2;
import com.galtatec.fantasycam.utils.StringUtil;
import com.galtatec.fantasycam.utils.Utils;

import java.util.List;

public class VipPriceAdapter extends BaseAdapter {

    /**
     * Index of the highlighted plan, the first by default; it is read on every getView call, so a
     * change shows only after rows are redrawn.
     */
    public int selectedPosition = 0;
    Context context;
    List<ChargeInfoV2> items;

    public VipPriceAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ChargeInfoV2> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so no row is requested before setItems.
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

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VipItemHolder holder;
        // A fresh row is inflated and its child views are looked up once, then cached as the
        // view's tag; recycled rows read the tag back instead.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_vip, null);
            holder = new VipItemHolder();
            holder.flContainer = convertView.findViewById(com.galtatec.fantasycam.R.id.fl_container);
            holder.itemLayout = convertView.findViewById(com.galtatec.fantasycam.R.id.layout);
            holder.timeTv = convertView.findViewById(com.galtatec.fantasycam.R.id.m_time_tv);
            holder.priceTv = convertView.findViewById(com.galtatec.fantasycam.R.id.m_price_tv);
            holder.oldPriceTv = convertView.findViewById(com.galtatec.fantasycam.R.id.m_old_price_tv);
            holder.unitTv = convertView.findViewById(com.galtatec.fantasycam.R.id.m_unit_tv);
            holder.tipTv = convertView.findViewById(com.galtatec.fantasycam.R.id.m_tip_tv);
            holder.discountsIv = convertView.findViewById(com.galtatec.fantasycam.R.id.discounts_iv);
            holder.rlVipDiscounts = convertView.findViewById(R.id.rl_vip_discounts);
            convertView.setTag(holder);
        }else {
            holder = (VipItemHolder) convertView.getTag();
        }

        // Only the first row shows the discount badge; visibility is set both ways because a
        // recycled row keeps whatever its previous use left.
        if(position == 0)
            holder.rlVipDiscounts.setVisibility(View.VISIBLE);
        else
            holder.rlVipDiscounts.setVisibility(View.GONE);

        if (items.get(position).getProducttype()==102)
        {
            holder.unitTv.setTextColor(ContextCompat.getColor(context,R.color.title_color));
            holder.priceTv.setTextColor(ContextCompat.getColor(context,R.color.title_color));
        }
        else
        {
            holder.unitTv.setTextColor(ContextCompat.getColor(context,R.color.theme_color));
            holder.priceTv.setTextColor(ContextCompat.getColor(context,R.color.theme_color));
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)holder.itemLayout.getLayoutParams();


        // The selected row gets the selected background, white text, a visible per-day tip and a
        // hidden old price; every other row gets the reverse.
        if (selectedPosition == position) {
            holder.itemLayout.setBackgroundResource(com.galtatec.fantasycam.R.mipmap.bg_vip_select);
            holder.timeTv.setTextColor(ContextCompat.getColor(context, com.galtatec.fantasycam.R.color.white));
            holder.tipTv.setTextColor(ContextCompat.getColor(context, com.galtatec.fantasycam.R.color.white));
            holder.unitTv.setTextColor(ContextCompat.getColor(context,R.color.white));
            holder.priceTv.setTextColor(ContextCompat.getColor(context,R.color.white));
            holder.tipTv.setVisibility(View.VISIBLE);
            holder.oldPriceTv.setVisibility(View.GONE);
        } else {
            holder.itemLayout.setBackgroundResource(com.galtatec.fantasycam.R.mipmap.bg_vip_unselect);
            holder.timeTv.setTextColor(ContextCompat.getColor(context, R.color.title_color));
            holder.tipTv.setTextColor(ContextCompat.getColor(context, R.color.txt_gray));
            holder.unitTv.setTextColor(ContextCompat.getColor(context,R.color.title_color));
            holder.priceTv.setTextColor(ContextCompat.getColor(context,R.color.title_color));
            holder.tipTv.setVisibility(View.GONE);
            holder.oldPriceTv.setVisibility(View.VISIBLE);
        }

        // With no title the label comes from the duration: 3650 days or more shows as a lifetime
        // membership with a fixed per-day text; otherwise, for example, a duration of 30 gives
        // "30天", and the tip is "低至" plus real price over duration from Utils.div.
        if(StringUtil.isEmpty(items.get(position).getTitle())){
            if(items.get(position).getDuration()>=3650 ){
                holder.timeTv.setText("终身会员");
                holder.tipTv.setText("0.01元/天");
            }else{
                holder.timeTv.setText("" + items.get(position).getDuration() +"天");
                holder.tipTv.setText("低至" + Utils.div(items.get(position).getRealprice()+"",items.get(position).getDuration()+"",1)
                        + "元/天");
            }

        }else{
            // With a title, the lifetime rule still wins; shorter plans show the title itself, and
            // the per-day tip has no "低至" prefix.
            if(items.get(position).getDuration()>=3650 ){
                holder.tipTv.setText("0.01元/天");
                holder.timeTv.setText("终身会员");
            }else {
                holder.timeTv.setText(items.get(position).getTitle());
                holder.tipTv.setText(Utils.div(items.get(position).getRealprice() + "", items.get(position).getDuration() + "", 1) + "元/天");
            }
        }


        // Both prices go through Utils.setFormat with the pattern "#.##", and the old price also
        // gets the "原价" prefix.
        holder.priceTv.setText(Utils.setFormat("#.##", items.get(position).getRealprice()+""));
        holder.oldPriceTv.setText("原价" + Utils.setFormat("#.##",  items.get(position).getOrginalprice()+""));
        // setFlags replaces the paint's whole flag set with strike-through and drops
        // anti-aliasing, which is why the next line turns it back on.
        holder.oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.oldPriceTv.getPaint().setAntiAlias(true); // 去锯齿

        return convertView;
    }

    private static class VipItemHolder {
        TextView timeTv, unitTv, priceTv, oldPriceTv, tipTv;
        LinearLayout itemLayout;
        RelativeLayout rlVipDiscounts;
        View discountsIv;
        FrameLayout flContainer;
    }
}
