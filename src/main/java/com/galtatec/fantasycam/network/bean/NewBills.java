/*
 * Holds one bill: fee, description, bill type, order time, bill id and outtradeno as strings, plus
 * an int invoicestatus, each read and written through plain accessors.
 */
package com.galtatec.fantasycam.network.bean;

public class NewBills {

    /**
     * The fee is kept as a String, so any arithmetic needs the caller to parse it first.
     */
    private String fee;
    private String desc;
    /**
     * An int that defaults to 0 when never set, while the string fields default to null.
     */
    private int invoicestatus;
    private String billtype;
    private String ordertime;
    private String billid;
    private String outtradeno;

    public String getBillid() {
        return billid;
    }

    public String getBilltype() {
        return billtype;
    }

    public String getDesc() {
        return desc;
    }

    public String getFee() {
        return fee;
    }

    public int getInvoicestatus() {
        return invoicestatus;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public String getOuttradeno() {
        return outtradeno;
    }

    public void setBillid(String billid) {
        this.billid = billid;
    }

    public void setBilltype(String billtype) {
        this.billtype = billtype;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setInvoicestatus(int invoicestatus) {
        this.invoicestatus = invoicestatus;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public void setOuttradeno(String outtradeno) {
        this.outtradeno = outtradeno;
    }
}
