/*
 * Item click callback with one abstract method, so a lambda can implement it.
 */
package com.galtatec.fantasycam.network.interfaces;

public interface ItemClickListener {
    void onItemsClick(int position);
}
