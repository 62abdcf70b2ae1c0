package com.galtatec.fantasycam.network.interfaces;

import java.util.List;

import okhttp3.sse.EventSource;

public interface StreamCallback {
    default void onMessage(String question, String id, String result) {
        // 统一的消息回调

    }

    /**
     * Receives the okhttp EventSource, so the handler can cancel the stream itself. Every method
     * is a no-op by default, so events that are not overridden vanish.
     */
    default void onEvent(EventSource eventSource, String question, String id, String result) {
        // 统一的事件回调

    }

    default void onClose() {
        // 连接关闭回调

    }

    default void onBlocked(String code, List<String> illegalTexts, String message) {
        // 内容违规回调

    }

    /**
     * One streamed chunk, with the EventSource that delivered it (the clients call this form).
     */
    default void onMessage(EventSource eventSource, String question, String id, String result) {
    }

    /**
     * The question was refused for the listed illegal texts; message is the server's reply.
     */
    default void onIllegal(String code, List<String> illegalTexts, String message) {
    }

    /**
     * The answer was refused for the listed illegal texts; content is the refused text.
     */
    default void onIllegalContent(String code, List<String> illegalTexts, String content) {
    }

    default void onFailed() {

    }
}
