/*
 * Provides a base screen for audio features: a single MediaPlayer that subclasses drive through
 * playAudio, shared toast helpers, screen-on control and activity launch shortcuts. playAudio
 * creates or resets the player and prepares it asynchronously. This class is registered as the
 * prepared, error and completion listener, so it starts playback when preparation is ready and
 * releases the player on error. onDestroy releases the player and empties the temporary directory
 * from CommonConfig. Seek bar and completion callbacks are empty so subclasses can override them.
 */
package com.galtatec.fantasycam.aiui.extract;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dmcbig.mediapicker.entity.Media;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.aiui.activity.BaseActivity;
import com.galtatec.fantasycam.utils.CommonConfig;
import com.galtatec.fantasycam.utils.FileUtil;
import com.galtatec.fantasycam.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;

public abstract class AudioBaseActivity extends BaseActivity implements View.OnClickListener,
        MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    /**
     * Message code for the handler below, where the message's obj carries the text to show.
     */
    private static final int MSG_PLAY_ERROR = 1;
    protected String audioName;
    protected String audioPath;
    MediaPlayer mediaPlayer;

    private Toast toast;
    private TextView toastText;
    private ImageView toastIcon;

    protected String outputPath;
    protected boolean isPlaying = false;
    protected boolean isPaused = false;
    ArrayList<Media> selectedMedia;

    /**
     * The handler is built with the constructor that takes no Looper while the activity is
     * constructed, so it runs on that thread's looper. Returning false lets Handler's own
     * handleMessage run afterwards, which does nothing.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_PLAY_ERROR) {
                Toast.makeText(AudioBaseActivity.this, (String) msg.obj, Toast.LENGTH_LONG).show();
            }
            return false;
        }
    });
    protected boolean isCompleted = false;
    protected ProgressDialog progressDialog;

    /**
     * Both toast helpers share one custom Toast that is built lazily. Whichever helper runs first
     * creates it, and later calls only swap the icon and text. It is centered and offset
     * vertically by Utils.dip2px(this, -100).
     */
    protected void showSuccessToast(String content) {
        if (toast == null) {
            toast = new Toast(this);
            View toastView = LayoutInflater.from(this).inflate(
                    R.layout.smssdk_error_toast_layout, null);
            toastText = (TextView) toastView.findViewById(R.id.tvToast);
            toast.setView(toastView);
            toastIcon = (ImageView) toastView.findViewById(R.id.img_toast);
            toast.setGravity(Gravity.CENTER, 0, Utils.dip2px(this, -100));
        }
        toastIcon.setBackgroundResource(R.mipmap.toast_success);
        toastText.setText(content);
        toast.show();

    }

    @Override
    protected void setTitleText(String title) {
        TextView titleTv = findViewById(R.id.m_title_tv);
        titleTv.setText(title);
    }

    /**
     * stop is called only while playing, since MediaPlayer.stop is illegal in some states. The
     * player is then released and the field cleared, so the next playAudio builds a fresh player.
     */
    public void releasePlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    /**
     * Paired with clearKeepScreenOn, because the flag stays on the window until it is cleared.
     */
    protected void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    protected void onAudioLoaded() {

    }

    protected void clearKeepScreenOn() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_base;
    }


    /**
     * playAudio also creates a player on demand when the field is null, so calling this first is
     * optional.
     */
    protected void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
    }


    /**
     * Only the back icon is handled here, so an override that skips super loses finishing on back.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.m_back_iv) {
            finish();
        }
    }


    protected void showWarningToast(String content) {
        if (toast == null) {
            toast = new Toast(this);
            View toastView = LayoutInflater.from(this).inflate(R.layout.smssdk_error_toast_layout, null);
            toastText = toastView.findViewById(R.id.tvToast);
            toast.setView(toastView);
            toastIcon = toastView.findViewById(R.id.img_toast);
            toast.setGravity(Gravity.CENTER, 0, Utils.dip2px(this, -100));
        }
        toastIcon.setBackgroundResource(R.mipmap.warning);
        toastText.setText(content);
        toast.show();
    }

    /**
     * reset() returns a reused player to its idle state so a new data source can be set. Playback
     * starts in onPrepared once prepareAsync finishes. An IOException from setDataSource is
     * reported to the user as a play error.
     */
    protected void playAudio(String path) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.reset();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            handler.obtainMessage(MSG_PLAY_ERROR, getString(R.string.play_error)).sendToTarget();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The temp directory is emptied on every destroy, including recreation after a
        // configuration change.
        releasePlayer();
        FileUtil.delAllFile(CommonConfig.getTmpPath());
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        try {
            if (null != mediaPlayer) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            Toast.makeText(this, getString(R.string.play_error), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Invoked once prepareAsync completes, and starts the player that finished preparing.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    /**
     * A null bundle starts the activity with no extras.
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
