/*
 * Base for connection call dispatchers. It holds the connection options, caches their id, owns a
 * shared atomic counter, and relays call events (send, write success, read and response success or
 * failure) to one optional OnCallEventListener. setOnCallEventListener sets that listener.
 * Subclasses supply the send, finish, read, write and IO control methods the implemented
 * interfaces require.
 */
package com.mi.milink.core.connection;

import com.mi.milink.core.connection.io.ICoreIOController;
import com.mi.milink.core.exception.CoreException;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.KeepAnnotation;
import unnamed.Nullable;

public abstract class BaseCoreCallDispatcher implements ICoreCallDispatcher, ICoreReaderDispatcher, ICoreWriterDispatcher, ICoreIOController {

    /**
     * Read once from the options in the constructor; null options make the constructor throw a
     * NullPointerException.
     */
    private final int id;
    private final CoreConnectionOptions connectionOptions;
    /**
     * Starts at zero and is never changed here; getSendAndReceiverCounter hands out this same
     * instance for callers to update.
     */
    private final AtomicInteger mSendAndReceiverCounter = new AtomicInteger(0);

    private OnCallEventListener callEventListener;

    public BaseCoreCallDispatcher(@KeepAnnotation CoreConnectionOptions connectionOptions) {
        this.connectionOptions = connectionOptions;
        this.id = this.connectionOptions.getId();
    }

    @KeepAnnotation
    public CoreConnectionOptions getConnectionOptions() {
        return connectionOptions;
    }

    public int getId() {
        return id;
    }

    @KeepAnnotation
    public AtomicInteger getSendAndReceiverCounter() {
        return mSendAndReceiverCounter;
    }

    public void notifyCallSend(@Nullable ICoreConnection connection, RealLinkCall link) {
        // Each notify method copies the listener into a local first. A concurrent
        // setOnCallEventListener(null) between the null check and the call therefore cannot cause
        // a NullPointerException.
        OnCallEventListener listener = callEventListener;
        // A null call is dropped here rather than forwarded.
        if (listener != null && link != null) {
            listener.onCallSend(link);
        }
    }

    public void notifyReadCallFail(@Nullable ICoreConnection connection, @Nullable String requestId, @KeepAnnotation CoreException nonNullEx) {
        OnCallEventListener listener = callEventListener;
        if (listener != null) {
            listener.onReadCallFail(requestId, nonNullEx);
        }
    }

    public void notifyReadCallSuccess(@Nullable ICoreConnection connection, @Nullable String requestId, byte[] head, byte[] body) {
        OnCallEventListener listener = callEventListener;
        if (listener != null) {
            listener.onReadCallSuccess(requestId, head, body);
        }
    }

    public void notifyResponseFail(@Nullable ICoreConnection connection, @Nullable String requestId, @KeepAnnotation CoreException nonNullEx) {
        OnCallEventListener listener = callEventListener;
        if (listener != null) {
            listener.onResponseFail(requestId, nonNullEx);
        }
    }

    public void notifyResponseSuccess(@Nullable ICoreConnection connection, @Nullable String requestId, byte[] head, byte[] body) {
        OnCallEventListener listener = callEventListener;
        if (listener != null) {
            listener.onResponseSuccess(requestId, head, body);
        }
    }

    public void notifyWriteCallSuccess(@Nullable ICoreConnection connection, @KeepAnnotation RealLinkCall call) {
        OnCallEventListener listener = callEventListener;
        if (listener != null) {
            listener.onWriteCallSuccess(call);
        }
    }

    @Override
    public void setOnCallEventListener(@Nullable ICoreConnection connection, @Nullable OnCallEventListener listener) {
        // Replaces any earlier listener; passing null stops all event notifications.
        callEventListener = listener;
    }

}
