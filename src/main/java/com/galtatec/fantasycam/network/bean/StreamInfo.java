/*
 * One message in a chat stream: its role, text, optional picture and a flag marking sensitive
 * words. Equality and hashing use only content and role, so two messages with the same text from
 * the same role count as one, whatever their picture or flag.
 */
package com.galtatec.fantasycam.network.bean;

import java.util.Objects;

public class StreamInfo {
    public static final String load = "load";
    public static final String USER = "user";
    public static final String ASSISTANT = "assistant";
    /**
     * 图片
     * */
    private String picture;
    /**
     * 消息内容
     * */
    private String content;
    /**
     * role:用户发问是"user"，回答是"assistant"
     * */
    private String role;

    /**
     * 是否为敏感字
     */
    private boolean isSensitiveWords = false;

    /**
     * Only the role is set here; content and picture start null and the sensitive-words flag false
     * until their setters run.
     */
    public StreamInfo(String role) {
        this.role = role;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        StreamInfo other = (StreamInfo) o;
        return Objects.equals(content, other.content)
                && Objects.equals(role, other.role);
    }

    public String getContent() {
        return content;
    }

    public String getPicture() {
        return picture;
    }

    public String getRole() {
        return role;
    }

    @Override
    public int hashCode() {
        return Objects.hash(content, role);
    }

    public boolean isAssistant() {
        // Calling equals on the constant means a null role gives false instead of throwing.
        return ASSISTANT.equals(role);
    }

    public boolean isSensitiveWords() {
        return isSensitiveWords;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSensitiveWords(boolean sensitiveWords) {
        isSensitiveWords = sensitiveWords;
    }
}
