/*
 * Both methods are abstract. CODE_1 to CODE_5 are implicitly public static final ints, visible to
 * every implementer.
 */
package com.galtatec.fantasycam.network.interfaces;

public interface SuccessListener {

    void onSuccess(int code);

    void onFailed(int code);

    int CODE_1 = 1;
    int CODE_2 = 2;
    int CODE_3 = 3;
    int CODE_4 = 4;
    int CODE_5 = 5;

}
