/*
 * Singleton ForegroundTracker that also counts the app as foreground when any active session's
 * O0Oo0 view has window focus. On every state report it calls 〇〇0〇Oo8 on the O〇Oo〇0O00 object of
 * each registered session.
 */
package com.iab.omid.library.mmadbridge.internal;

import android.annotation.SuppressLint;
import android.view.View;

import com.iab.omid.library.mmadbridge.adsession.O8u3007u3007O8OO;

public class ViewFocusTracker extends ForegroundTracker {

    @SuppressLint("StaticFieldLeak")
    private static ViewFocusTracker instance = new ViewFocusTracker();

    private ViewFocusTracker() {
    }

    public static ViewFocusTracker getInstance() {
        return instance;
    }

    @Override
    public void onStateChanged(boolean isForeground) {
        // Registered sessions get the report whether or not they are active.
        for (O8u3007u3007O8OO session : SessionRegistry.getInstance().getAllSessions()) {
            session.O〇Oo〇0O00().〇〇0〇Oo8(isForeground);
        }
    }

    @Override
    public boolean hasFocusedView() {
        for (O8u3007u3007O8OO session : SessionRegistry.getInstance().getActiveSessions()) {
            View av = session.O0Oo0();

            // A null view is skipped rather than treated as unfocused.
            if (av != null && av.hasWindowFocus()) {
                return true;
            }
        }

        return false;
    }
}
