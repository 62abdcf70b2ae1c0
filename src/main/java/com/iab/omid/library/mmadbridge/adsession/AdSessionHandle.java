/*
 * Wraps an ad session so callers can start it, end it and register VAST properties. create runs
 * three u3007O88u3007u3007u3007 checks on the session, builds the handle and passes it to the
 * session's O〇Oo〇0O00 object. Each later method runs two checks before acting on the session.
 */
package com.iab.omid.library.mmadbridge.adsession;

import androidx.annotation.NonNull;

import com.iab.omid.library.mmadbridge.adsession.media.VastProperties;
import com.iab.omid.library.mmadbridge.utils.u3007O88u3007u3007u3007;

public final class AdSessionHandle {

    private final O8u3007u3007O8OO session;

    /**
     * Creates an AdSessionHandle that allows interaction with the AdSession.
     *
     * @param adSession the session to manage
     * @return an AdSessionHandle
     */
    public static AdSessionHandle create(AdSession adSession) {
        // The cast comes before the null check, which still works because casting null succeeds in
        // Java; any AdSession that is not an O8u3007u3007O8OO throws ClassCastException here.
        O8u3007u3007O8OO session = (O8u3007u3007O8OO) adSession;
        u3007O88u3007u3007u3007.Oo(adSession, "AdSession is null");
        u3007O88u3007u3007u3007.O88(session);
        u3007O88u3007u3007u3007.〇O88〇〇〇(session);
        AdSessionHandle handle = new AdSessionHandle(session);
        session.O〇Oo〇0O00().Oo(handle);
        return handle;
    }

    /**
     * Registers the VAST properties of the media.
     *
     * @param vastProperties VastProperties to register
     */
    public void registerVastProperties(@NonNull VastProperties vastProperties) {
        u3007O88u3007u3007u3007.Oo(vastProperties, "VastProperties is null");
        u3007O88u3007u3007u3007.o8〇0〇(session);
        u3007O88u3007u3007u3007.oo(session);
        session.oO0(vastProperties.Oo0());
    }

    public void end() {
        u3007O88u3007u3007u3007.o8〇0〇(session);
        u3007O88u3007u3007u3007.oo(session);
        session.OO888o〇();
    }

    public void start() {
        u3007O88u3007u3007u3007.〇O88〇〇〇(session);
        u3007O88u3007u3007u3007.oo(session);

        // Any exception from 〇oOOo8 is swallowed, so oO0o8〇8 is asked again below and O8 runs only
        // if it now returns true.
        if (!session.oO0o8〇8()) {
            try {
                session.〇oOOo8();
            } catch (Exception e) {
                // a failed start is ignored
            }
        }

        if (session.oO0o8〇8()) {
            session.O8();
        }
    }

    private AdSessionHandle(O8u3007u3007O8OO session) {
        this.session = session;
    }
}
