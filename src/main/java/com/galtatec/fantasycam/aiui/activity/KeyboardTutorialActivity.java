/*
 * Shows a tutorial video bundled in the app's assets inside a screen with a title bar, with
 * fullscreen switched off. initView binds the title and player views, hides the player's own title
 * and back button, creates the cover ImageView, and posts a sizing task. That task waits for
 * layout, reads the video's pixel size, shrinks or grows the player to the largest box with the
 * video's aspect ratio, and 300 ms later loads a cover frame into coverImage with Glide.
 * getVideoOptionBuilder gives the player coverImage and videoUrl as its configuration, so
 * coverImage must be created before setupVideoPlayer runs. onDestroy calls
 * ScreenHelper.setFullScreen(0) again and makes a static call into the player library.
 */
package com.galtatec.fantasycam.aiui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.dmcbig.mediapicker.entity.Media;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.utils.Utils;
import com.galtatec.fantasycam.video.SampleCoverVideo;

import unnamed.AppLogger;
import unnamed.CacheStrategy;
import unnamed.KeyboardTutorialBinding;
import unnamed.ScreenHelper;
import unnamed.VideoOptionBuilder;

/**
 * 键盘使用教程
 */
public class KeyboardTutorialActivity extends GSYBaseBVActivityDetail<SampleCoverVideo, KeyboardTutorialBinding> {
    // 视频尺寸
    private float videoWidth, videoHeight;
    String videoUrl = "file:///android_asset/KeyboardTutorial.mp4";
    private Media media;
    TextView tutorialTitle;
    SampleCoverVideo videoPlayer;
    private ImageView coverImage;

    @Override
    public boolean isFullScreenEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        setTitleBar(getBinding().titleLayout.titleBar);
        tutorialTitle = getBinding().titleLayout.titleText;
        videoPlayer = getBinding().videoPlayer;

        tutorialTitle.setText("使用教程");
        // Created here, before fitVideoToView and setupVideoPlayer, because the delayed Glide load
        // and getVideoOptionBuilder both read coverImage.
        coverImage = new ImageView(this);
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        ScreenHelper.setFullScreen(0);

        // 封面图缩放方式
        coverImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // 按视频比例调整播放器尺寸
        fitVideoToView();
        setupVideoPlayer();
    }

    // 按视频比例调整播放器尺寸
    private void fitVideoToView() {
        // Posting to the player runs the block after layout, so getWidth and getHeight return
        // measured sizes rather than 0.
        videoPlayer.post(new Runnable() {
            @Override
            public void run() {
                // 获取视频尺寸
                int[] ints = Utils.getVideoWidthHeight(videoUrl);
                videoWidth = ints[0];
                videoHeight = ints[1];
                AppLogger.d("mVideoWidth = " + videoWidth);
                AppLogger.d("mVideoHeight = " + videoHeight);

                // k is the smaller of the two ratios, so the whole video fits inside the player's
                // current box; e.g. a 1080x720 box and a 1920x1080 video give min(0.5625, 0.667) =
                // 0.5625, so the player becomes 1080x607.
                double k = Math.min((double) videoPlayer.getWidth() / videoWidth, (double) videoPlayer.getHeight() / videoHeight);
                // The int cast drops fractional pixels before the value is stored as a float;
                // 607.5 becomes 607.
                float cutWidth = (int) (videoWidth * k);
                float cutHeight = (int) (videoHeight * k);
                AppLogger.d("cutWidth = " + cutWidth + ";cutHeight = " + cutHeight);
                // The cast needs the player's parent to be a ConstraintLayout; only width and
                // height change, so its constraints stay as laid out.
                ConstraintLayout.LayoutParams mMediaPlayerLayoutParams = (ConstraintLayout.LayoutParams) videoPlayer.getLayoutParams();
                mMediaPlayerLayoutParams.width = (int) cutWidth;
                mMediaPlayerLayoutParams.height = (int) cutHeight;
                videoPlayer.setLayoutParams(mMediaPlayerLayoutParams);
                // 延迟0.3s预览略缩图
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 在任务执行前，检查界面状态
                        if (isFinishing() || isDestroyed() || coverImage == null) {
                            return;
                        }
                        // The request reads videoUrl, uses CacheStrategy.DEFAULT, the options from
                        // getGlideOptions and icon_defult_pic2, and puts the result into
                        // coverImage.
                        Glide.with(KeyboardTutorialActivity.this)
                                .o0oO0o0()
                                .Oo(videoUrl)
                                .O0Oo0(CacheStrategy.DEFAULT)
                                .OO〇ooOo(false)
                                .〇oOOo8(getGlideOptions())
                                .〇〇〇o8oo8O(R.mipmap.icon_defult_pic2)
                                .into(coverImage);
                    }
                }, 300L);
            }
        });
    }

    @Override
    public SampleCoverVideo getVideoPlayer() {
        // Null until initView has bound the view.
        return videoPlayer;
    }

    @Override
    public void onVideoReset() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ScreenHelper.setFullScreen(0);
        com.shuyu.gsyvideoplayer.o8u30070u3007.oO〇0〇888();
    }

    @Override
    public void setupVideoPlayer() {
        super.setupVideoPlayer();
        // Runs after the base setup, so it acts on a player that is already configured.
        videoPlayer.o8O();
    }


    // 略缩图占位预览的播放配置
    @Override
    public VideoOptionBuilder getVideoOptionBuilder() {
        // coverImage and videoUrl are the only instance state read here; the rest are fixed
        // arguments, among them a 1.0f value.
        return new VideoOptionBuilder()
                .oO(coverImage)
                .OO0〇〇OO (videoUrl)
                .〇O88〇〇〇(true)
                .O8O0O8〇("")
                .O0Oo0(true)
                .o8〇0〇(true)
                .O0O00ooo(false)
                .〇〇(false)
                .o0〇0o8O0(false)
                .〇〇〇o8oo8O(true)
                .Oo80O(false)
                .〇o(1.0f);
    }
}
