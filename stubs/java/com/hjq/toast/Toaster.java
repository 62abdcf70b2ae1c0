// Stand-in for Toaster (library not served): only the members this app calls; shows an android.widget.Toast.
package com.hjq.toast;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows text as an android.widget.Toast on the main thread, posting there from other threads. Null
 * or empty text shows nothing, and text over 20 characters gets LENGTH_LONG, so 21 characters is
 * long and 20 is short.
 */
public class Toaster {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private Toaster() {
    }

    public static void show(CharSequence text) {
        ToastParams params = new ToastParams();
        params.text = text;
        show(params);
    }

    public static void showShort(CharSequence text) {
        show(text);
    }

    public static void show(int id) {
        Context context = application();
        if (context != null) {
            show(context.getText(id));
        }
    }

    public static void show(Object object) {
        show(object != null ? object.toString() : "null");
    }

    public static void delayedShow(Object object, long delayMillis) {
        HANDLER.postDelayed(() -> show(object), delayMillis);
    }

    public static void show(ToastParams params) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            HANDLER.post(() -> show(params));
            return;
        }
        Context context = application();
        if (context == null || params == null || params.text == null || params.text.length() == 0) {
            return;
        }
        Toast toast;
        if (params.style != null) {
            View view = params.style.createView(context);
            TextView textView = view.findViewById(android.R.id.message);
            if (textView == null) {
                textView = firstTextView(view);
            }
            if (textView != null) {
                textView.setText(params.text);
            }
            toast = new Toast(context);
            toast.setView(view);
            toast.setDuration(params.text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(context, params.text, params.text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    private static TextView firstTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The running application, looked up once it is needed, since the app never calls an init. */
    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
