/*
 * Coordinates signals shared by all active sessions: window focus through ViewFocusTracker, device
 * volume through a VolumeObserver, and calls on the Oo0 singleton. initVolumeObserver must run
 * before start or stop, since both use the observer without a null check. start makes this the
 * focus listener, starts focus tracking, calls O8〇〇O8OO on Oo0 and starts the observer; stop calls
 * oO8〇, unregisters focus tracking and stops the observer. Volume updates are stored and forwarded
 * to every active session, and foreground changes call O8〇〇O8OO or oO0 on Oo0.
 */
package com.iab.omid.library.mmadbridge.internal;

import android.content.Context;
import android.os.Handler;

import com.iab.omid.library.mmadbridge.adsession.O8u3007u3007O8OO;
import com.iab.omid.library.mmadbridge.devicevolume.NormalizerFactory;
import com.iab.omid.library.mmadbridge.devicevolume.VolumeListener;
import com.iab.omid.library.mmadbridge.devicevolume.VolumeNormalizer;
import com.iab.omid.library.mmadbridge.devicevolume.VolumeObserver;
import com.iab.omid.library.mmadbridge.devicevolume.VolumeObserverFactory;
import com.iab.omid.library.mmadbridge.walking.Oo0;

public class EnvironmentMonitor implements ForegroundTracker.ForegroundListener, VolumeListener {

    private static EnvironmentMonitor instance;
    private SessionRegistry sessionRegistry;

    private VolumeObserver volumeObserver;
    private float volume = 0;

    private final VolumeObserverFactory observerFactory;
    private final NormalizerFactory normalizerFactory;

    public static EnvironmentMonitor getInstance() {
        // Created on the first call with fresh factories; later calls return the same object.
        if (instance == null) {
            NormalizerFactory normalizerFactory = new NormalizerFactory();
            VolumeObserverFactory observerFactory = new VolumeObserverFactory();

            instance = new EnvironmentMonitor(observerFactory, normalizerFactory);
        }

        return instance;
    }

    private SessionRegistry getSessionRegistry() {
        if (sessionRegistry == null) {
            sessionRegistry = SessionRegistry.getInstance();
        }

        return sessionRegistry;
    }

    public void start() {
        // The listener is set before tracking starts so that focus changes after startTracking
        // reach onForegroundChanged.
        ViewFocusTracker.getInstance().setListener(this);
        ViewFocusTracker.getInstance().startTracking();

        Oo0.〇o08〇8888().O8〇〇O8OO();

        volumeObserver.start();
    }

    public void stop() {
        Oo0.〇o08〇8888().oO8〇();
        ViewFocusTracker.getInstance().unregister();

        volumeObserver.stop();
    }

    @Override
    public void onVolumeChanged(float volume) {
        // Stored so getVolume returns the last reported value; it is 0 until the observer's start
        // reports one.
        this.volume = volume;

        for (O8u3007u3007O8OO session : getSessionRegistry().getActiveSessions()) {
            session.O〇Oo〇0O00().〇0〇oO08(volume);
        }
    }

    public float getVolume() {
        return volume;
    }


    public void initVolumeObserver(Context context) {
        VolumeNormalizer normalizer = normalizerFactory.createNormalizer();
        // new Handler() binds to the calling thread's Looper, so volume callbacks run on the
        // thread that called this method.
        volumeObserver = observerFactory.createObserver(new Handler(), context, normalizer, this);
    }

    /**
     * Factories are injected so the normalizer and observer can be replaced; getInstance uses the
     * default ones.
     */
    public EnvironmentMonitor(VolumeObserverFactory observerFactory, NormalizerFactory normalizerFactory) {
        this.observerFactory = observerFactory;
        this.normalizerFactory = normalizerFactory;
    }

    @Override
    public void onForegroundChanged(boolean isForeground) {
        if (isForeground) {
            Oo0.〇o08〇8888().O8〇〇O8OO();
        } else {
            Oo0.〇o08〇8888().oO0();
        }
    }
}
