/*
 * Adds a video player to the binding base activity and ties it to the activity lifecycle.
 * Subclasses supply the player, a player builder and a fullscreen policy, then call initAndPlay.
 * initAndPlay creates videoOptionBuilder around the player, wires the fullscreen button, and runs
 * the builder chain with this activity and the player. Pause and resume forward to the current
 * player and videoOptionBuilder and track isPaused; back presses and configuration changes also
 * route through them. Two interface methods do work: 〇〇 marks the video initialised, which gates
 * the configuration-change and destroy handling, and 〇o08〇8888 calls videoOptionBuilder.oO0.
 */
package com.galtatec.fantasycam.aiui.activity;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galtatec.fantasycam.action.ChatApiAction;
import com.shuyu.gsyvideoplayer.builder.Oo0;
import com.shuyu.gsyvideoplayer.listener.u3007u3007ooO80;
import com.shuyu.gsyvideoplayer.o8u30070u3007;
import com.shuyu.gsyvideoplayer.utils.u3007o08u30078888;
import com.shuyu.gsyvideoplayer.utils.u3007u30070u3007Oo8;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * description：用于集成播放器的沉浸式页面
 */
public abstract class GSYBaseBVActivityDetail<T extends GSYBaseVideoPlayer, VB extends ViewBinding> extends BaseVBActivity<VB> implements u3007u3007ooO80, ChatApiAction {

    /**
     * True between onPause and onResume; configuration changes are not forwarded to the player
     * while it is set.
     */
    protected boolean isPaused;
    /**
     * Set only in 〇〇; until then onDestroy and onConfigurationChanged leave the current player
     * alone.
     */
    protected boolean isVideoInitialized;

    protected com.bumptech.glide.request.u3007u3007ooO80 requestOptions;
    protected u3007o08u30078888 videoOptionBuilder;

    public abstract T getVideoPlayer();
    public abstract Oo0 getPlayerBuilder();
    public abstract boolean isFullscreenAllowed();
    public abstract void onFullscreenClicked();

    /**
     * Default null is passed to the videoOptionBuilder constructor; subclasses override this to
     * supply a value.
     */
    public u3007u30070u3007Oo8 getCacheConfig() { return null;  }

