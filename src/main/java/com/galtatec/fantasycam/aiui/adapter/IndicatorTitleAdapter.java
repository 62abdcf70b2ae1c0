/*
 * Builds tab titles for a MagicIndicator navigator. Each position gets a CommonPagerTitleView
 * inflated from a custom layout, with its text taken from the inherited titles list. The
 * navigator's selection callbacks restyle the title, and a tap moves the ViewPager held by the
 * base class to that position. Because of this, setViewPager must be called before any title is
 * tapped.
 */
package com.galtatec.fantasycam.aiui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galtatec.fantasycam.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class IndicatorTitleAdapter extends AbstractTitleAdapter {

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(final Context context, final int position) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

        commonPagerTitleView.setContentView(R.layout.layout_indicator_speech_generator);
        final TextView titleTv = (TextView)commonPagerTitleView.findViewById(R.id.indicator_text);
        final ImageView iconIv = (ImageView)commonPagerTitleView.findViewById(R.id.indicator_iv);
        final ConstraintLayout indicatorLayout = (ConstraintLayout)commonPagerTitleView.findViewById(R.id.indicator_layout);

        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                titleTv.setTextColor(Color.parseColor("#333333"));
                titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                iconIv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                titleTv.setTextColor(Color.parseColor("#999999"));
                titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                iconIv.setVisibility(View.GONE);
            }

            // The scroll-progress callbacks are left empty, so the styling switches at once
            // instead of blending during a swipe.
            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }
        });
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the final parameter captured for each title view, so each tab jumps
                // to its own page.
                viewPager.setCurrentItem(position);
            }
        });

        // The titles list has an entry for every requested position because getCount is
        // titles.size().
        titleTv.setText(titles.get(position));
        return commonPagerTitleView;
    }


}
