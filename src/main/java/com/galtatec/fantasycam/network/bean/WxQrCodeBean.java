/*
 * Holds a QR code string and its lifetime; initExpireTime turns expirein into an absolute deadline
 * in expire_time.
 */
package com.galtatec.fantasycam.network.bean;

public class WxQrCodeBean {
    private long expire_time; // 本地计算的过期时间点（毫秒），不同于服务端返回的有效时长
    private int expirein; // 服务端返回的有效时长（秒）
    private String qrcode;

    public long getExpire_time() {
        return expire_time;
    }

    public int getExpirein() {
        return expirein;
    }

    public String getQrcode() {
        return qrcode;
    }

    /**
     * Reads the clock at call time, so call it right after expirein is set. For example, expirein
     * 300 gives now plus 300000 ms.
     */
    public void initExpireTime() {
        expire_time = System.currentTimeMillis() + (expirein * 1000); // 转换为毫秒
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    public void setExpirein(int expirein) {
        this.expirein = expirein;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
