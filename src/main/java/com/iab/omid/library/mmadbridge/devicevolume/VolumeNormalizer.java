/*
 * Maps a volume and its maximum to a fraction from 0 to 1, so 5 of 15 gives 0.333; a nonpositive
 * value or maximum gives 0.
 */
package com.iab.omid.library.mmadbridge.devicevolume;

public class VolumeNormalizer {

    public float normalize(int currentVolume, int maxVolume) {
        if (maxVolume <= 0 || currentVolume <= 0) {
            return 0.0f;
        }

        float rawVolume = (float)currentVolume / maxVolume;
        return rawVolume > 1 ? 1 : rawVolume;
    }
}
