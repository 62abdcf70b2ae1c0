/*
 * Serializes the payload in the background and always publishes it to every session whose id is in
 * the set, with no comparison against earlier data. Publishing runs in onPostExecute, then the
 * finish listener is told.
 */
package com.iab.omid.library.mmadbridge.walking.async;

import com.iab.omid.library.mmadbridge.adsession.AdSessionImpl;
import com.iab.omid.library.mmadbridge.internal.SessionRegistry;

import java.util.HashSet;

import org.json.JSONObject;

public class SessionNotifyTask extends SessionJsonTask {
    public SessionNotifyTask(BaseJsonTask.JsonCallback jsonCallback, HashSet<String> hashSet, JSONObject jSONObject, long j) {
        super(jsonCallback, hashSet, jSONObject, j);
    }

    private void notifyAdSessions(String str) {
        SessionRegistry instance = SessionRegistry.getInstance();
        // With no registry, nothing is published, but the finish listener is still told.
        if (instance != null) {
            for (AdSessionImpl adSessionImpl : instance.getAllSessions()) {
                if (this.sessionIds.contains(adSessionImpl.getSessionId())) {
                    adSessionImpl.getPublisher().publishJson(str, this.timestampNanos);
                }
            }
        }
    }

    @Override
    protected String doInBackground(Object... objArr) {
        return this.payload.toString();
    }

    @Override
    protected void onPostExecute(String str) {
        notifyAdSessions(str);
        super.onPostExecute(str);
    }
}
