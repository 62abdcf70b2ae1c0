// Stand-in for GSYVideoPlayer (library not served): only the members this app calls.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * A video view over android.widget.VideoView with a title bar (back button and title). A tap
 * pauses or resumes the video.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    /**
     * Plays the url through one android.widget.VideoView, without the library player's progress
     * bar, start button, loading view, full screen or gestures. GSYVideoManager is told each time
     * playback starts, so it can stop the previous player.
     */
    private final VideoView videoView;
    private ImageView backButton;
    private TextView titleTextView;
    private View thumbImageView;
    private String url;
    private boolean looping;
    private boolean pausedByLifecycle;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            // A subclass layout: the video goes into its "surface_container", and its "title" and
            // "back" views (when present) become the title bar.
            inflate(context, layoutId, this);
            View container = findNamed("surface_container");
            ViewGroup surface = container instanceof ViewGroup ? (ViewGroup) container : this;
            surface.addView(videoView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        } else {
            addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        View title = findNamed("title");
        View back = findNamed("back");
        if (title instanceof TextView && back instanceof ImageView) {
            titleTextView = (TextView) title;
            backButton = (ImageView) back;
        } else {
            LinearLayout titleBar = new LinearLayout(context);
            titleBar.setGravity(Gravity.CENTER_VERTICAL);
            backButton = new ImageView(context);
            backButton.setImageResource(android.R.drawable.ic_menu_revert);
            titleTextView = new TextView(context);
            titleBar.addView(backButton);
            titleBar.addView(titleTextView);
            addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        videoView.setOnPreparedListener(mp -> {
            mp.setLooping(looping);
            if (thumbImageView != null) {
                thumbImageView.setVisibility(GONE);
            }
        });
        // A tap anywhere toggles playback, whereas GSYVideoPlayer shows or hides its controls on a
        // tap and plays from a start button.
        setOnClickListener(v -> {
            if (videoView.isPlaying()) {
                videoView.pause();
            } else if (this.url != null) {
                videoView.start();
            }
        });
    }

    /** Layout of the player's controls; 0 builds a plain title bar in code. */
    public int getLayoutId() {
        return 0;
    }

    private View findNamed(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id != 0 ? findViewById(id) : null;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    /** Shows view over the video (in the layout's "thumb" container when it has one) until the video is ready. */
    public void setThumbImageView(View view) {
        View container = findNamed("thumb");
        ViewGroup parent = container instanceof ViewGroup ? (ViewGroup) container : this;
        parent.addView(view, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumbImageView = view;
    }

    /** There is no bottom progress bar here. */
    public void setBottomProgressBarDrawable(Drawable drawable) {
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * cacheWithPlay is ignored, so nothing is cached, unlike GSYVideoPlayer, which caches the
     * video while it plays when this is true.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        titleTextView.setText(title);
        return url != null;
    }

    public void startPlayLogic() {
        if (url == null) {
            return;
        }
        GSYVideoManager.setCurrent(this);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    public void onVideoPause() {
        if (videoView.isPlaying()) {
            videoView.pause();
            pausedByLifecycle = true;
        }
    }

    public void onVideoResume() {
        if (pausedByLifecycle) {
            pausedByLifecycle = false;
            videoView.start();
        }
    }

    public void release() {
        videoView.stopPlayback();
        pausedByLifecycle = false;
    }
}
