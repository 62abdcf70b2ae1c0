package com.taldenex.sdk.core;

import com.taldenex.sdk.core.exchange.Exchange;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

/**
 * 服务调用request、response监听器
 */
public interface ExchangeListener {

    /**
     * Both hooks default to no-ops, so implementations override just the callbacks they need.
     */
    interface Request2 {

        /**
         * 请求的url
         *
         * @return request url
         */
        String getUrl();

        /**
         * request
         *
         * @return request
         */
        Exchange getExchange();

        /**
         * 请求体的内容
         *
         * @return request body
         */
        Optional<String> body();

        /**
         * 请求的头
         *
         * @return request headers
         */
        Map<String, List<String>> getHeaders();

        /**
         * 请求方法
         *
         * @return request method
         */
        String getMethod();
    }

    interface Response2 {
        /**
         * 返回request的url
         *
         * @return request url
         */
        String getUrl();

        Exchange getRequest();

        /**
         * 获取请求体中的内容
         *
         * @return response body
         */
        Optional<String> body();

        /**
         * 获取请求的请求头
         *
         * @return response headers
         */
        Map<String, List<String>> getHeaders();

        /**
         * 获取请求的请求方法
         *
         * @return request method
         */
        String getMethod();

        /**
         * 获取请求的状态码
         *
         * @return response status code
         */
        int getStatusCode();
    }

    /**
     * 创建request监听器
     *
     * @param consumer 处理逻辑
     * @return 监听器
     */
    static ExchangeListener forRequest(Consumer<Request2> consumer) {
        // Only onRequest is overridden, so responses hit the empty default and are ignored.
        return new ExchangeListener() {
            @Override
            public void onRequest(Request2 request) {
                // A null consumer is accepted here and fails with NullPointerException only on the
                // first request.
                consumer.accept(request);
            }
        };
    }

    /**
     * 创建response监听器
     *
     * @param consumer 处理逻辑
     * @return 监听器
     */
    static ExchangeListener forResponse(Consumer<Response2> consumer) {
        // Only onResponse is overridden; requests fall through to the empty default.
        return new ExchangeListener() {
            @Override
            public void onResponse(Response2 response) {
                consumer.accept(response);
            }
        };
    }

    /**
     * 监听进行请求前的request
     *
     * @param request 请求
     */
    default void onRequest(Request2 request) {
    }

    /**
     * 监听获取到服务的response
     *
     * @param response 服务返回响应
     */
    default void onResponse(Response2 response) {
    }
}
