// Stand-in for the Snowplow tracker (library not served): only the members this app calls; no tracker is ever created.
package com.snowplowanalytics.snowplow;

import com.snowplowanalytics.snowplow.controller.TrackerController;

public class Snowplow {
    /** No tracker was created under any namespace, so there is none to return. */
    public static TrackerController getTracker(String namespace) {
        return null;
    }
}
