package com.galtatec.fantasycam.video;

import android.content.Context;
import android.util.AttributeSet;

import com.galtatec.fantasycam.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Standard player laid out with video_layout_cover, whose thumb holds a cover image.
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }
}
