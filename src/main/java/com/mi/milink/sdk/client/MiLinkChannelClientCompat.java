/*
 * Adapts the IClientCompat API onto one lazily created MiLinkClient. Every method fetches the
 * client through getMiLinkClient, then forwards either to it or to the static send helpers in
 * MiLinkCompat. An optional MiLinkObserver is fed by an internal connect status listener, which is
 * registered when an observer is set and removed when it is cleared. Several legacy methods
 * collapse onto newer ones: close and logoff disconnect, and isLogin and isMiLinkLogined report
 * isConnected.
 */
package com.mi.milink.sdk.client;

import com.mi.milink.sdk.MiLinkClient;
import com.mi.milink.sdk.aidl.PacketData;
import com.mi.milink.sdk.callback.OnConnectStatusListener;
import com.mi.milink.sdk.data.ConnectStatus;
import com.mi.milink.sdk.session.common.ResponseListener;

import unnamed.KeepAnnotation;
import unnamed.Nullable;

public class MiLinkChannelClientCompat implements IClientCompat {
    /**
     * Only getMiLinkClient reads or writes this field, so the client is created on first use by
     * any forwarding method.
     */
    private MiLinkClient mMiLinkClient;
    /**
     * Each callback copies this field into a local before its null check, so clearing it between
     * the check and the call cannot lead to a null dereference.
     */
    public MiLinkObserver mMiLinkObserver;

    /**
     * Sends fixed codes to the observer for each event: connecting gives server update (0, 1) and
     * login 1, connected gives (1, 2) and login 2, and disconnected gives (2, 0) and login 0.
     */
    private final OnConnectStatusListener mConnectStatusListener = new OnConnectStatusListener() {
        @Override
        public void onConnected(int type) {
            final MiLinkObserver miLinkObserver = mMiLinkObserver;
            if (miLinkObserver != null) {
                miLinkObserver.onServerStateUpdate(1, 2);
            }

            // The login update is sent only while isChannel returns true; an overriding subclass
            // that returns false gets server updates alone.
            if (isChannel()) {
                // The field is read again here, so an observer replaced during the first callback
                // receives the login update.
                final MiLinkObserver miLinkObserver2 = mMiLinkObserver;
                if (miLinkObserver2 != null) {
                    miLinkObserver2.onLoginStateUpdate(2);
                }
            }
        }

        @Override
        public void onConnecting(int type, boolean isWaitingConnect) {
            final MiLinkObserver miLinkObserver = mMiLinkObserver;
            if (miLinkObserver != null) {
                miLinkObserver.onServerStateUpdate(0, 1);
            }

            if (isChannel()) {
                final MiLinkObserver miLinkObserver2 = mMiLinkObserver;
                if (miLinkObserver2 != null) {
                    miLinkObserver2.onLoginStateUpdate(1);
                }
            }
        }

        @Override
        public void onDisconnected(boolean isActive, int errno, String errorMsg) {
            final MiLinkObserver miLinkObserver = mMiLinkObserver;
            if (miLinkObserver != null) {
                miLinkObserver.onServerStateUpdate(2, 0);
            }

            if (isChannel()) {
                final MiLinkObserver miLinkObserver2 = mMiLinkObserver;
                if (miLinkObserver2 != null) {
                    miLinkObserver2.onLoginStateUpdate(0);
                }
            }
        }
    };

    @Override
    public void addOnConnectStatusListener(final OnConnectStatusListener listener) {
        getMiLinkClient().addOnConnectStatusListener(listener);
    }

    @Override
    public void close() {
        getMiLinkClient().disconnect();
    }

    @Override
    public void connect() {
        getMiLinkClient().connect();
    }

    @Override
    public void disconnect() {
        getMiLinkClient().disconnect();
    }

    @Override
    public void forceReconnect() {
        getMiLinkClient().reconnect();
    }

    @Override
    public ConnectStatus getConnectStatus() {
        return getMiLinkClient().getConnectStatus();
    }

    /**
     * Synchronized so that concurrent first calls still create just one client.
     */
    public synchronized MiLinkClient getMiLinkClient() {
        if (mMiLinkClient == null) {
            mMiLinkClient = MiLinkCompat.createMiLinkClient();
        }
        return mMiLinkClient;
    }

