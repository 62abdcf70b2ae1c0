/*
 * Click callback carrying a position; its single method defaults to a no-op.
 */
package com.galtatec.fantasycam.network.interfaces;

public interface DialogClickListener {

    default void onClick(int position) {

    }
}
