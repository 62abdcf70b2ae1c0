/*
 * Keeps a MagicIndicator in step with a ViewPager2 by registering a page-change callback that
 * forwards scroll-state, scroll-offset and selection events unchanged to the indicator.
 */
package com.galtatec.fantasycam.aiui.adapter;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 指示器绑定
 */
public class MagicIndicatorBinder {

    public static void bind(MagicIndicator indicator, ViewPager2 viewPager2) {
        // The callback is added and never removed here, so calling bind twice for the same pair
        // would deliver every event to the indicator twice.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
    }

}
