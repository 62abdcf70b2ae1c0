/*
 * Holds one event: a type string fixed at construction, a public status int, and a coupon assigned
 * through setCoupon.
 */
package com.galtatec.fantasycam.rxbus;

import com.galtatec.fantasycam.network.bean.CouponInfos;

public class CouponEvent {
    public CouponEvent(String type) {
        this.type = type;
    }
    public String type;
    public int status;
    private CouponInfos coupon;

    public void setCoupon(CouponInfos coupon) {
        this.coupon = coupon;
    }
}
