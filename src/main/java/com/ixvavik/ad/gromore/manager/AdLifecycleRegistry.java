/*
 * Keeps track of ad managers that implement DestroyableAdManager so they can be destroyed in bulk,
 * either all at once or per owner object. A manager goes into a global insertion-ordered set or
 * into a per-owner set held in a weak-keyed map, so an owner that is garbage collected drops its
 * entry without any destoryAd call. Each destroy path copies and clears the affected entries while
 * holding the collection's lock, then calls destoryAd on the copies after releasing it, so manager
 * code never runs under the registry locks. Every log call and every destoryAd call swallows
 * Throwable, so one failure never stops the rest.
 */
package com.ixvavik.ad.gromore.manager;

import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class AdLifecycleRegistry {
    /**
     * Holds managers registered without an owner; LinkedHashSet keeps registration order, and
     * destroyAll destroys these before any owner-held ones.
     */
    private static final Set<DestroyableAdManager> GLOBAL_REGISTRY = Collections.synchronizedSet(new LinkedHashSet<DestroyableAdManager>());
    /**
     * Maps an owner to its managers; keys are weakly held and each value set is created lazily in
     * register(owner, manager), and loops over its views hold the map's own lock as
     * Collections.synchronizedMap requires for iteration.
     */
    private static final Map<Object, Set<DestroyableAdManager>> OWNER_REGISTRY = Collections.synchronizedMap(new WeakHashMap<Object, Set<DestroyableAdManager>>());

    private AdLifecycleRegistry() {
    }

    public static void destroyAll() {
        List<DestroyableAdManager> toDestroy = new ArrayList<>();
        synchronized (GLOBAL_REGISTRY) {
            toDestroy.addAll(GLOBAL_REGISTRY);
            // Clearing inside the same lock as the snapshot means a register that comes in
            // afterwards lands in an empty set and is not destroyed by this call.
            GLOBAL_REGISTRY.clear();
        }
        synchronized (OWNER_REGISTRY) {
            for (Set<DestroyableAdManager> value : OWNER_REGISTRY.values()) {
                if (value != null) {
                    // The list is not deduplicated, so a manager held under two owners, or both
                    // globally and under an owner, gets destoryAd once per appearance.
                    toDestroy.addAll(value);
                }
            }
            OWNER_REGISTRY.clear();
        }
        try {
            KLog.d("GROMORE_AD", "[AdLifecycle] destroyAll total=" + toDestroy.size());
        } catch (Throwable ignored) {
        }
        // Runs outside both locks, so a manager's destoryAd can call unregister, which then finds
        // nothing left to remove.
        for (DestroyableAdManager manager : toDestroy) {
            try {
                manager.destoryAd();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * A null owner is a no-op; the remove happens under the map lock, so a second call for the
     * same owner takes the empty branch and only logs.
     */
    public static void destroyByOwner(Object owner) {
        if (owner == null) {
            return;
        }
        List<DestroyableAdManager> toDestroy;
        synchronized (OWNER_REGISTRY) {
            Set<DestroyableAdManager> set = OWNER_REGISTRY.remove(owner);
            if (set == null || set.isEmpty()) {
                try {
                    KLog.d("GROMORE_AD", "[AdLifecycle] destroyByOwner empty owner=" + owner.getClass().getSimpleName() + "@" + System.identityHashCode(owner));
                } catch (Throwable ignored) {
                }
                return;
            }
            toDestroy = new ArrayList<>(set);
            set.clear();
            try {
                KLog.d("GROMORE_AD", "[AdLifecycle] destroyByOwner owner=" + owner.getClass().getSimpleName() + "@" + System.identityHashCode(owner) + " count=" + toDestroy.size());
            } catch (Throwable ignored) {
            }
        }
        for (DestroyableAdManager manager : toDestroy) {
            try {
                manager.destoryAd();
            } catch (Throwable ignored) {
            }
        }
    }

    public static void register(DestroyableAdManager manager) {
        if (manager != null) {
            GLOBAL_REGISTRY.add(manager);
            try {
                KLog.d("GROMORE_AD", "[AdLifecycle] global register manager=" + manager.getClass().getSimpleName() + "@" + System.identityHashCode(manager) + " globalSize=" + GLOBAL_REGISTRY.size());
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Removes the manager from the global set and from every owner set that holds it; owner
     * entries whose sets become empty stay in the map until destroyByOwner or the owner's
     * collection removes them.
     */
    public static void unregister(DestroyableAdManager manager) {
        if (manager == null) {
            return;
        }
        GLOBAL_REGISTRY.remove(manager);
        synchronized (OWNER_REGISTRY) {
            for (Map.Entry<Object, Set<DestroyableAdManager>> entry : OWNER_REGISTRY.entrySet()) {
                Set<DestroyableAdManager> value = entry.getValue();
                if (value != null && value.remove(manager)) {
                    try {
                        KLog.d("GROMORE_AD", "[AdLifecycle] unregister manager=" + manager.getClass().getSimpleName() + "@" + System.identityHashCode(manager) + " from owner=" + entry.getKey().getClass().getSimpleName() + "@" + System.identityHashCode(entry.getKey()) + " remain=" + value.size());
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
    }

    /**
     * The get-then-put runs under the map lock so concurrent registers for one owner share a
     * single set; adding the same manager twice is a no-op, but one manager may sit in several
     * owners' sets.
     */
    public static void register(Object owner, DestroyableAdManager manager) {
        if (owner == null || manager == null) {
            return;
        }
        synchronized (OWNER_REGISTRY) {
            Set<DestroyableAdManager> value = OWNER_REGISTRY.get(owner);
            if (value == null) {
                value = Collections.synchronizedSet(new LinkedHashSet<DestroyableAdManager>());
                OWNER_REGISTRY.put(owner, value);
            }
            value.add(manager);
            try {
                KLog.d("GROMORE_AD", "[AdLifecycle] owner register owner=" + owner.getClass().getSimpleName() + "@" + System.identityHashCode(owner) + " manager=" + manager.getClass().getSimpleName() + "@" + System.identityHashCode(manager) + " ownerSetSize=" + value.size());
            } catch (Throwable ignored) {
            }
        }
    }
}
