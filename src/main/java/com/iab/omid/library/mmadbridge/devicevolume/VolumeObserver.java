/*
 * Reports the music stream volume, normalized to 0–1, to a listener whenever system settings
 * change. start reads the volume, notifies the listener once, then registers for changes under
 * Settings.System. Each onChange rereads the volume and notifies only if it differs from the
 * stored value. The stored volume is shared between start and onChange, so start must run first to
 * set the baseline; stop unregisters the observer.
 */
package com.iab.omid.library.mmadbridge.devicevolume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

public final class VolumeObserver extends ContentObserver {

    private final Context context;
    private final AudioManager audioManager;
    private final VolumeNormalizer volumeNormalizer;
    private final VolumeListener listener;
    private float volume;

    public VolumeObserver(Handler handler, Context context, VolumeNormalizer volumeNormalizer, VolumeListener listener) {
        // The handler decides which thread onChange runs on.
        super(handler);

        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.volumeNormalizer = volumeNormalizer;
        this.listener = listener;
    }

    private float readVolume() {
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        return volumeNormalizer.normalize(currentVolume, maxVolume);
    }

    private void notifyListener() {
        listener.onVolumeChanged(volume);
    }

    private boolean isVolumeChanged(float newVolume) {
        // Exact float comparison is reliable here, since the same volume and maximum always
        // normalize to the same float.
        return newVolume != volume;
    }

    public void start() {
        this.volume = readVolume();
        notifyListener();

        // Passing true also delivers changes to URIs below Settings.System, which is how
        // per-stream volume updates arrive.
        context.getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI,
                true,
                this
        );
    }

    public void stop() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        // Any settings change triggers a reread, so the listener is notified only when the volume
        // itself moved, e.g. from 0.4 to 0.467.
        float newVolume = readVolume();

        if (isVolumeChanged(newVolume)) {
            volume = newVolume;
            notifyListener();
        }
    }
}
