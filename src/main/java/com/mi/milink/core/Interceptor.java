/*
 * One link of a request chain: intercept gets a Chain with the client, call, request, listener and
 * adjustable timeout, and calls proceed to pass a possibly changed Request onward.
 */
package com.mi.milink.core;

import java.io.IOException;

import unnamed.KeepAnnotation;

public interface Interceptor {

    Response intercept(@KeepAnnotation Chain chain) throws IOException;

    interface Chain {

        @KeepAnnotation
        ICoreLinkClient client();

        Request request();

        int timeout();

        void updateTimeout(int timeout);

        @KeepAnnotation
        Response proceed(@KeepAnnotation Request request) throws IOException;

        @KeepAnnotation
        LinkCall call();

        @KeepAnnotation
        LinkEventListener eventListener();
    }
}
