/*
 * Contract for sending calls over a connection, marking them finished, and setting the listener
 * that receives call events.
 */
package com.mi.milink.core.connection;

import unnamed.Nullable;

public interface ICoreCallDispatcher {

    void finish(@Nullable ICoreConnection connection, @Nullable RealLinkCall call);

    void send(@Nullable ICoreConnection connection, @Nullable RealLinkCall call);

    void setOnCallEventListener(@Nullable ICoreConnection connection, @Nullable OnCallEventListener listener);

}
