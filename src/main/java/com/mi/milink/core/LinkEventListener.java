/*
 * Callbacks for the stages a LinkCall passes through: call start, end or failure, connecting,
 * preparing and sending data, waiting for and receiving the response, and retry handling. Every
 * method has an empty body, so a subclass overrides only the stages it needs. Listeners are
 * obtained per call from a Factory, which receives the client id and the call.
 */
package com.mi.milink.core;

import com.mi.milink.core.exception.CoreException;

import unnamed.KeepAnnotation;
import unnamed.InternalApi;

public abstract class LinkEventListener {
    /**
     * 将要发送请求数据
     *
     * @param call    一次请求
     * @param timeout 请求超时时间
     */
    public void prepareRequestData(@KeepAnnotation LinkCall call, int timeout) {
    }

    /**
     * 请求开始
     */
    public void requestDataStart(@KeepAnnotation LinkCall call) {
    }

    /**
     * 请求结束
     */
    public void requestDataEnd(@KeepAnnotation LinkCall call) {
    }

    /**
     * 将要接受返回数据
     */
    public void responseDataStart(@KeepAnnotation LinkCall call, int timeout) {
    }

    /**
     * 接受返回数据
     */
    public void waitingResponseData(@KeepAnnotation LinkCall call, int timeout) {
    }

    /**
     * 接受返回数据结束
     */
    public void waitingResponseEnd(@KeepAnnotation LinkCall call, int waitTimeoutState) {
    }

    /**
     * 接受到返回数据
     */
    public void responseDataEnd(@KeepAnnotation LinkCall call, long responseDataStartTime, long responseDataEndTime) {
    }

    /**
     * 进入请求
     */
    public void enterRequest() {
    }

    /**
     * 将要进行重连操作
     *
     * @param call 一次请求
     */
    public void retryAndFlowUpEnd(@KeepAnnotation LinkCall call) {

    }

    /**
     * 没有可重连
     *
     * @param call 一次请求
     */
    public void retryAndFlowUpFailed(@KeepAnnotation LinkCall call) {

    }

    /**
     * 请求开始
     */
    public void callStart(@KeepAnnotation LinkCall call) {

    }

    /**
     * 请求失败
     */
    public void callFailed(@KeepAnnotation LinkCall call, @KeepAnnotation CoreException e) {

    }

    /**
     * 请求结束
     */
    public void callEnd(@KeepAnnotation LinkCall call, @KeepAnnotation Response response) {

    }

    /**
     * 连接开始
     */
    public void connectStart(@KeepAnnotation LinkCall call) {

    }

    /**
     * 连接成功
     */
    public void connectSuccess(@KeepAnnotation LinkCall call) {

    }

    /**
     * Wraps one existing listener. create ignores the id and the call and returns the same
     * instance every time, so anything the listener stores is shared by all calls that use this
     * factory.
     */
    public static Factory factory(@KeepAnnotation final LinkEventListener listener) {
        return new Factory() {
            @KeepAnnotation
            @Override
            public LinkEventListener create(int id, @KeepAnnotation LinkCall call) {
                return listener;
            }
        };
    }

    /**
     * Lets a listener be created per call, with the client id and call available to keep state
     * separate. The adapter above is the shared-instance case.
     */
    public interface Factory {
        /**
         * 创建一个LinkEventListener对象
         *
         * @param call 携带call对象
         */
        @InternalApi
        LinkEventListener create(int coreLinkId, @KeepAnnotation LinkCall call);
    }
}
