// Stand-in for the GravityEngine SDK (library not served): only the members this app calls; tracking does nothing.
package cn.gravity.android;

import org.json.JSONObject;

public interface InitializeCallback {
    void onSuccess(JSONObject responseJson, JSONObject requestJson);

    void onFailed(String msg, JSONObject requestJson);
}
