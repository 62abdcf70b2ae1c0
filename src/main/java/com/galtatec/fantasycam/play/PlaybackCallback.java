/*
 * Declares two playback notifications: one for start and one for stop.
 */
package com.galtatec.fantasycam.play;

public interface PlaybackCallback {

	void onStopped();

	void onStarted();
}
