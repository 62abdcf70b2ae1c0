package com.mi.milink.sdk.client;

import com.mi.milink.sdk.aidl.PacketData;
import com.mi.milink.sdk.callback.OnConnectStatusListener;
import com.mi.milink.sdk.data.ConnectStatus;
import com.mi.milink.sdk.session.common.ResponseListener;

import unnamed.KeepAnnotation;
import unnamed.Nullable;

/**
 * Compatibility client API. Overloads without a timeout use the default timeout. isLogin and
 * isMiLinkLogined report the connection state, not a separate login step. Connecting does not by
 * itself mean the user is logged in.
 */
public interface IClientCompat {

    /**
     * MiLinkChannelClientCompat ignores this level, so calling it changes nothing there.
     */
    @Deprecated
    void setMilinkLogLevel(int level);

    /**
     * MiLink关闭连接。
     *
     * @deprecated 改用{@link #disconnect()}
     */
    @Deprecated
    void close();

    /**
     * MiLink连接。
     */
    void connect();

    /**
     * MiLink断开连接。
     */
    void disconnect();

    /**
     * 断开MiLink并立即重新连接。
     */
    void forceReconnect();

    /**
     * 获取MiLink连接状态。
     *
     * @return ConnectStatus
     */
    ConnectStatus getConnectStatus();

    /**
     * 获取MiLink连接状态。
     *
     * @return 连接状态
     * @deprecated 改用 {@link #getMiLinkConnectStatus()}
     */
    @Deprecated
    int getMiLinkConnectState();

    /**
     * 获取MiLink连接状态。
     *
     * @return 连接状态
     */
    int getMiLinkConnectStatus();

    /**
     * 获取MiLink登录成功时使用的user_id。
     *
     * @return user id
     */
    @Nullable
    String getUserId();

    /**
     * MiLink是否连接。
     * 注意：连接成功并不意味着登录成功。
     *
     * @return MiLink是否连接
     */
    boolean isConnected();

    /**
     * MiLink是否已登录，等同于{@link #isConnected()}。
     *
     * @return MiLink是否已登录
     */
    boolean isLogin();

    /**
     * MiLink是否已登录，等同于{@link #isConnected()}。
     *
     * @return MiLink是否已登录
     */
    boolean isMiLinkLogined();

    /**
     * MiLink注销。
     */
    void logoff();

    /**
     * 添加MiLink状态观察者
     *
     * @param listener 状态观察者
     */
    void addOnConnectStatusListener(OnConnectStatusListener listener);

    /**
     * 移除指定的MiLink状态观察者
     *
     * @param listener 状态观察者
     */
    void removeOnConnectStatusListener(OnConnectStatusListener listener);

    /**
     * 移除所有MiLink状态观察者
     */
    void removeAllOnConnectStatusListeners();

    /**
     * Replaces any earlier observer. In MiLinkChannelClientCompat a null observer stops all state
     * callbacks, because the internal status listener is removed from the client.
     */
    void setMilinkStateObserver(MiLinkObserver observer);

    /**
     * 使用默认超时时间发送请求，不需要注册监听器
     *
     * @param req 请求包
     */
    void sendAsync(@KeepAnnotation PacketData req);

    /**
     * 发送请求并设置超时时间，不需要注册监听器
     *
     * @param req     请求包
     * @param timeout 超时时间
     */
    void sendAsync(@KeepAnnotation PacketData req, int timeout);

    /**
     * 使用默认超时时间异步发送请求，相当于{@link MiLinkCompat#sendAsync2}
     *
     * @param req      请求包
     * @param listener 监听器
     */
    void sendAsync(@KeepAnnotation PacketData req, @Nullable SendPacketListener listener);

    /**
     * 使用默认超时时间异步发送请求，相当于{@link MiLinkCompat#sendAsync}
     *
     * @param req      请求包
     * @param listener 监听器
     */
    void sendAsync(@KeepAnnotation PacketData req, @Nullable ResponseListener listener);

    /**
     * 设置超时时间异步发送请求，相当于{@link MiLinkCompat#sendAsync2}
     *
     * @param req      请求包
     * @param timeout  超时时间
     * @param listener 监听器
     */
    void sendAsync(@KeepAnnotation PacketData req, int timeout, @Nullable SendPacketListener listener);

    /**
     * 设置超时时间异步发送请求，相当于{@link MiLinkCompat#sendAsync}
     *
     * @param req      请求包
     * @param timeout  超时时间
     * @param listener 监听器
     */
    void sendAsync(@KeepAnnotation PacketData req, int timeout, @Nullable ResponseListener listener);

    /**
     * 以默认超时时间发送消息，阻塞到收到回复包或者抛异常。
     *
     * @param req 请求包
     * @return 回复包
     * @throws MiLinkException MiLink异常
     */
    PacketData sendSync(@KeepAnnotation PacketData req) throws MiLinkException;

    /**
     * 以指定的超时时间发送消息, 阻塞到收到回复包或者抛异常。
     *
     * @param req     请求
     * @param timeout 该次请求的超时
     * @return 回复包
     * @throws MiLinkException MiLink异常
     */
    PacketData sendSync(@KeepAnnotation PacketData req, int timeout) throws MiLinkException;

}
