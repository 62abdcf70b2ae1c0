/*
 * Plays raw 16-bit mono PCM at 16000 Hz from a local file through a streaming AudioTrack, skipping
 * the first 44 bytes as a WAV header. Each play call stores the path. If a worker thread is still
 * running, the call sets stopRequested and re-posts itself to the main-looper Handler after 500
 * ms, retrying until the old worker clears playing. Otherwise it starts a worker that reads
 * buffer-sized blocks, writes them to the track, and reports onStarted and then onStopped or
 * onComplete through the PcmStreamListener. The chunked variant also hands every fifth read buffer
 * to a ChunkListener.
 */
package com.galtatec.fantasycam.play;

import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 用 AudioTrack 播放本地 wav 文件中的 pcm 数据（跳过 44 字节文件头）
 */
@SuppressWarnings("FieldCanBeLocal")
public class PcmStreamPlayer {

	private static final String LOG_TAG = "Oo0\u30078";
	/**
	 * Used both for the minimum buffer size and for the track, so changing it also changes how
	 * many bytes each loop pass reads.
	 */
	private int sampleRate = 16000;                                                                                                             //采样率
	private int streamType = AudioManager.STREAM_MUSIC;
	private int channelConfig = android.media.AudioFormat.CHANNEL_OUT_MONO;
	private int audioFormat = android.media.AudioFormat.ENCODING_PCM_16BIT;
	private int transferMode = AudioTrack.MODE_STREAM;
	private AudioTrack audioTrack;
	private PcmStreamListener listener;
	/**
	 * Set by requestStop, by release and by a play call that finds a worker running. The worker
	 * resets it to false after onStarted and checks it only between blocks, so a stop takes effect
	 * after the current block is written.
	 */
	private boolean stopRequested = false;

	//消息常量
	private static final int MSG_PLAY_FILE = 1;
	private static final int MSG_PLAY_WITH_CHUNKS = 2;

