// Stand-in for the GravityEngine SDK (library not served): only the members this app calls; tracking does nothing.
package cn.gravity.android;

import android.content.Context;

public class GEConfig {
    public enum ModeEnum {
        NORMAL, DEBUG
    }

    public static GEConfig getInstance(Context context, String serverUrl) {
        return new GEConfig();
    }

    public void setMode(ModeEnum mode) {
    }

    public void setMultiProcess(boolean multiProcess) {
    }
}
