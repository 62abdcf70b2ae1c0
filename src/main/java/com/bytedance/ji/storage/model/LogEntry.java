/*
 * Log row holding its content and its creation time in epoch milliseconds, which create stamps.
 */
package com.bytedance.ji.storage.model;

public class LogEntry {
    public long timestamp;
    public String content;

    public static LogEntry create(String content) {
        LogEntry entry = new LogEntry();
        entry.content = content;
        entry.timestamp = System.currentTimeMillis();
        return entry;
    }
}
