/*
 * Receives read outcomes from a connection: a complete frame with head, body and read timestamps,
 * a failed read with a request id that may be null, or a dead read channel.
 */
package com.mi.milink.core.connection;

import com.mi.milink.core.exception.CoreException;

import unnamed.KeepAnnotation;
import unnamed.Nullable;

public interface ICoreReaderDispatcher {

    void readChannelDead(@KeepAnnotation BaseCoreConnection connection, @KeepAnnotation CoreException nonNullEx);

    void readComplete(@KeepAnnotation BaseCoreConnection connection, @Nullable String requestId, byte[] head, byte[] body, long startReadTs, long endReadTs);

    void readFail(@KeepAnnotation BaseCoreConnection connection, @Nullable String requestId, Exception nonNullEx, long startReadTs, long endReadTs);

}
