// Stand-in for Toaster (library not served): only the members this app calls.
package com.hjq.toast.style;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class CustomToastStyle {
    private final int layoutId;

    public CustomToastStyle(int id) {
        this.layoutId = id;
    }

    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }
}
