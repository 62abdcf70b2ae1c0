package com.mi.milink.core.connection;

import com.mi.milink.core.exception.CoreException;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.KeepAnnotation;
import unnamed.Nullable;

/**
 * Connection.
 */
public interface ICoreConnection {
    /**
     * State codes kept by BaseCoreConnection. NONE (0) is the initial value before any connect.
     */
    int NONE = 0;
    int CONNECTING = 1;
    int CONNECTED = 2;
    int DISCONNECTING = 3;
    int DISCONNECTED = 4;
    int CONNECT_FAILED = 5;

    /**
     * Init connection.
     *
     */
    void connect(boolean isActive);

    /**
     * Init connection with timeout.
     *
     * @param timeout Waiting timeout.
     *
     */
    void connect(boolean isActive, int timeout);

    /**
     * Disconnect.
     *
     * @param exception If there is a specific reason for disconnection, please pass it.
     */
    void disconnect(boolean isActive, @Nullable CoreException exception);

    /**
     * Returns {@linkplain ICoreCallDispatcher}.
     *
     * @return {@linkplain ICoreCallDispatcher}.
     */
    ICoreCallDispatcher getCallDispatcher();

    /**
     * Returns connection current state.
     *
     * @return Current state.
     * @see #CONNECTING
     * @see #CONNECTED
     * @see #DISCONNECTING
     * @see #DISCONNECTED
     * @see #CONNECT_FAILED
     * @see #NONE
     */
    int getCurrentState();

    /**
     * Is connected successfully.
     *
     * @return True or false.
     */
    boolean isConnected();

    /**
     * Is disconnected by Milink or not?
     *
     * @return True if client actively calls {@link #disconnect}.
     */
    boolean isDisconnectedProactive();

    /**
     * Notification channel is dead
     *
     * @param connectException Cause of the channel death.
     */
    void notifyChannelDead(@KeepAnnotation CoreException connectException);

    /**
     * Notification is connecting.
     */
    void notifyConnecting(boolean isActive);

    /**
     * Set connection changed listener.
     *
     * @param listener Listener.
     */
    void setOnConnectionChangedListener(OnConnectionChangedListener listener);

    /**
     * Set connection state listener.
     *
     * @param listener Listener.
     */
    void setOnConnectionStateListener(OnConnectionStateListener listener);

    /**
     * This method waits for the connection, and it returns true if the connection is successful,
     * or it returns false.
     *
     * @param timeoutMs The longest timeout.
     * @return True if the connection is successful.
     */
    boolean waitForConnect(int timeoutMs);

    /**
     * A source-only marker for int values that hold these state codes; it has no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ConnectionState {
    }

}