	/**
	 * The retry messages carry no data, so each retry plays whichever path and chunk listener were
	 * stored last, not the ones current when the message was posted.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_PLAY_FILE:
					playFile(path);
					break;
				case MSG_PLAY_WITH_CHUNKS:
					playFileWithChunks(path, chunkListener);
					break;
			}
		}
	};

	//是否正在播放，供给Handler延时消息使用
	private boolean playing = false;

	//播放地址
	private String path;

	private ChunkListener chunkListener;

	//构造函数
	public PcmStreamPlayer(PcmStreamListener listener) {
		this.listener = listener;
	}

	//停止
	public void requestStop() {
		stopRequested = true;
	}

	//播放文件，正在播放时先请求停止并延时重试
	public void playFile(final String urlRaw) {
		this.path = urlRaw;
		if (playing) {
			stopRequested = true;
			// Example: a call made while a file plays sets stopRequested and posts MSG_PLAY_FILE
			// for 500 ms later. The retry calls playFile(path) again, which posts once more if the
			// worker has not finished yet.
			handler.sendEmptyMessageDelayed(MSG_PLAY_FILE, 500);
			return;
		} else {
			// Drops any pending retry, so a call that can start now is not followed by a second
			// start from an older message.
			handler.removeMessages(MSG_PLAY_FILE);
			playing = true;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				playing = true;
				final DataInputStream dis;
				try {
					dis = new DataInputStream(new BufferedInputStream(new FileInputStream(path)));
					//去掉默认的wav头
					dis.skip(44);
				} catch (Exception e) {
					playing = false;
					listener.onPlayError(e.getMessage());
					return;
				}
				// The read buffer has the same size as the track buffer, and each write sends the
				// bytes just read.
				final int iMinBufSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
				audioTrack = new AudioTrack(streamType, sampleRate, channelConfig, audioFormat, iMinBufSize, transferMode);
				final byte[] tempBuf = new byte[iMinBufSize];
				try {
					// If play() throws IllegalStateException, the track is stopped, released and
					// rebuilt once with the same settings. A second failure escapes the thread.
					audioTrack.play();
				} catch (IllegalStateException e) {
					if (audioTrack != null) {
						try {
							audioTrack.stop();
							audioTrack.release();
						} catch (IllegalStateException ignored) {
						}
					}
					audioTrack = new AudioTrack(streamType, sampleRate, channelConfig, audioFormat, iMinBufSize, transferMode);
					audioTrack.play();
				}
				if (listener != null) {
					listener.onStarted();
				}
				// Cleared only after the track has started, so the loop always runs at least one
				// block.
				stopRequested = false;
				int next;
				do {
					next = 0;
					try {
						// Filling stops when available() reports nothing more, so the last block
						// is shorter than iMinBufSize and its short count ends the loop after the
						// write. Example: with a 1280-byte buffer and 3000 PCM bytes, blocks of
						// 1280, 1280 and 440 are written.
						while (dis.available() > 0 && next < iMinBufSize) {
							tempBuf[next] = dis.readByte();
							next++;
						}
					} catch (IOException e) {
						listener.onPlayError(e.getMessage());
					}
					// Writes whatever was read, including a partial block after an IOException, or
					// zero bytes for an empty file.
					audioTrack.write(tempBuf, 0, next);
				} while (next == iMinBufSize && !stopRequested);
				try {
					dis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Read once into a local because release() may null the field from another thread.
				// A stop request gives onStopped; otherwise the run gives onComplete.
				final PcmStreamListener endListener = listener;
				if (endListener != null && stopRequested) {
					endListener.onStopped();
				} else if (endListener != null) {
					endListener.onComplete();
				}
				// The track is released only after the callback, and playing is cleared last so
				// that a pending retry can then start.
				audioTrack.stop();
				audioTrack.release();
				playing = false;
				playing = false;
			}
		}).start();
	}

	//强制结束播放
	public void release() {
		// While a worker runs, this only flags the stop and drops the listener. That worker then
		// reports neither onStopped nor onComplete, and it releases the track itself.
		if (playing) {
			// 播放线程自行停止并释放 track
			stopRequested = true;
			listener = null;
			return;
		}
		// When idle, any track still referenced is stopped and released here.
		if (audioTrack != null) {
			audioTrack.stop();
			audioTrack.release();
			// When idle, the listener is dropped only when a track exists.
			listener = null;
		}
	}

	//提供pcm片段的方法
	public void playFileWithChunks(final String localFilePath, final ChunkListener chunks) {
		// Follows the same flow as playFile, but also stores the chunk listener and retries
		// through MSG_PLAY_WITH_CHUNKS.
		this.chunkListener = chunks;
		this.path = localFilePath;
		if (playing) {
			stopRequested = true;
			handler.sendEmptyMessageDelayed(MSG_PLAY_WITH_CHUNKS, 500);
			return;
		} else {
			handler.removeMessages(MSG_PLAY_WITH_CHUNKS);
			playing = true;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				playing = true;
				final DataInputStream dis;
				try {
					dis = new DataInputStream(new BufferedInputStream(new FileInputStream(path)));
					//去掉默认的wav头
					dis.skip(44);
				} catch (Exception e) {
					playing = false;
					listener.onPlayError(e.getMessage());
					return;
				}
				final int iMinBufSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
				audioTrack = new AudioTrack(streamType, sampleRate, channelConfig, audioFormat, iMinBufSize, transferMode);
				final byte[] tempBuf = new byte[iMinBufSize];
				try {
					audioTrack.play();
				} catch (IllegalStateException e) {
					if (audioTrack != null) {
						try {
							audioTrack.stop();
							audioTrack.release();
						} catch (IllegalStateException ignored) {
						}
					}
					audioTrack = new AudioTrack(streamType, sampleRate, channelConfig, audioFormat, iMinBufSize, transferMode);
					audioTrack.play();
				}
				if (listener != null) {
					listener.onStarted();
				}
				stopRequested = false;
				int loopCount = 0;
				int next;
				do {
					next = 0;
					try {
						while (dis.available() > 0 && next < iMinBufSize) {
							tempBuf[next] = dis.readByte();
							next++;
						}
					} catch (IOException e) {
						listener.onPlayError(e.getMessage());
					}
					// loopCount counts blocks from 1, so blocks 5, 10, 15 and so on go to onChunk
					// before they are written. The whole tempBuf array is passed, and the same
					// array is refilled on the next pass.
					loopCount++;
					if (loopCount % 5 == 0) {
						chunks.onChunk(tempBuf);
					}
					audioTrack.write(tempBuf, 0, next);
				} while (next == iMinBufSize && !stopRequested);
				try {
					dis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				final PcmStreamListener endListener = listener;
				if (endListener != null && stopRequested) {
					endListener.onStopped();
				} else if (endListener != null) {
					endListener.onComplete();
				}
				audioTrack.stop();
				audioTrack.release();
				playing = false;
				playing = false;
			}
		}).start();
	}

	/**
	 * True from the moment a play call starts a worker, including while the file is being opened,
	 * until the worker ends.
	 */
	public boolean isPlaying() {
		return playing;
	}

	/**
	 * Called from the worker thread. An open failure gives only onPlayError. Otherwise onStarted
	 * comes first, read errors add onPlayError, and onStopped or onComplete ends the run, unless
	 * release has dropped the listener.
	 */
	public interface PcmStreamListener {
		void onStopped();

		void onComplete();

		void onPlayError(String reason);

		void onStarted();
	}

	/**
	 * Receives the shared read buffer on the worker thread.
	 */
	public interface ChunkListener {
		void onChunk(byte[] bytes);
	}

}
