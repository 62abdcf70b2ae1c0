// Stand-in for GSYVideoPlayer (library not served): only the members this app calls.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    private static int showType;

    private GSYVideoType() {
    }

    /** Picture scaling mode; players here always fit the video inside the view. */
    public static void setShowType(int type) {
        showType = type;
    }
}
