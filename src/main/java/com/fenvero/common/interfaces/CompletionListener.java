/*
 * Callback with no arguments, used to signal that some operation finished.
 */
package com.fenvero.common.interfaces;

public interface CompletionListener {
    void onComplete();
}
