/*
 * Plain holder for one rights entry: app, user and entry ids, a functionid, a righttype and a
 * sellgroup, an expend amount with its type and hint, an order, a note and an error message. Each
 * private field has a getter and a setter with no checks.
 */
package com.galtatec.fantasycam.network.bean;

public class AuthRightsData {

    /**
     * appid, osid and the user ids are Strings, unlike the int id and functionid.
     */
    private String appid;
    private String enduserid;
    private String errmessage;
    /**
     * int fields default to 0, so an unset value cannot be told apart from a real 0.
     */
    private int expend;
    private String expendhint;
    private int expendtype;
    private int functionid;
    private int id;
    private String note;
    private int order;
    private String osid;
    private int righttype;
    /**
     * sellgroup is an int while sharesellgroup is a String, so comparing them needs parsing first.
     */
    private int sellgroup;
    private String sharesellgroup;
    private String startuserid;

    public String getAppid() {
        return appid;
    }

    public String getEnduserid() {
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

    public String getNote() {
        return note;
    }

    public int getOrder() {
        return order;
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

    public String getSharesellgroup() {
        return sharesellgroup;
    }

    public String getStartuserid() {
        return startuserid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setEnduserid(String enduserid) {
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

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrder(int order) {
        this.order = order;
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

    public void setSharesellgroup(String sharesellgroup) {
        this.sharesellgroup = sharesellgroup;
    }

    public void setStartuserid(String startuserid) {
        this.startuserid = startuserid;
    }
}
