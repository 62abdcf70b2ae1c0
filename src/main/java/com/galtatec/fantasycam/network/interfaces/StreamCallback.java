/*
 * Callback for a stream read over OkHttp server-sent events. Every method defaults to a no-op, and
 * onEvent also passes the EventSource so a handler can cancel the stream.
 */
package com.galtatec.fantasycam.network.interfaces;

import java.util.List;

import okhttp3.sse.EventSource;

public interface StreamCallback {
    default void onMessage(String question, String id, String result) {
        // 统一的消息回调

    }

    default void onEvent(EventSource eventSource, String question, String id, String result) {
        // 统一的事件回调

    }

    default void onClose() {
        // 连接关闭回调

    }

    /**
     * Here the code arrives as a String, unlike the int in ModerationCallback.
     */
    default void onBlocked(String code, List<String> illegalTexts, String message) {
        // 内容违规回调

    }

    default void onFailed() {

    }
}
