/*
 * Only onSuccess is abstract. Each onFailed overload is a separate no-op, so an implementer that
 * overrides one does not receive calls made to the other.
 */
package com.galtatec.fantasycam.network.interfaces;

public interface RequestCallback {

    void onSuccess(String result);

    default void onFailed(String result) {

    }

    default void onFailed(String code, String result) {

    }
}
