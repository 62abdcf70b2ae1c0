/*
 * Turns a keyed SparseArray message into a call on a draw-video listener. apply casts its argument
 * and passes it to handle, which reads the function id stored under key -99999987. It calls
 * onClickRetry for 171102 or onClick for 171101, ignores any other id and always returns null.
 */
package com.bytedance.sdk.openadsdk.draw.click;

import android.util.SparseArray;

import com.sdk.version.valueset.Oo0;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;

import java.util.function.Function;

public class DrawVideoClickHandler implements Function {
    private final TTDrawFeedAd.DrawVideoListener listener;

    public DrawVideoClickHandler(TTDrawFeedAd.DrawVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public Object apply(Object values) {
        // The cast is to the raw SparseArray type, so an argument that is not a SparseArray throws
        // ClassCastException here.
        return this.handle((SparseArray<Object>) values);
    }

    public Object handle(SparseArray<Object> values) {
        if (listener == null) {
            return null;
        }

        int functionId = Oo0.oo(values).〇oOOo8().intValue(-99999987);
        switch (functionId) {
            case 171102: {
                listener.onClickRetry();
                break;
            }
            case 171101: {
                listener.onClick();
                break;
            }
            default:
                break;
        }
        return null;
    }
}
