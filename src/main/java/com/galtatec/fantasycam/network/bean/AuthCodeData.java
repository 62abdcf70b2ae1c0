/*
 * Holds a single int authcode, public and also behind accessors, which is 0 until set.
 */
package com.galtatec.fantasycam.network.bean;

public class AuthCodeData {

    public int authcode;

    public int getAuthcode() {
        return authcode;
    }

    public void setAuthcode(int authcode) {
        this.authcode = authcode;
    }
}
