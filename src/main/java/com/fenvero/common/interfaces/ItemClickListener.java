/*
 * The callback receives the position of the clicked item.
 */
package com.fenvero.common.interfaces;

//简单的单项点击监听器
public interface ItemClickListener {
    void onItemsClick(int position);
}
