/*
 * One request bound to a client, run synchronously with execute or asynchronously with enqueue,
 * exposing its cancellation, completion and timeout state and an identifying string.
 */
package com.mi.milink.core;

import com.mi.milink.core.exception.CoreException;

import unnamed.KeepAnnotation;

public interface LinkCall {

    @KeepAnnotation
    Request request();

    @KeepAnnotation
    Response execute() throws CoreException;

    void enqueue(LinkCallback responseCallback);

    void cancel();

    boolean isExecuted();

    boolean isCanceled();

    int getTimeout();

    boolean isInternal();

    boolean isFinished();

    @KeepAnnotation
    String uuid();
}
