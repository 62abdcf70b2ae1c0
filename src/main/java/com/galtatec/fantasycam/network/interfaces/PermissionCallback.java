/*
 * Two no-op default callbacks: onAgreement carries a boolean, while onAgree carries nothing.
 */
package com.galtatec.fantasycam.network.interfaces;

public interface PermissionCallback {
    default void onAgree() {

    }

    default void onAgreement(boolean agreement) {
    }


}
