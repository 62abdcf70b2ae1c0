/*
 * Base connection that tracks a lifecycle state in an atomic integer and reports each transition
 * to two optional listeners. Every notify method follows the same order: it stores the new state,
 * tells the OnConnectionChangedListener which state constant was entered, and then passes the
 * active flag and the detail (address or exception) to the OnConnectionStateListener. The actual
 * connect, disconnect and wait logic is left to subclasses.
 */
package com.mi.milink.core.connection;

import com.mi.milink.core.exception.CoreException;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.KeepAnnotation;

public abstract class BaseCoreConnection implements ICoreConnection {

    /**
     * This field is public and can be replaced. getId reads the id from it on each call, so a new
     * options object is picked up at once.
     */
    public CoreConnectionOptions mConnectionOptions;

    private OnConnectionChangedListener mOnConnectionChangedListener;

    private OnConnectionStateListener mOnConnectionStateListener;

    /**
     * Begins at NONE; only setCurrentState writes it, and each notify method calls that before
     * informing listeners.
     */
    private final AtomicInteger mCurrentState = new AtomicInteger(NONE);

    public BaseCoreConnection(@KeepAnnotation CoreConnectionOptions options) {
        this.mConnectionOptions = options;
    }

    public CoreConnectionOptions getConnectionOptions() {
        return mConnectionOptions;
    }

    @Override
    public int getCurrentState() {
        return mCurrentState.get();
    }

    public int getId() {
        return mConnectionOptions.getId();
    }

    public void notifyConnectFailed(boolean isActive, CoreException exception) {
        // The state is set first, so a listener that calls getCurrentState during these callbacks
        // already sees CONNECT_FAILED.
        setCurrentState(CONNECT_FAILED);
        // Listeners are read into locals so that a concurrent setter replacing one with null
        // between the check and the call cannot trigger a NullPointerException.
        OnConnectionChangedListener changedListener = mOnConnectionChangedListener;
        if (changedListener != null) {
            changedListener.onConnectionStateChanged(CONNECT_FAILED);
        }
        OnConnectionStateListener stateListener = mOnConnectionStateListener;
        if (stateListener != null) {
            stateListener.onConnectFailed(isActive, exception);
        }
    }

    /**
     * isActive is passed through unchanged; the state listener receives it together with the
     * connected ip.
     */
    public void notifyConnected(boolean isActive, String ip) {
        setCurrentState(CONNECTED);
        OnConnectionChangedListener changedListener = mOnConnectionChangedListener;
        if (changedListener != null) {
            changedListener.onConnectionStateChanged(CONNECTED);
        }
        OnConnectionStateListener stateListener = mOnConnectionStateListener;
        if (stateListener != null) {
            stateListener.onConnected(isActive, ip);
        }
    }

    @Override
    public void notifyConnecting(boolean isActive) {
        setCurrentState(CONNECTING);
        OnConnectionChangedListener changedListener = mOnConnectionChangedListener;
        if (changedListener != null) {
            changedListener.onConnectionStateChanged(CONNECTING);
        }
        OnConnectionStateListener stateListener = mOnConnectionStateListener;
        if (stateListener != null) {
            stateListener.onConnecting(isActive);
        }
    }

    public void notifyDisconnected(boolean isActive, @KeepAnnotation CoreException nonNullEx) {
        setCurrentState(DISCONNECTED);
        OnConnectionChangedListener changedListener = mOnConnectionChangedListener;
        if (changedListener != null) {
            changedListener.onConnectionStateChanged(DISCONNECTED);
        }
        OnConnectionStateListener stateListener = mOnConnectionStateListener;
        if (stateListener != null) {
            stateListener.onDisconnected(isActive, nonNullEx);
        }
    }

    public void notifyDisconnecting(boolean isActive, @KeepAnnotation CoreException nonNullEx) {
        setCurrentState(DISCONNECTING);
        OnConnectionChangedListener changedListener = mOnConnectionChangedListener;
        if (changedListener != null) {
            changedListener.onConnectionStateChanged(DISCONNECTING);
        }
        OnConnectionStateListener stateListener = mOnConnectionStateListener;
        if (stateListener != null) {
            stateListener.onDisconnecting(isActive, nonNullEx);
        }
    }

    public void setCurrentState(int state) {
        // An unconditional overwrite with no transition check, so CONNECTED may follow NONE
        // directly.
        mCurrentState.getAndSet(state);
    }

    @Override
    public void setOnConnectionChangedListener(OnConnectionChangedListener changedListener) {
        this.mOnConnectionChangedListener = changedListener;
    }

    @Override
    public void setOnConnectionStateListener(OnConnectionStateListener connectionStateListener) {
        this.mOnConnectionStateListener = connectionStateListener;
    }

}
