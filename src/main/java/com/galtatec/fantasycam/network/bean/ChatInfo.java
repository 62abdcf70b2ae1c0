/*
 * Holds a response code and message, a nested data object of the same type, and result fields.
 * Public fields are read directly, while result and illegalTexts go through accessors.
 */
package com.galtatec.fantasycam.network.bean;

import java.util.List;

public class ChatInfo {
    public int code;
    public String message;

    /**
     * The type nests inside itself, so the outer object and its data share one field set.
     */
    public ChatInfo data;
    public List<String> results;
    public String id;
    public String question;
    public String answer;
    public String outputContent;

    private String result;

    private List<String> illegalTexts;

    public List<String> getIllegalTexts() {
        return illegalTexts;
    }

    public String getResult() {
        return result;
    }

    public void setIllegalTexts(List<String> illegalTexts) {
        this.illegalTexts = illegalTexts;
    }

    public void setResult(String result) {

        this.result = result;
    }
}
