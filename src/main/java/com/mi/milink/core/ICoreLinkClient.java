/*
 * Contract a link client offers to calls and interceptors: its id, the interceptors and listener
 * factories applied to calls, the dispatcher, data conversion, target and connected endpoints, and
 * a default timeout. The three newCall overloads all wrap a Request in a LinkCall.
 */
package com.mi.milink.core;

import com.mi.milink.core.connection.Dispatcher;
import com.mi.milink.core.connection.ICallEventListener;
import com.mi.milink.core.connection.IRequestDataConverter;

import java.util.List;

import unnamed.KeepAnnotation;

public interface ICoreLinkClient {

    int getId();

    List<Interceptor> getInterceptors();

    List<LinkEventListener.Factory> eventListenerFactories();

    String getConnectedIp();

    int getConnectedPort();

    LinkCall newCall(@KeepAnnotation Request request);

    LinkCall newCall(@KeepAnnotation Request request, boolean cancelable);

    LinkCall newCall(@KeepAnnotation Request request, boolean needResponse, boolean isLongTime);

    Dispatcher dispatcher();

    ICallEventListener getCallEventListener();

    IRequestDataConverter getRequestDataConverter();

    int getPort();

    String getHost();

    int getRequestTimeout();
}
