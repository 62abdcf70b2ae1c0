/*
 * Maps an Activity to a String name chosen by each implementer.
 */
package com.bytedance.ji.callback;

import android.app.Activity;

public interface ActivityNameResolver {
    String getActivityName(Activity paramActivity);
}
