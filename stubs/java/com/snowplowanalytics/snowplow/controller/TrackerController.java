// Stand-in for the Snowplow tracker (library not served): only the members this app calls; no tracker is ever created.
package com.snowplowanalytics.snowplow.controller;

public interface TrackerController {
    void setAppId(String appId);
}
