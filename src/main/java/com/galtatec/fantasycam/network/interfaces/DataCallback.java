/*
 * Generic result callback. Both methods default to no-ops, so implementers override only what they
 * need.
 */
package com.galtatec.fantasycam.network.interfaces;

public interface DataCallback<T> {

    default void onSuccess(T data) {

    }

    default void onError(String msg) {

    }
}
