// Stand-in for ZLoading (library not served): only the members this app calls.
package com.zyao89.view.zloading;

public enum Z_TYPE {
    CIRCLE_CLOCK
}
