/*
 * Plays a URL through MediaPlayer on the music stream, raising the volume from zero to the stored
 * level over two seconds once preparation finishes. playUrl sets the data source and calls
 * prepareAsync. onPrepared then starts playback, starts the fade-in timer and calls onStart. The
 * player is released and nulled on completion, stop or fadeOutAndStop, and playUrl builds a new
 * one whenever the field is null.
 */
package com.galtatec.fantasycam.play;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.util.Log;

import java.io.IOException;

/**
 * 用 MediaPlayer 播放音频，开始时淡入，停止时可淡出
 */
@SuppressWarnings("FieldCanBeLocal")
public class SoundPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

	private final static String LOG_TAG = "Oo";

	private MediaPlayer mediaPlayer;

	/**
	 * Target level for both fades; each tick scales it by the time left out of 2000 ms.
	 */
	private float _volume = 1;

	/**
	 * Set true only when the first setDataSource succeeds, and reset to false in onPrepared and
	 * stop.
	 */
	private boolean prepared = false;

	private String sourceUrl;

	private PlayerListener listener;

	public SoundPlayer() {
		initPlayer();
	}

	private void initPlayer() {
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnCompletionListener(this);
	}

	/**
	 * 正在播放时用两秒淡出后停止，否则直接停止
	 */
	public void fadeOutAndStop() {
		if (mediaPlayer != null) {
			if (isPlaying()) {
				// Ticks every 100 ms for 2000 ms. Example: with _volume 1 and 1500 ms left, the
				// volume becomes 0.75. onStop fires in onFinish before the player is stopped and
				// released.
				new CountDownTimer(2000, 100) {
					@Override
					public void onTick(long millisUntilFinished) {
						float fadeVolume = millisUntilFinished * _volume / 2000;
						if (mediaPlayer != null) {
							mediaPlayer.setVolume(fadeVolume, fadeVolume);
						}
					}

					@Override
					public void onFinish() {
						if (listener != null) {
							listener.onStop();
						}
						if (mediaPlayer != null) {
							mediaPlayer.stop();
							mediaPlayer.release();
							mediaPlayer = null;
						}
					}
				}.start();
			} else {
				// When not playing, onStop is called and the player is stopped and released at
				// once.
				if (listener != null) {
					listener.onStop();
				}
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
	}

	public boolean isPlaying() {
		try {
			return mediaPlayer != null && mediaPlayer.isPlaying();
		} catch (IllegalStateException e) {
			Log.e(LOG_TAG, "Media player exception: " + e.getMessage());
		}
		return false;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Releasing and nulling the player here makes the next playUrl build a fresh one.
		if (mediaPlayer != null) {
			if (listener != null) {
				listener.onComplete();
			}
			try {
				mediaPlayer.release();
			} catch (Exception ignored) {
			}
			mediaPlayer = null;
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		prepared = false;
		if (mediaPlayer != null) {
			mediaPlayer.start();
			new CountDownTimer(2000, 100) {
				@Override
				public void onTick(long millisUntilFinished) {
					//逐渐增大音量
					float realVolume = _volume - millisUntilFinished * _volume / 2000;
					if (mediaPlayer != null) {
						try {
							mediaPlayer.setVolume(realVolume, realVolume);
						} catch (Exception ignored) {
						}
					}
				}

				@Override
				public void onFinish() {
					if (mediaPlayer != null) {
						try {
							mediaPlayer.setVolume(_volume, _volume);
						} catch (Exception ignored) {
						}
					}
				}
			}.start();
			if (listener != null) {
				listener.onStart();
			}
		}
	}

	@SuppressWarnings("unused")
	public void setVolume(float volume) {
		this._volume = volume;
		mediaPlayer.setVolume(volume, volume);
	}

	public void playUrl(String url) {
		// A player released by stop, completion or a fade is rebuilt here.
		if (mediaPlayer == null) {
			initPlayer();
		}
		if (listener != null) {
			listener.onLoading();
		}
		try {
			mediaPlayer.setDataSource(url);
			prepared = true;
		} catch (IOException e) {
			e.printStackTrace();
			if (listener != null) {
				listener.onStop();
			}
			return;
		} catch (IllegalStateException e) {
			// Try one more time with a new player
			mediaPlayer.release();
			mediaPlayer = null;
			// The rebuilt player gets one more setDataSource; an IOException on it calls onStop
			// and returns.
			initPlayer();
			try {
				mediaPlayer.setDataSource(url);
			} catch (IOException e1) {
				e1.printStackTrace();
				if (listener != null) {
					listener.onStop();
				}
				return;
			}
		}
		try {
			// Playback starts later in onPrepared; an exception here is swallowed, so no callback
			// follows it.
			mediaPlayer.prepareAsync();
		} catch (Exception ignored) {
		}
	}

	@SuppressWarnings("unused")
	public boolean isPrepared() {
		return prepared;
	}

	/**
	 * onStop runs before the player is stopped and released; an IllegalStateException from stop()
	 * does not prevent the release.
	 */
	public synchronized void stop() {
		if (mediaPlayer != null) {
			if (listener != null) {
				listener.onStop();
			}
			prepared = false;
			if (mediaPlayer != null) {
				try {
					mediaPlayer.stop();
				} catch (IllegalStateException e) {
					//Ignore
				}
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
	}


	/**
	 * onLoading comes before setDataSource, onStart after playback begins in onPrepared,
	 * onComplete at the natural end, and onStop from stop, fadeOutAndStop or a data-source
	 * failure.
	 */
	public interface PlayerListener {
		void onStart();

		void onStop();

		void onComplete();

		void onLoading();
	}

	public void setListener(PlayerListener listener) {
		this.listener = listener;
	}
}
