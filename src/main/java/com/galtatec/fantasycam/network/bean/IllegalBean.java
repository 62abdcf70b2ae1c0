/*
 * Holds a check outcome: a pass flag, a result string, a vendor string and a list of illegalTexts,
 * each behind plain getters and setters.
 */
package com.galtatec.fantasycam.network.bean;

import java.util.List;

public class IllegalBean {

    /**
     * Null unless set, so callers must check it before iterating.
     */
    private List<String> illegalTexts;
    /**
     * Defaults to false, so an object whose pass is never set reads as not passed.
     */
    private boolean pass;
    private String result;
    private String vendor;

    public List<String> getIllegalTexts() {
        return illegalTexts;
    }

    public String getResult() {
        return result;
    }

    public String getVendor() {
        return vendor;
    }

    public boolean isPass() {
        return pass;
    }

    public void setIllegalTexts(List<String> illegalTexts) {
        this.illegalTexts = illegalTexts;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
}
