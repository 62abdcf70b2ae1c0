/*
 * Holds a reply with status, descinfo and a list of users, each a UsersDTO with ids, contact
 * fields and its own status. Nothing here interprets status; RightsApi2 treats the same
 * status/descinfo pair on ConsumeInfo with "0" as success.
 */
package com.galtatec.fantasycam.network.bean;

import java.util.List;

public class BanBean {

    private String descinfo;
    private String status;
    /**
     * Null until set. getUsers hands out the stored list itself, so changes made through it show
     * up in this object.
     */
    private List<UsersDTO> users;

    public String getDescinfo() {
        return descinfo;
    }

    public String getStatus() {
        return status;
    }

    public List<UsersDTO> getUsers() {
        return users;
    }

    public void setDescinfo(String descinfo) {
        this.descinfo = descinfo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUsers(List<UsersDTO> users) {
        this.users = users;
    }

    /**
     * A static nested class, so it can be created without a BanBean. Its status belongs to one
     * user and is separate from the outer reply status.
     */
    public static class UsersDTO {

        private String appid;
        private String authType;
        private String df;
        private String email;
        private String name;
        private String qq;
        private String status;
        private String telephone;
        private String userid;
        private String weixin;

        public String getAppid() {
            return appid;
        }

        public String getAuthType() {
            return authType;
        }

        public String getDf() {
            return df;
        }

        public String getEmail() {
            return email;
        }

        public String getName() {
            return name;
        }

        public String getQq() {
            return qq;
        }

        public String getStatus() {
            return status;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getUserid() {
            return userid;
        }

        public String getWeixin() {
            return weixin;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public void setDf(String df) {
            this.df = df;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }
    }
}
