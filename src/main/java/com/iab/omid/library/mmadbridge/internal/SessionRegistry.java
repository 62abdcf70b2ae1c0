/*
 * Singleton holding all registered sessions and the active ones. Adding the first active session
 * starts the EnvironmentMonitor and removing the last one stops it. Both getters return
 * unmodifiable views of the live lists, so callers see later changes.
 */
package com.iab.omid.library.mmadbridge.internal;

import com.iab.omid.library.mmadbridge.adsession.O8u3007u3007O8OO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class SessionRegistry {

    private final ArrayList<O8u3007u3007O8OO> allSessions = new ArrayList<O8u3007u3007O8OO>();
    private final ArrayList<O8u3007u3007O8OO> activeSessions = new ArrayList<O8u3007u3007O8OO>();

    private static SessionRegistry instance = new SessionRegistry();

    private SessionRegistry() {
    }

    public static SessionRegistry getInstance() {
        return instance;
    }

    public void removeSession(O8u3007u3007O8OO session) {
        boolean hadActiveSessions = hasActiveSessions();
        allSessions.remove(session);
        // A session is removed from both lists; one not present is skipped, and only its first
        // occurrence is removed.
        activeSessions.remove(session);
        // Stop fires only on the change from some active sessions to none, e.g. removing the
        // second of two.
        if (hadActiveSessions && !hasActiveSessions()) {
            EnvironmentMonitor.getInstance().stop();
        }
    }

    public Collection<O8u3007u3007O8OO> getActiveSessions() {
        return Collections.unmodifiableCollection(activeSessions);
    }

    public void addActiveSession(O8u3007u3007O8OO session) {
        boolean hadActiveSessions = hasActiveSessions();

        // ArrayList accepts duplicates, so adding the same session twice needs two removals before
        // the monitor stops.
        activeSessions.add(session);

        if (!hadActiveSessions) {
            EnvironmentMonitor.getInstance().start();
        }
    }

    public Collection<O8u3007u3007O8OO> getAllSessions() {
        return Collections.unmodifiableCollection(allSessions);
    }

    /**
     * Registering a session alone does not start the monitor.
     */
    public void addSession(O8u3007u3007O8OO session) {
        allSessions.add(session);
    }

    public boolean hasActiveSessions() {
        return activeSessions.size() > 0;
    }
}