    @Override
    @Deprecated
    public int getMiLinkConnectState() {
        // Returns the same value as getMiLinkConnectStatus: the int status of the current
        // ConnectStatus.
        return getMiLinkClient().getConnectStatus().getStatus();
    }

    @Override
    public int getMiLinkConnectStatus() {
        return getMiLinkClient().getConnectStatus().getStatus();
    }

    @Nullable
    @Override
    public String getUserId() {
        return getMiLinkClient().getUserId();
    }

    @Override
    public boolean isConnected() {
        return getMiLinkClient().isConnected();
    }

    /**
     * Login is reported as the connection state, as the interface documents.
     */
    @Override
    public boolean isLogin() {
        return getMiLinkClient().isConnected();
    }

    @Override
    public boolean isMiLinkLogined() {
        return getMiLinkClient().isConnected();
    }

    /**
     * Logging off only disconnects; no separate sign-out step happens here.
     */
    @Override
    public void logoff() {
        getMiLinkClient().disconnect();
    }

    @Override
    public void removeAllOnConnectStatusListeners() {
        getMiLinkClient().removeAllOnConnectStatusListeners();
    }

    @Override
    public void removeOnConnectStatusListener(final OnConnectStatusListener listener) {
        getMiLinkClient().removeOnConnectStatusListener(listener);
    }

    @Override
    public void sendAsync(@KeepAnnotation PacketData req) {
        // The overloads documented as using the default timeout pass -1, and those without a
        // listener pass null.
        MiLinkCompat.sendAsync(getMiLinkClient(), req, -1, null);
    }

    @Override
    public PacketData sendSync(@KeepAnnotation PacketData req, int timeout) throws MiLinkException {
        // Blocks the caller until a reply arrives or MiLinkException is thrown.
        return MiLinkCompat.sendSync(getMiLinkClient(), req, timeout);
    }

    /**
     * The log level is ignored and not forwarded to the client.
     */
    @Override
    public void setMilinkLogLevel(int level) {
    }

    @Override
    public void setMilinkStateObserver(MiLinkObserver observer) {
        // The observer is stored before the listener is registered, so an event that arrives right
        // after registration already sees it. Passing null removes the listener.
        this.mMiLinkObserver = observer;
        if (null != observer) {
            getMiLinkClient().addOnConnectStatusListener(mConnectStatusListener);
        } else {
            getMiLinkClient().removeOnConnectStatusListener(mConnectStatusListener);
        }
    }

    @Override
    public void sendAsync(@KeepAnnotation PacketData req, int timeout) {
        MiLinkCompat.sendAsync(getMiLinkClient(), req, timeout, null);
    }

    @Override
    public PacketData sendSync(@KeepAnnotation PacketData req) throws MiLinkException {
        return MiLinkCompat.sendSync(getMiLinkClient(), req, -1);
    }

    @Override
    public void sendAsync(@KeepAnnotation PacketData req, @Nullable final ResponseListener listener) {
        MiLinkCompat.sendAsync(getMiLinkClient(), req, -1, listener);
    }

    @Override
    public void sendAsync(@KeepAnnotation PacketData req, @Nullable final SendPacketListener listener) {
        // Overloads taking a SendPacketListener go through sendAsync2, and those taking a
        // ResponseListener go through sendAsync.
        MiLinkCompat.sendAsync2(getMiLinkClient(), req, -1, listener);
    }

    @Override
    public void sendAsync(@KeepAnnotation PacketData req, int timeout, final ResponseListener listener) {
        MiLinkCompat.sendAsync(getMiLinkClient(), req, timeout, listener);
    }

    @Override
    public void sendAsync(@KeepAnnotation PacketData req, int timeout, final SendPacketListener listener) {
        MiLinkCompat.sendAsync2(getMiLinkClient(), req, timeout, listener);
    }

    /**
     * Fixed to true in this class, so the connect status listener always sends the login state
     * updates as well.
     */
    public boolean isChannel() {
        return true;
    }
}
