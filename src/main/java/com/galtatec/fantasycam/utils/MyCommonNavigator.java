package com.galtatec.fantasycam.utils;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

/**
 * The app's tab navigator for MagicIndicator. It keeps the skim-over flag and the adapter it was
 * given, so callers can read them back.
 */
public class MyCommonNavigator extends CommonNavigator {
    private boolean skimOver;
    private CommonNavigatorAdapter adapter;

    public MyCommonNavigator(Context context) {
        super(context);
    }

    public boolean isSkimOver() {
        return skimOver;
    }

    @Override
    public void setSkimOver(boolean skimOver) {
        this.skimOver = skimOver;
        super.setSkimOver(skimOver);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        super.setAdapter(adapter);
    }
}
