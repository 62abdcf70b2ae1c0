/*
 * Receives write outcomes from a connection: a call written successfully, a write failure with its
 * throwable and a call that may be null, or a dead write channel.
 */
package com.mi.milink.core.connection;

import com.mi.milink.core.exception.CoreException;

import unnamed.KeepAnnotation;
import unnamed.Nullable;

public interface ICoreWriterDispatcher {

    void writeComplete(@KeepAnnotation BaseCoreConnection connection, @KeepAnnotation RealLinkCall call);

    void writeFail(@KeepAnnotation BaseCoreConnection connection, @Nullable RealLinkCall call, Throwable throwable);

    void writeChannelDead(@KeepAnnotation BaseCoreConnection connection, CoreException nonNullEx);

}
