/*
 * Shared state for tasks that send one JSON payload, stamped with a walk time in nanoseconds, to
 * the sessions whose ids are in a set.
 */
package com.iab.omid.library.mmadbridge.walking.async;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class SessionJsonTask extends BaseJsonTask {
    protected final JSONObject payload;
    protected final HashSet<String> sessionIds;
    protected final long timestampNanos;

    public SessionJsonTask(BaseJsonTask.JsonCallback jsonCallback, HashSet<String> hashSet, JSONObject jSONObject, long j) {
        super(jsonCallback);
        // Copying the set means later changes to the caller's set do not change which sessions
        // this task reaches.
        this.sessionIds = new HashSet<>(hashSet);
        this.payload = jSONObject;
        this.timestampNanos = j;
    }
}
