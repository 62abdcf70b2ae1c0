package com.mi.milink.core.connection;

import com.mi.milink.core.LinkCall;
import com.mi.milink.core.Response;

import java.io.IOException;

import unnamed.KeepAnnotation;

/**
 * A call event listener.
 */
public interface ICallEventListener {

    /**
     * Processing call has finished.
     *
     * @param call     LinkCall.
     * @param response Response.
     */
    void callEnd(LinkCall call, @KeepAnnotation Response response);

    /**
     * Process call failed.
     *
     * @param call LinkCall.
     * @param e    IOException.
     */
    void callFailed(LinkCall call, @KeepAnnotation IOException e);

}
