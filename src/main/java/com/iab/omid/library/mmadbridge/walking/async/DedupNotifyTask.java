/*
 * Publishes a JSON payload to selected ad sessions only when it differs from the data last stored
 * in the callback. The comparison and store happen in the background; publishing to sessions whose
 * id is in the set happens in onPostExecute.
 */
package com.iab.omid.library.mmadbridge.walking.async;

import android.text.TextUtils;

import com.iab.omid.library.mmadbridge.adsession.AdSessionImpl;
import com.iab.omid.library.mmadbridge.internal.SessionRegistry;
import com.iab.omid.library.mmadbridge.utils.JsonUtils;

import java.util.HashSet;

import org.json.JSONObject;

public class DedupNotifyTask extends SessionJsonTask {
    public DedupNotifyTask(BaseJsonTask.JsonCallback jsonCallback, HashSet<String> hashSet, JSONObject jSONObject, long j) {
        super(jsonCallback, hashSet, jSONObject, j);
    }

    private void notifyAdSessions(String str) {
        SessionRegistry instance = SessionRegistry.getInstance();
        if (instance != null) {
            for (AdSessionImpl adSessionImpl : instance.getAllSessions()) {
                if (this.sessionIds.contains(adSessionImpl.getSessionId())) {
                    adSessionImpl.getPublisher().publishIfChanged(str, this.timestampNanos);
                }
            }
        }
    }

    @Override
    protected String doInBackground(Object... objArr) {
        // Returning null for an unchanged payload makes onPostExecute skip publishing; a changed
        // payload becomes the new stored data before its string is returned.
        if (!JsonUtils.isSameJson(this.payload, this.callback.getData())) {
            this.callback.setData(this.payload);
            return this.payload.toString();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String str) {
        // isEmpty is true for both null and an empty string, so neither is published.
        if (!TextUtils.isEmpty(str)) {
            notifyAdSessions(str);
        }
        // Must run even when nothing was published, or the serial executor never starts the next
        // task.
        super.onPostExecute(str);
    }
}
