/*
 * Immutable description of what a call sends: the request data, whether a response is expected, an
 * optional timeout and the converter for the data. Instances come only from Builder, whose
 * defaults are needResponse true and no timeout. newBuilder copies every field into a fresh
 * Builder, so a variant can be made without touching the original.
 */
package com.mi.milink.core;

import com.mi.milink.core.connection.IRequestData;
import com.mi.milink.core.connection.IRequestDataConverter;

import unnamed.KeepAnnotation;

public class Request {
    private final IRequestData requestData; // 请求数据
    private final boolean needResponse;  // 是否需要响应
    private final Integer timeout; // 超时时间
    private final IRequestDataConverter requestDataConverter;

    private Request(IRequestData requestData, boolean needResponse, Integer timeout, IRequestDataConverter converter) {
        this.requestData = requestData;
        this.needResponse = needResponse;
        this.timeout = timeout;
        this.requestDataConverter = converter;
    }

    public IRequestData getRequestData() {
        return requestData;
    }

    public IRequestDataConverter getRequestDataConverter() {
        return requestDataConverter;
    }

    /**
     * Null when no timeout was set on the builder, so unboxing it without a check throws.
     */
    public Integer getTimeout() {
        return timeout;
    }

    public boolean isNeedResponse() {
        return needResponse;
    }

    /**
     * Example: request.newBuilder().setTimeout(5000).build() yields a copy that differs only in
     * timeout and keeps the same data and converter references.
     */
    public Builder newBuilder() {
        return new Builder().setRequestData(requestData).setNeedResponse(needResponse).setTimeout(timeout).setRequestDataConverter(requestDataConverter);
    }

    public static class Builder {

        /**
         * These fields mirror Request. Nothing is validated, so build accepts null data or a null
         * converter.
         */
        private IRequestData requestData;
        // 请求数据
        private boolean needResponse = true;
        // 是否需要响应
        private Integer timeout = null;
        // 超时时间
        private IRequestDataConverter requestDataConverter;


        /**
         * Each call makes a new Request from the current values, so one builder can produce
         * several requests.
         */
        public Request build() {
            return new Request(requestData, needResponse, timeout, requestDataConverter);
        }

        public Builder setTimeout(Integer timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setRequestData(IRequestData requestData) {
            this.requestData = requestData;
            return this;
        }

        public Builder setRequestDataConverter(IRequestDataConverter requestDataConverter) {
            this.requestDataConverter = requestDataConverter;
            return this;
        }

        public Builder setNeedResponse(boolean needResponse) {
            this.needResponse = needResponse;
            return this;
        }
    }

    @Override
    @KeepAnnotation
    public String toString() {
        // The converter is left out of this text.
        return "Request{" +
                "requestData=" + requestData +
                ", needResponse=" + needResponse +
                ", timeout=" + timeout +
                '}';
    }
}
