/*
 * Returns a new VolumeNormalizer on every createNormalizer call.
 */
package com.iab.omid.library.mmadbridge.devicevolume;

public class NormalizerFactory {

    public VolumeNormalizer createNormalizer() {
        return new VolumeNormalizer();
    }
}
