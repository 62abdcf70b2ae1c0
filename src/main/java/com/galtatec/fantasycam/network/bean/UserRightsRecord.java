/*
 * Holds one page of a record listing: the page number, a total count and a list of RecordsBean
 * entries, each a flat set of fields with getters and setters. Nothing here fetches pages or
 * checks that the list size agrees with total. A caller that wants the next page must track
 * pageNum itself, and records stays null until setRecords runs.
 */
package com.galtatec.fantasycam.network.bean;

import java.util.List;

public class UserRightsRecord {

    private int pageNum;
    /**
     * The list reference is stored and returned as given, so changes made through getRecords show
     * up in this object.
     */
    private List<RecordsBean> records;
    private int total;

    public int getPageNum() {
        return pageNum;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One entry of the page. Its fields are independent values and no method derives one from
     * another, so timeStr and timeformat are not computed from time here.
     */
    public static class RecordsBean {

        private int consumeType;
        private String desc;
        private String fromDesc;
        private int id;
        /**
         * A double, so fractional quantities are kept; the other numbers in this entry are ints or
         * the long time.
         */
        private double quantity;
        private int recordtype;
        private int sellgroup;
        private long time;
        private String timeStr;
        private String timeformat;
        private int userid;

        public int getConsumeType() {
            return consumeType;
        }

        public String getDesc() {
            return desc;
        }

        public String getFromDesc() {
            return fromDesc;
        }

        public int getId() {
            return id;
        }

        public double getQuantity() {
            return quantity;
        }

        public int getRecordtype() {
            return recordtype;
        }

        public int getSellgroup() {
            return sellgroup;
        }

        public long getTime() {
            return time;
        }

        public String getTimeStr() {
            return timeStr;
        }

        public String getTimeformat() {
            return timeformat;
        }

        public int getUserid() {
            return userid;
        }

        public void setConsumeType(int consumeType) {
            this.consumeType = consumeType;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setFromDesc(String fromDesc) {
            this.fromDesc = fromDesc;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setQuantity(double quantity) {
            this.quantity = quantity;
        }

        public void setRecordtype(int recordtype) {
            this.recordtype = recordtype;
        }

        public void setSellgroup(int sellgroup) {
            this.sellgroup = sellgroup;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setTimeStr(String timeStr) {
            this.timeStr = timeStr;
        }

        public void setTimeformat(String timeformat) {
            this.timeformat = timeformat;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
    }

}
