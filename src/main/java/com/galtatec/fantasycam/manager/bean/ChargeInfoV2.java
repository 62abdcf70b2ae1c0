package com.galtatec.fantasycam.manager.bean;

import java.io.Serializable;

/**
 * One purchasable product from the product list (cmds 10201 and 1041, or the bundled charge.data).
 * Prices are in yuan; duration is the membership length in days.
 */
public class ChargeInfoV2 implements Serializable {
    private String productid;
    private String title;
    private int producttype;
    private double realprice;
    private double orginalprice;
    private int duration;
    private int quantity;
    private int issubscribe;

    public String getProductid() {
        return productid;
    }

    public String getTitle() {
        return title;
    }

    public int getProducttype() {
        return producttype;
    }

    public double getRealprice() {
        return realprice;
    }

    public double getOrginalprice() {
        return orginalprice;
    }

    public int getDuration() {
        return duration;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getIssubscribe() {
        return issubscribe;
    }
}
