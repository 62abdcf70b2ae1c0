// Stand-in for Toaster (library not served): only the members this app calls.
package com.hjq.toast;

import com.hjq.toast.style.CustomToastStyle;

public class ToastParams {
    /** Text to show. */
    public CharSequence text;
    /** Custom layout for the toast; null shows the system toast. */
    public CustomToastStyle style;
}
