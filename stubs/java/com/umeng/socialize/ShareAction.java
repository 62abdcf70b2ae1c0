// Stand-in for the UMeng SDK (library not served): only the members this app calls; analytics do nothing, sign-in and share are not available.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** No platform app is available here: the share answers on the main thread with an error. */
    public void share() {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    callback.onError(platform, new Throwable("share to " + platform + " is not available")));
        }
    }
}
