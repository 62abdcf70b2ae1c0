/*
 * Receives the outcome of an enqueued LinkCall: either a CoreException through onFailure or a
 * Response through onResponse.
 */
package com.mi.milink.core;

import com.mi.milink.core.exception.CoreException;

import unnamed.KeepAnnotation;

public interface LinkCallback {

    void onFailure(@KeepAnnotation LinkCall call, @KeepAnnotation CoreException e);

    /**
     * Called when the {@code Response} returns. Callback.
     */
    void onResponse(@KeepAnnotation LinkCall call, @KeepAnnotation Response response);
}
