/*
 * Groups a code and msg with a ChargeInfoV2 list and a CouponInfos list; it has fields only and is
 * Serializable.
 */
package com.galtatec.fantasycam.network.bean;

import com.galtatec.fantasycam.manager.bean.ChargeInfoV2;

import java.io.Serializable;
import java.util.List;

public class Data implements Serializable {
    public int code;
    public String msg;
    public List<ChargeInfoV2> data;
    public List<CouponInfos> coupo;
}
