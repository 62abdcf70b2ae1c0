/*
 * Scales ViewPager pages by their offset from the current page. The page at position 0 is full
 * size, and neighbours shrink linearly to 0.85 at ±1, staying at 0.85 beyond. The pivot moves so a
 * shrinking page stays anchored toward the centre page: at its right edge when it is to the left,
 * and at its left edge when it is to the right. transformPage stores the page width in viewWidth
 * before calling the helpers, which read it, so the helpers need that order.
 */
package com.galtatec.fantasycam.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A PageTransformer that scale the incoming page from {@link #DEFAULT_MIN_SCALE} to 1.0
 * while the outgoing being vice visa.
 * 缩小pager transformer
 */

public class ScaleInTransformer implements ViewPager.PageTransformer {
    private static final float DEFAULT_MIN_SCALE = 0.85f;
    public static final float HALF_RATIO = 0.5f;
    private float scale = DEFAULT_MIN_SCALE;
    private int viewHeight;
    private int viewWidth;

    @Override
    public void transformPage(View page, float position) {
        viewWidth = page.getWidth();
        viewHeight = page.getHeight();
        // Integer division: for an odd height such as 101, the pivot lands at 50.
        page.setPivotY(viewHeight / 2);
        page.setPivotX(viewWidth / 2);

        // At exactly -1, transformLeft gives scale 0.85 with the pivot at the right edge, the same
        // as transformOutLeft. The boundary therefore causes no jump.
        if (position < -1) {
            //position小于-1，即滑到左边的不可见界面
            transformOutLeft(page, position);
        } else if (position <= 0) {
            //position从-1~~0，左边Item从scale放大到1
            transformLeft(page, position);
        } else if (position <= 1) {
            //position从1~~0，右边Item从scale放大到1
            transformRight(page, position);
        } else {
            //滑到右边的不可见界面
            page.setPivotX(0f);
            // With pivot 0 and minimum scale, this matches transformRight at position 1, so pages
            // past the right neighbour stay continuous.
            page.setScaleX(scale);
            page.setScaleY(scale);
        }

    }

    public void transformLeft(View page, float position) {
        //此时，position从-1到0，ScaleX,ScaleY从scale增大到1
        float scaleValue = (1 - scale) * (position + 1) + scale;
        // At position -0.5, the scale is 0.15 × 0.5 + 0.85 = 0.925.
        page.setScaleX(scaleValue);
        page.setScaleY(scaleValue);
        //缩放中心从右边移到中间
        float transformX = viewWidth * (-position * HALF_RATIO + HALF_RATIO);
        // At -0.5, the pivot is viewWidth × 0.75. It slides from the right edge at -1 to the
        // centre at 0.
        page.setPivotX(transformX);
    }

    public void transformRight(View page, float position) {
        //position从1~~~~0，右边的item的scale从scale增大到1
        float scaleValue = (1 - scale) * (1 - position) + scale;
        // At position 0.5, the scale is 0.15 × 0.5 + 0.85 = 0.925, mirroring the left side.
        page.setScaleX(scaleValue);
        page.setScaleY(scaleValue);
        //缩放中心从左边移到中间
        float transformX = viewWidth * ((1 - position) * HALF_RATIO);
        // At 0.5, the pivot is viewWidth × 0.25. It moves from the left edge at 1 to the centre at
        // 0.
        page.setPivotX(transformX);
    }

    public void transformOutLeft(View page, float position) {
        //此时，position<-1
        page.setScaleX(scale);
        page.setScaleY(scale);
        //将缩放中心移动到右边
        float transformX = viewWidth;
        page.setPivotX(transformX);
    }

}
