/*
 * Enum of three owner kinds whose toString returns the lowercase string given to each constant.
 */
package com.iab.omid.library.mmadbridge.adsession;

public enum Owner {
    NATIVE("native"),
    JAVASCRIPT("javascript"),
    NONE("none");

    private final String value;

    Owner(String type) {
        this.value = type;
    }

    @Override
    public String toString() {
        return value;
    }
}
