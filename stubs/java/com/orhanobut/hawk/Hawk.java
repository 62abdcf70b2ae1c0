// Stand-in for Hawk 1.x (library not served): only the members this app calls; values are kept as
// Gson JSON in SharedPreferences together with their class names, so get() returns the stored type.
package com.orhanobut.hawk;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps each value as a header of class names, then '@', then Gson JSON. For example, an ArrayList
 * of two Strings is stored as 'java.util.ArrayList;java.lang.String@[...]', and get rebuilds that
 * parameterized type from the header. A map or collection is therefore typed from its first entry
 * only.
 */
public final class Hawk {
    private static final Gson GSON = new Gson();
    private static final String SEPARATOR = "@";
    static volatile Storage storage;

    private Hawk() {
    }

    public static HawkBuilder init(Context context) {
        return new HawkBuilder(context);
    }

    public static boolean isBuilt() {
        return storage != null;
    }

    /** Stores value under key; a null value removes the key. */
    public static <T> boolean put(String key, T value) {
        if (value == null) {
            return remove(key);
        }
        String head;
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            Map.Entry<?, ?> first = map.isEmpty() ? null : map.entrySet().iterator().next();
            head = containerName(value) + ";" + classOf(first == null ? null : first.getKey())
                    + ";" + classOf(first == null ? null : first.getValue());
        } else if (value instanceof Collection) {
            Collection<?> collection = (Collection<?>) value;
            head = containerName(value) + ";" + classOf(collection.isEmpty() ? null : collection.iterator().next());
        } else {
            head = value.getClass().getName();
        }
        return storage().put(key, head + SEPARATOR + GSON.toJson(value));
    }

    /** The stored value, or null when the key is absent or cannot be read back. */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key) {
        String stored = storage().get(key);
        int at = stored == null ? -1 : stored.indexOf(SEPARATOR);
        if (at < 0) {
            return null;
        }
        try {
            String[] names = stored.substring(0, at).split(";");
            Class<?> raw = Class.forName(names[0]);
            Type type = raw;
            if (names.length == 3) {
                type = TypeToken.getParameterized(raw, Class.forName(names[1]), Class.forName(names[2])).getType();
            } else if (names.length == 2) {
                type = TypeToken.getParameterized(raw, Class.forName(names[1])).getType();
            }
            return (T) GSON.fromJson(stored.substring(at + 1), type);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    public static boolean contains(String key) {
        return storage().contains(key);
    }

    public static boolean remove(String key) {
        return storage().remove(key);
    }

    /** A java.util container class Gson can rebuild, e.g. ArrayList for what Arrays.asList returns. */
    private static String containerName(Object value) {
        String name = value.getClass().getName();
        if (name.startsWith("java.util.") && !name.contains("$")) {
            return name;
        }
        if (value instanceof List) {
            return ArrayList.class.getName();
        }
        return value instanceof Set ? LinkedHashSet.class.getName() : LinkedHashMap.class.getName();
    }

    private static String classOf(Object o) {
        return o == null ? Object.class.getName() : o.getClass().getName();
    }

    private static Storage storage() {
        if (storage == null) {
            throw new IllegalStateException("Hawk is not built. Call Hawk.init(context)...build() first.");
        }
        return storage;
    }
}
