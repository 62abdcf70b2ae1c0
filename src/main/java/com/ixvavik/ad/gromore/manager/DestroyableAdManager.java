package com.ixvavik.ad.gromore.manager;

/**
 * An ad manager that AdLifecycleRegistry can destroy, alone or with its owner.
 */
public interface DestroyableAdManager {
    void destoryAd();
}
