package com.gyf.immersionbar;

/**
 * Callback that receives a single int value.
 */
public interface O0Oo0 {
    /**
     * Any int is accepted; the interface sets no range.
     */
    void Oo0(int value);
}