    public void initVideo2() {
        // getVideoPlayer must return the player here. Calling this again replaces the builder and
        // reattaches the fullscreen listener.
        videoOptionBuilder = new u3007o08u30078888(this, getVideoPlayer(), getCacheConfig());
        // Starts with false; 〇〇 later passes isFullscreenAllowed() && !isFullscreenDisabled().
        // With the defaults and isFullscreenAllowed true, that is true && !false = true.
        videoOptionBuilder.O0〇888O(false);

        if (getVideoPlayer().getFullscreenButton() != null) {
            getVideoPlayer().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // enterFullscreen runs before the subclass hook onFullscreenClicked.
                    enterFullscreen();
                    onFullscreenClicked();
                }
            });
        }
    }
    public void initAndPlay() {
        // initVideo2 must come first, because 〇〇 throws when videoOptionBuilder is still null.
        initVideo2();
        getPlayerBuilder().o0〇O0(this).〇0〇oO08(getVideoPlayer());
    }
    public boolean isFullscreenDisabled() { return false; }
    public boolean isFullscreenRotateEnabled() { return true; }
    public boolean isActionBarShown() { return true; }
    public void enterFullscreen() {
        // Requires initVideo2 to have run; otherwise videoOptionBuilder is null and this call
        // throws.
        videoOptionBuilder.〇o08〇8888();
        getVideoPlayer().ooO8(this, isActionBarShown(), isFullscreenRotateEnabled());
    }
    protected void pauseVideoOnMain() {
        // Posted to the main looper, so callers on any thread get the pause later rather than
        // immediately.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                getVideoPlayer().getCurrentPlayer().onVideoPause();
            }
        });
    }
    protected void resumeVideoOnMain() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                getVideoPlayer().getCurrentPlayer().onVideoResume();
            }
        });
    }
    @NonNull
    public com.bumptech.glide.request.u3007u3007ooO80 getRequestOptions() {
        if (requestOptions == null) {
            // Built once and cached, so every caller shares the same options object.
            requestOptions = new com.bumptech.glide.request.u3007u3007ooO80().OO888o〇(1000000L).o〇0o();
        }
        return requestOptions;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unlike onDestroy, this does not check isVideoInitialized, so getVideoPlayer and
        // getCurrentPlayer must be non-null whenever the activity pauses.
        getVideoPlayer().getCurrentPlayer().onVideoPause();
        if (videoOptionBuilder != null) {
            videoOptionBuilder.〇o(true);
        }
        isPaused = true;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // super.onResume first reapplies setAdjustResize from the base class.
        getVideoPlayer().getCurrentPlayer().onVideoResume();
        if (videoOptionBuilder != null) {
            videoOptionBuilder.〇o(false);
        }
        isPaused = false;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All three guards are needed because onDestroy may run before initialisation or after the
        // player is gone.
        if (isVideoInitialized && getVideoPlayer() != null && getVideoPlayer().getCurrentPlayer() != null) {
            getVideoPlayer().getCurrentPlayer().o88o0o〇0();
        }
        if (videoOptionBuilder != null) {
            videoOptionBuilder.O8();
        }
        // This static call runs whether or not the video was ever initialised.
        o8u30070u3007.〇8oO0();
    }
    @Override
    public void onBackPressed() {
        if (videoOptionBuilder != null) {
            videoOptionBuilder.oO0();
        }
        // When this returns true the back press is consumed and the activity stays open.
        if (o8u30070u3007.oOO(this)) {
            return;
        }
        super.onBackPressed();
    }
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded only after 〇〇 has run and while the activity is not paused, so rotation while
        // paused is ignored by the player.
        if (isVideoInitialized && !isPaused) {
            getVideoPlayer().〇0o8880o(this, newConfig, videoOptionBuilder, isActionBarShown(), isFullscreenRotateEnabled());
        }
    }
    @Override
    public void o88o0o〇0(String s, Object... objects) {

    }

    @Override
    public void oO8OO0(String s, Object... objects) {

    }

    @Override
    public void o〇(String s, Object... objects) {

    }

    @Override
    public void oO0(String s, Object... objects) {

    }

    @Override
    public void oO0o8〇8(String s, Object... objects) {

    }

    @Override
    public void Ooo0(String s, Object... objects) {

    }

    @Override
    public void O88(String s, Object... objects) {

    }

    @Override
    public void O8(String s, Object... objects) {

    }

    @Override
    public void O〇0(String s, Object... objects) {

    }

    @Override
    public void o〇0(String s, Object... objects) {

    }

    @Override
    public void 〇0O880OO(String s, Object... objects) {

    }

    @Override
    public void oo(String s, Object... objects) {

    }

    @Override
    public void O8Oo0o080(String s, Object... objects) {

    }

    @Override
    public void O8〇〇O8OO(String s, Object... objects) {

    }

    @Override
    public void OO888o〇(String s, Object... objects) {

    }

    @Override
    public void 〇〇〇o8oo8O(String s, Object... objects) {

    }

    @Override
    public void 〇o08〇8888(String s, Object... objects) {
        // Null-guarded because this can arrive before initVideo2 has built the builder.
        if (videoOptionBuilder != null) {
            videoOptionBuilder.oO0();
        }
    }

    @Override
    public void 〇〇(String s, Object... objects) {
        // Runs after the builder exists, with the real fullscreen policy replacing the false set
        // in initVideo2. It then marks the video as initialised.
        if (videoOptionBuilder == null) {
            throw new NullPointerException("initVideo() or initVideoBuilderMode() first");
        }
        videoOptionBuilder.O0〇888O(isFullscreenAllowed() && !isFullscreenDisabled());
        isVideoInitialized = true;
    }

    @Override
    public void oo8O(String s, Object... objects) {

    }

    @Override
    public void 〇o(String s, Object... objects) {

    }

    @Override
    public void 〇o0008(String s, Object... objects) {

    }

    @Override
    public void 〇〇0〇Oo8(String s, Object... objects) {

    }

    @Override
    public void oo8o〇O〇00(String s, Object... objects) {

    }

}
