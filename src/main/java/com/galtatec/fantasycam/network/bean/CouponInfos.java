/*
 * A Serializable set of coupon string fields; coupo nests further CouponInfos, so entries and
 * their container share one field set and all values stay strings.
 */
package com.galtatec.fantasycam.network.bean;

import java.io.Serializable;
import java.util.List;

public class CouponInfos implements Serializable {
    public String coupoid;
    public String appid;
    public String start_time;
    public String endtime;
    public String status;
    public String desc;
    public String valid;
    public String price;
    public List<CouponInfos> coupo;
    public String descinfo;
}
