// Stand-in for the UMeng SDK (library not served): only the members this app calls; analytics do nothing, sign-in and share are not available.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public UMImage(Context context, Bitmap bitmap) {
    }
}
