/*
 * Base for the pager-title navigator adapters: it keeps an ordered list of title strings whose
 * size is the tab count, and holds the ViewPager that subclasses switch when a title is tapped.
 */
package com.galtatec.fantasycam.aiui.adapter;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class AbstractTitleAdapter extends CommonNavigatorAdapter {

    /**
     * Both addTitles overloads append rather than replace, so adding the same titles twice gives
     * duplicate tabs.
     */
    protected final List<String> titles = new ArrayList<>();
    protected ViewPager viewPager = null;

    @Override
    public int getCount() {
        return titles.size();
    }

    /**
     * 标题
     */
    public void addTitles(String[] stringList) {
        titles.addAll(Arrays.asList(stringList));
    }

    /**
     * 切换
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void addTitles(List<String> stringList) {
        titles.addAll(stringList);
    }

}
