/*
 * Holds limit, count, coin, VIP and status values, most as strings; number is an int and the two
 * end-time stamps are longs. Gson's @SerializedName binds the short JSON keys to longer Java
 * names, numberdetail lists per-item counters, and textlength nests further ConsumeInfo objects.
 * The whole tree implements Serializable so it can go through Java serialization.
 */
package com.galtatec.fantasycam.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ConsumeInfo implements Serializable {
    /**
     * Gson reads the JSON key ailimit into this field, so the Java name can change freely but the
     * annotation value must match the JSON.
     */
    @SerializedName("ailimit")
    public String aiWriteLimit;
    @SerializedName("ainum")
    public String aiWriteNum;
    public String coins;
    public String coinsupdateindex;
    public String deladsnew;
    public String descinfo;
    public String freetextnum;
    public String freetextsize;
    public String isinsvip;
    public String isshowtext;
    /**
     * An int rather than a String like most fields here, and it stays 0 when the key is absent.
     */
    public int number;
    public List<Numberdetail> numberdetail;
    @SerializedName("originallimit")
    public String originalLimit;
    @SerializedName("originalnum")
    public String originalNum;
    @SerializedName("seniorlimit")
    public String seniorLimit;
    @SerializedName("seniornum")
    public String seniorNum;
    public String status;
    public String svipDays;
    public String svipendtime;
    /**
     * A long defaulting to 0 when absent, kept alongside the string svipendtime.
     */
    public long svipendtimeStamp;
    public String sviplimit;
    public String sviptextnumMonth;
    /**
     * Nests ConsumeInfo inside itself, so each element carries the full field set.
     */
    public List<ConsumeInfo> textlength;
    public String time;

    public String upsvipmonths;
    public String userid;
    public String vipDays;
    public String vipStatus;
    public String vipendtime;
    public long vipendtimeStamp;
    public String viplimit;
    public String viptextnum;
    public String viptextnumMonth;
    public String viptextsize;

    /**
     * Being a non-static inner class, each instance keeps a hidden reference to an enclosing
     * ConsumeInfo, and Java serialization writes that outer object along with it.
     */
    public class Numberdetail implements Serializable {

        /**
         * Counters are ints defaulting to 0, while note, resettime and sellname are strings
         * defaulting to null.
         */
        private int free;
        private String note;
        private int oil;
        private int quantity;
        private int remainingfree;
        private int remainingquantity;
        private String resettime;
        private int resetunit;
        private int sellgroup;
        private String sellname;
        private int svipquantity;

        public int getFree() {
            return free;
        }

        public String getNote() {
            return note;
        }

        public int getOil() {
            return oil;
        }

        public int getQuantity() {
            return quantity;
        }

        public int getRemainingfree() {
            return remainingfree;
        }

        public int getRemainingquantity() {
            return remainingquantity;
        }

        public String getResettime() {
            return resettime;
        }

        public int getResetunit() {
            return resetunit;
        }

        public int getSellgroup() {
            return sellgroup;
        }

        public String getSellname() {
            return sellname;
        }

        public int getSvipquantity() {
            return svipquantity;
        }

        public void setFree(int free) {
            this.free = free;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setOil(int oil) {
            this.oil = oil;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setRemainingfree(int remainingfree) {
            this.remainingfree = remainingfree;
        }

        public void setRemainingquantity(int remainingquantity) {
            this.remainingquantity = remainingquantity;
        }

        public void setResettime(String resettime) {
            this.resettime = resettime;
        }

        public void setResetunit(int resetunit) {
            this.resetunit = resetunit;
        }

        public void setSellgroup(int sellgroup) {
            this.sellgroup = sellgroup;
        }

        public void setSellname(String sellname) {
            this.sellname = sellname;
        }

        public void setSvipquantity(int svipquantity) {
            this.svipquantity = svipquantity;
        }
    }
}
