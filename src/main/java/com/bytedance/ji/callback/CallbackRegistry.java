/*
 * Keeps crash-callback state in one place: an optional crash handler, string extras,
 * per-crash-type data providers and several object lists, each getter handing out the live field
 * rather than a copy.
 */
package com.bytedance.ji.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 回调项的注册表
 */
public class CallbackRegistry {
    private Map<CrashType, List<ExtraDataProvider>> listeners = new HashMap<>();

    private Map<String, String> extras = new HashMap<>();

    /**
     * Copy-on-write lists let one thread loop over a snapshot while another adds items, without
     * errors.
     */
    private final List<Object> createHooks = new CopyOnWriteArrayList<>();

    private final List<Object> pendingEvents = new CopyOnWriteArrayList<>();

    private final List<Object> tempObjects = new CopyOnWriteArrayList<>();

    private final List<Object> sharedObjects = new CopyOnWriteArrayList<>();

    private CrashHandler crashHandler = null;

    /**
     * Only code in this package can set this, and passing null clears it.
     */
    void setCrashHandler(CrashHandler paramCrashHandler) {
        crashHandler = paramCrashHandler;
    }

    @NonNull
    public List<Object> getSharedObjects() {
        return sharedObjects;
    }

    void putExtras(Map<? extends String, ? extends String> paramMap) {
        // Keys already present take the new values.
        extras.putAll(paramMap);
    }

    @Nullable
    public CrashHandler getCrashHandler() {
        return crashHandler;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    @Nullable
    public List<ExtraDataProvider> getListeners(CrashType paramCrashType) {
        return listeners.get(paramCrashType);
    }

    @NonNull
    public List<Object> getPendingEvents() {
        return pendingEvents;
    }
}
