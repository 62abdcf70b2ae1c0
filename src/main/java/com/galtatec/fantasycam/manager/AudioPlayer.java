/*
 * Wraps one shared MediaPlayer, kept in static fields, so callers play, pause, resume and seek a
 * single audio file at a time. play must run first: it creates or resets the player, sets the new
 * source and prepares it asynchronously. The paused flag sits beside the player because pause sets
 * it and every start path clears it. release drops the player, so the next play builds a new one.
 */
package com.galtatec.fantasycam.manager;

import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;

import java.io.IOException;

public class AudioPlayer {
  private static MediaPlayer player;
  static String currentPath;
  /**
   * 获取音频时长
   *
   */
  public static Long getDuration( String filePath) {
    // Reads the length from file metadata without using the shared player; a null or empty path, a
    // missing duration or any read error all yield 0.
    long duration = 0;
    if (filePath == null || filePath.isEmpty()) return 0L;
    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
    try {
      mmr.setDataSource(filePath);
      duration = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
    } catch (Exception e) {
    } finally {
      try {
        // Runs in finally so the retriever is freed even when reading failed.
        mmr.release();
      } catch (IOException e) {
        throw new RuntimeException(e);
      }
    }
    return duration;
  }

  public static boolean isReleased() {
    return player ==null;
  }

  public static boolean isPaused() {
    return paused;
  }

  private static boolean paused;
  public static void start() {
    player.start();
    paused = false;
  }
  public static int getCurrentFileDuration() {
    // Re-reads the current file's metadata on each call and narrows the milliseconds to int.
    return (int) getDuration(currentPath).longValue();
  }
  public static void release() {
    if (player != null) {
      player.release();
      player = null;
    }
  }

  public static void pause() {
    if (player != null && player.isPlaying()) {
      player.pause();
      paused = true;
    }
  }

  public static int getCurrentPosition() {
    int currentPosition = 0;
    if (player == null) {
      return 0;
    } else {
      currentPosition = player.getCurrentPosition();
    }
    return currentPosition;
  }

  public static  boolean isPlaying() {
    if (player != null) {
      return player.isPlaying();
    } else {
      return false;
    }
  }
  public static void seekTo(int mills) {
    if (player != null){
      player.seekTo(mills);
      // Seeking also starts playback, so seeking while paused resumes.
      player.start();
      paused = false;
    }

  }
  public static void playFrom(int startMills) {
    // A zero or negative start plays from the current position.
    if (startMills > 0)
    player.seekTo(startMills);
    player.start();
    paused = false;
  }

  public static void resume() {
    // Only acts after pause set the flag, so a player that stopped on its own is not restarted
    // here.
    if (player != null && paused) {
      player.start();
      paused = false;
    }
  }

  public static void play(String filePath,
          MediaPlayer.OnPreparedListener onPreparedListener,
                          MediaPlayer.OnCompletionListener onCompletionListener) {
    currentPath = filePath;
    paused = false;
    if (player == null) {
      player = new MediaPlayer();
      player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
          // Puts the player back to idle; returning false lets MediaPlayer also call the
          // completion listener.
          player.reset();
          return false;
        }
      });
    } else {
      // MediaPlayer accepts setDataSource only when idle, so a reused player is reset first.
      player.reset();
    }

    try {
      player.setAudioStreamType(AudioManager.STREAM_MUSIC);

      player.setOnCompletionListener(onCompletionListener);
      player.setDataSource(filePath);
      // Returns at once and preparation finishes later; if setting the source throws, play returns
      // with no prepared callback.
      player.prepareAsync();
      player.setVolume(1.0f, 1.0f);
      player.setOnPreparedListener(onPreparedListener);
    } catch (Exception e) {
    }
  }
}
