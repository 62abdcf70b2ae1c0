/*
 * Builds a new VolumeObserver on each call, passing the handler, context, normalizer and listener
 * straight to its constructor.
 */
package com.iab.omid.library.mmadbridge.devicevolume;

import android.content.Context;
import android.os.Handler;

public class VolumeObserverFactory {

    public VolumeObserver createObserver(Handler handler, Context context, VolumeNormalizer volumeNormalizer, VolumeListener listener) {
        return new VolumeObserver(handler, context, volumeNormalizer, listener);
    }
}
