/*
 * Callback that VolumeObserver calls with the normalized volume, from 0 to 1.
 */
package com.iab.omid.library.mmadbridge.devicevolume;

public interface VolumeListener {

    void onVolumeChanged(float volume);
}
