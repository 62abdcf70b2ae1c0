/*
 * Single-method callback that delivers a result code, the flagged texts and a message; a lambda
 * can implement it.
 */
package com.galtatec.fantasycam.network.interfaces;

import java.util.List;

public interface ModerationCallback {
    void onResult(int code, List<String> illegalTexts, String message);
}
