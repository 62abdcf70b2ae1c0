/*
 * Holds one process-wide integer version in a lazily created singleton that other code reads to
 * pick its behavior.
 */
package com.sdk.version;

public class SdkVersion {

    private static volatile SdkVersion instance;

    private SdkVersion() {
    }

    public static SdkVersion getInstance() {
        // Double-checked locking: the volatile field lets a second thread see a fully built
        // instance without taking the lock.
        if (instance == null) {
            synchronized (SdkVersion.class) {
                if (instance == null) {
                    instance = new SdkVersion();
                }
            }
        }
        return instance;
    }

    public int getVersion() {
        return version;
    }

    // Non-positive versions are ignored.
    public void setVersion(int version) {
        if (version <= 0) return;
        this.version = version;
    }

    private int version;
}
