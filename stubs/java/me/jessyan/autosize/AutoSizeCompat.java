// Stand-in for AndroidAutoSize (library not served): only the members this app calls.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    /**
     * Sets the density of resources so that the screen is sizeInDp wide (or high, when
     * isBaseOnWidth is false), keeping the user's font scale.
     */
    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        int screenSize = isBaseOnWidth ? system.widthPixels : system.heightPixels;
        if (sizeInDp <= 0 || screenSize <= 0) {
            return;
        }
        float density = screenSize / sizeInDp;
        DisplayMetrics metrics = resources.getDisplayMetrics();
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = density * (system.scaledDensity / system.density);
    }
}
