/*
 * Records when the app last came to the foreground and pushes that time to every active session.
 * start registers with a ForegroundTracker once, becomes its listener and seeds inForeground. Each
 * background-to-foreground change calls refreshTime, which reads the clock and, if the time is
 * newer than the stored one, stores it and passes a copy to each active session. Until start runs
 * and a time is stored, sessions receive nothing.
 */
package com.iab.omid.library.mmadbridge.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import com.iab.omid.library.mmadbridge.adsession.O8u3007u3007O8OO;
import com.iab.omid.library.mmadbridge.utils.Ou3007Oou30070O00;

import java.util.Date;

public class AppStateTracker implements ForegroundTracker.ForegroundListener {

    protected Ou3007Oou30070O00 clock = new Ou3007Oou30070O00();


    private Date lastForegroundDate;
    private boolean inForeground;
    private boolean started;

    private ForegroundTracker lifecycleTracker;

    private static AppStateTracker instance = new AppStateTracker(new ForegroundTracker());

    private void notifySessions() {
        // refreshTime may run before start; the time is then stored but not sent.
        if (!started || lastForegroundDate == null) return;

        for (O8u3007u3007O8OO activeSession : SessionRegistry.getInstance().getActiveSessions()) {
            activeSession.O〇Oo〇0O00().o0oO0o0(getLastForegroundDate());
        }
    }

    public static AppStateTracker getInstance() {
        return instance;
    }

    public void refreshTime() {
        Date unmeasuredElapsedTime = clock.Oo0();

        // The stored time only moves forward; an equal or earlier clock reading leaves it and
        // skips notification.
        if (lastForegroundDate == null || unmeasuredElapsedTime.after(lastForegroundDate)) {
            lastForegroundDate = unmeasuredElapsedTime;
            notifySessions();
        }
    }


    public Date getLastForegroundDate() {
        // A clone is returned so callers cannot change the stored Date.
        return lastForegroundDate != null ? (Date) lastForegroundDate.clone() : null;
    }


    public void start(@NonNull Context context) {
        if (!started) {
            lifecycleTracker.register(context);
            lifecycleTracker.setListener(this);
            lifecycleTracker.startTracking();
            // start does not call refreshTime, so an app already in the foreground gets no time
            // until a later transition or an external refreshTime call.
            inForeground = lifecycleTracker.isForeground();
            started = true;
        }
    }

    @Override
    public void onForegroundChanged(boolean isForeground) {
        // Only a false-to-true change refreshes the time; going to the background just updates the
        // flag.
        if (!inForeground && isForeground) {
            refreshTime();
        }
        inForeground = isForeground;
    }

    private AppStateTracker(ForegroundTracker lifecycleTracker) {
        this.lifecycleTracker = lifecycleTracker;
    }
}
