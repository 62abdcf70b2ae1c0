/*
 * Has two abstract methods, a result with a success flag and an int progress, so it cannot be
 * written as a lambda.
 */
package com.galtatec.fantasycam.network.interfaces;

public interface StatusCallback {
    void onResult(String msg, boolean isSuccess);

    void onProgress(int progress);
}
