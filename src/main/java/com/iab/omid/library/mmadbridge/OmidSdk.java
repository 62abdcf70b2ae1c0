package com.iab.omid.library.mmadbridge;

import android.content.Context;

/**
 * Allows activation and deactivation of the SDK.
 */

public final class OmidSdk {

    /**
     * One shared instance backs every static method, so all callers see the same state.
     */
    private static Oo instance = new Oo();

    // Not allowed to instantiate
    private OmidSdk() {
    }



    public static void deactivate() {
        instance.O〇Oo〇0O00();
    }

    /**
     * Activates the SDK.
     *
     * @param context a context whose application context is used
     */
    public static void activate(Context context) {
        // Only the application context is passed on, so an Activity given here is not retained; a
        // null context throws.
        instance.〇0〇oO08(context.getApplicationContext());
    }

    /**
     * Returns whether the SDK is active.
     *
     * @return the active state of the SDK
     */
    public static boolean isActive() {
        return instance.Oo0〇8();
    }



    public static String getVersion() {
        return instance.Oo0();
    }

}
