/*
 * Holds one function-right record: app and OS ids, function and right ids, a sell group, an expend
 * amount and type with a hint text, an error message, and two user ids. Every field sits behind a
 * plain getter and setter with no checks or conversion.
 */
package com.galtatec.fantasycam.network.bean;

public class FunctionRightBean {

    private String appid;
    /**
     * Typed Object, so it keeps whatever value is set or deserialized, and callers must cast or
     * check its runtime type before use.
     */
    private Object enduserid;
    private String errmessage;
    /**
     * Int fields such as expend default to 0 when never set, which callers cannot tell apart from
     * an explicit 0.
     */
    private int expend;
    private String expendhint;
    private int expendtype;
    private int functionid;
    private int id;
    private String osid;
    private int righttype;
    private int sellgroup;
    /**
     * Object like enduserid, and the two fields may hold different runtime types.
     */
    private Object startuserid;

    public String getAppid() {
        return appid;
    }

    public Object getEnduserid() {
        return enduserid;
    }

    public String getErrmessage() {
        return errmessage;
    }

    public int getExpend() {
        return expend;
    }

    public String getExpendhint() {
        return expendhint;
    }

    public int getExpendtype() {
        return expendtype;
    }

    public int getFunctionid() {
        return functionid;
    }

    public int getId() {
        return id;
    }

    public String getOsid() {
        return osid;
    }

    public int getRighttype() {
        return righttype;
    }

    public int getSellgroup() {
        return sellgroup;
    }

    public Object getStartuserid() {
        return startuserid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setEnduserid(Object enduserid) {
        this.enduserid = enduserid;
    }

    public void setErrmessage(String errmessage) {
        this.errmessage = errmessage;
    }

    public void setExpend(int expend) {
        this.expend = expend;
    }

    public void setExpendhint(String expendhint) {
        this.expendhint = expendhint;
    }

    public void setExpendtype(int expendtype) {
        this.expendtype = expendtype;
    }

    public void setFunctionid(int functionid) {
        this.functionid = functionid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOsid(String osid) {
        this.osid = osid;
    }

    public void setRighttype(int righttype) {
        this.righttype = righttype;
    }

    public void setSellgroup(int sellgroup) {
        this.sellgroup = sellgroup;
    }

    public void setStartuserid(Object startuserid) {
        this.startuserid = startuserid;
    }
}
