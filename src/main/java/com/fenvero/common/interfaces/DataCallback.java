/*
 * Callback that delivers either a string-keyed result map or an error message.
 */
package com.fenvero.common.interfaces;

import java.util.HashMap;

public interface DataCallback {
    void onData(HashMap<String, String> result);

    void onError(String err);
}
