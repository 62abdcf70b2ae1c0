/*
 * Holds a billing history reply: status, descinfo and a list of HistoryBean records. Each record
 * carries identifiers, an amount, a time, a state, a trade number, header, tax and contact
 * details, and counts, all as Strings. HistoryBean adds two things beyond plain accessors:
 * getDescription falls back to desc, and a boolean isExpanded starts false.
 */
package com.galtatec.fantasycam.network.bean;

import com.galtatec.fantasycam.utils.StringUtil;

import java.util.List;

public class Bills {

    private String descinfo;
    private String status;
    /**
     * Null until set. getHistory returns the stored list, not a copy.
     */
    private List<HistoryBean> history;

    public String getDescinfo() {
        return descinfo;
    }

    public List<HistoryBean> getHistory() {
        return history;
    }

    public String getStatus() {
        return status;
    }

    public void setDescinfo(String descinfo) {
        this.descinfo = descinfo;
    }

    public void setHistory(List<HistoryBean> history) {
        this.history = history;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * A static nested class, so records can be built on their own.
     */
    public static class HistoryBean {

        /**
         * Numeric-looking fields such as aiimg_num, fee and video_duration are Strings. Callers
         * converting them must handle null and non-numeric text.
         */
        private String aiimg_num;
        private String bank_account;
        private String bill_id;
        private String desc;
        private String description;
        private String email;
        private String enterprise_address;
        private String enterprise_phone;
        private String fee;
        private String from_desc;
        private String header_title;
        private String header_type;
        private String id;
        private String id_card;
        private String lvl;
        private String name;
        private String open_bank;
        private String phone;
        private String state;
        private String state_msg;
        private String tax_id;
        /**
         * time is kept as text, so any date parsing is left to callers. Sorting by the raw string
         * matches time order only if the format is fixed-width.
         */
        private String time;
        private String tradeno;
        private String type;
        private String userid;
        private String video_duration;
        /**
         * The only non-String field. It starts false on every new record and changes only through
         * setExpanded, independent of the other fields.
         */
        private boolean isExpanded = false;

        public String getAiimg_num() {
            return aiimg_num;
        }

        public String getBank_account() {
            return bank_account;
        }

        public String getBill_id() {
            return bill_id;
        }

        /**
         * Returns the raw desc, without the fallback that getDescription applies.
         */
        public String getDesc() {
            return desc;
        }

        /**
         * Returns description unless StringUtil.isEmpty reports it empty, in which case it returns
         * desc, even when desc is null. Example: a description of "VIP" returns "VIP" whatever
         * desc holds.
         */
        public String getDescription() {
            if (StringUtil.isEmpty(description)){
                return desc;
            }else {
                return description;
            }

        }

        public String getEmail() {
            return email;
        }

        public String getEnterprise_address() {
            return enterprise_address;
        }

        public String getEnterprise_phone() {
            return enterprise_phone;
        }

        public String getFee() {
            return fee;
        }

        public String getFrom_desc() {
            return from_desc;
        }

        public String getHeader_title() {
            return header_title;
        }

        public String getHeader_type() {
            return header_type;
        }

        public String getId() {
            return id;
        }

        public String getId_card() {
            return id_card;
        }

        public String getLvl() {
            return lvl;
        }

        public String getName() {
            return name;
        }

        public String getOpen_bank() {
            return open_bank;
        }

        public String getPhone() {
            return phone;
        }

        public String getState() {
            return state;
        }

        public String getState_msg() {
            return state_msg;
        }

        public String getTax_id() {
            return tax_id;
        }

        public String getTime() {
            return time;
        }

        public String getTradeno() {
            return tradeno;
        }

        public String getType() {
            return type;
        }

        public String getUserid() {
            return userid;
        }

        public String getVideo_duration() { return video_duration; }

        public boolean isExpanded() {
            return isExpanded;
        }

        public void setAiimg_num(String aiimg_num) {
            this.aiimg_num = aiimg_num;
        }

        public void setBank_account(String bank_account) {
            this.bank_account = bank_account;
        }

        public void setBill_id(String bill_id) {
            this.bill_id = bill_id;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * Stores the raw value. The desc fallback happens only on read, so an empty description
         * stays stored.
         */
        public void setDescription(String description) {
            this.description = description;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEnterprise_address(String enterprise_address) {
            this.enterprise_address = enterprise_address;
        }

        public void setEnterprise_phone(String enterprise_phone) {
            this.enterprise_phone = enterprise_phone;
        }

        public void setExpanded(boolean expanded) {
            isExpanded = expanded;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public void setFrom_desc(String from_desc) {
            this.from_desc = from_desc;
        }

        public void setHeader_title(String header_title) {
            this.header_title = header_title;
        }

        public void setHeader_type(String header_type) {
            this.header_type = header_type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public void setLvl(String lvl) {
            this.lvl = lvl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpen_bank(String open_bank) {
            this.open_bank = open_bank;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setState_msg(String state_msg) {
            this.state_msg = state_msg;
        }

        public void setTax_id(String tax_id) {
            this.tax_id = tax_id;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTradeno(String tradeno) {
            this.tradeno = tradeno;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setVideo_duration(String video_duration) {
            this.video_duration = video_duration;
        }
    }
}
