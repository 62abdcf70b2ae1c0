/*
 * Collects int-keyed values in a SparseArray and wraps them in a PluginValueSet whose typed
 * getters read that array. When a key has no non-null value there, the getters ask an optional
 * fallback set instead. Getters unwrap Supplier entries before checking the type and return the
 * caller's default when the type does not match. The key count merges own and fallback keys and is
 * cached until remove is called. The global SdkVersion value decides how sparseArray() and
 * objectValue treat wrapped storage and suppliers, so setting it beforehand changes their results.
 */
package com.sdk.version.valueset;

import android.util.SparseArray;

import com.sdk.version.SdkVersion;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.v.s.ji_2;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

public class PluginValueSetBuilder {

    /**
     * One shared instance built from a zero-capacity array with no fallback, so a remove on it is
     * seen by every holder.
     */
    public static final PluginValueSet EMPTY = PluginValueSetBuilder.createWithCapacity(0).build();
    /**
     * Its apply reads a Class from key -99999985 of the given array and yields a zero of that
     * type, or null.
     */
    public static final Function<SparseArray<Object>, Object> DEFAULT_FUNCTION = new DefaultValueFunction();
    /**
     * Handed unchanged to every built set, so puts made after build() show through sets already
     * built.
     */
    private final SparseArray<Object> sparseArray;
    private PluginValueSet fallback;

    /**
     * Only createWithFallback uses this constructor; the one-argument constructor leaves fallback
     * null.
     */
    private PluginValueSetBuilder(SparseArray<Object> sparseArray, PluginValueSet fallback) {
        this.sparseArray = sparseArray;
        this.fallback = fallback;
    }

    public static final PluginValueSetBuilder create() {
        return new PluginValueSetBuilder(new SparseArray<>());
    }

    public static final PluginValueSetBuilder createWithFallback(PluginValueSet fallback) {
        return new PluginValueSetBuilder(new SparseArray<>(), fallback);
    }

    public static final PluginValueSetBuilder createWithCapacity(int capacity) {
        return new PluginValueSetBuilder(new SparseArray<>(capacity));
    }

    /**
     * Adopts the caller's array without copying, so the caller and the built sets share it; a null
     * array is replaced by a new empty one.
     */
    public static final PluginValueSetBuilder wrap(SparseArray<Object> sparseArray) {
        return new PluginValueSetBuilder(sparseArray);
    }

    public PluginValueSetBuilder putFloat(int key, float value) {
        // Boxed as Float; floatValue matches only Float, so a number put with putDouble reads back
        // there as the default.
        this.sparseArray.put(key, value);
        return this;
    }

    public PluginValueSetBuilder putInt(int key, int value) {
        // Boxed as Integer, and the getters never convert types, so longValue on this key returns
        // its default.
        this.sparseArray.put(key, value);
        return this;
    }

    public PluginValueSetBuilder putObject(int key, Object value) {
        this.sparseArray.put(key, value);
        return this;
    }

    public PluginValueSetBuilder putDouble(int key, double value) {
        this.sparseArray.put(key, value);
        return this;
    }

    public PluginValueSetBuilder putBoolean(int key, boolean value) {
        this.sparseArray.put(key, value);
        return this;
    }

    public PluginValueSetBuilder putString(int key, String value) {
        // A null string is stored as a null entry, which the getters treat like a missing key and
        // pass on to the fallback.
        this.sparseArray.put(key, value);
        return this;
    }

    public PluginValueSet build() {
        // Each call makes a new set over the same array and the current fallback; sets built this
        // way do not share a cached key count.
        return new PluginValueSetImpl(sparseArray, fallback);
    }

    private PluginValueSetBuilder(SparseArray<Object> sparseArray) {
        if (sparseArray == null) {
            sparseArray = new SparseArray<>();
        }
        this.sparseArray = sparseArray;
    }

    private static final class PluginValueSetImpl implements PluginValueSet {

        private final SparseArray<Object> values;
        /**
         * -1 means not yet counted; keys() fills it in and remove() resets it.
         */
        private int keyCount = -1;
        private PluginValueSet fallback;

        @Override
        public <T extends Object> T[] arrayValue(int key, Class<T> cls) {
            Object value = values.get(key);
            // Arrays are never unwrapped from a Supplier, and a local value of the wrong type
            // returns null without consulting the fallback.
            if (value == null) {
                if (fallback != null) {
                    return fallback.arrayValue(key, cls);
                }
                return null;
            }
            Class<?> clazz = value.getClass();
            // Example: a stored String[] requested with Object.class matches because Object is
            // assignable from String; requested with Integer.class it gives null, as does any
            // non-array value.
            if (clazz.isArray() && cls.isAssignableFrom(clazz.getComponentType())) {
                return (T[]) value;
            }
            return null;
        }

        @Override
        public boolean booleanValue(int key) {
            return booleanValue(key, false);
        }

        @Override
        public boolean containsKey(int key) {
            // Uses indexOfKey rather than get, so a key put with a null value counts as present
            // here even though the getters treat it as missing.
            int index = values.indexOfKey(key);
            if (index < 0 && fallback != null) {
                return fallback.containsKey(key);
            }
            return index >= 0;
        }

        @Override
        public double doubleValue(int key) {
            Object value = values.get(key);
            // A null local value, absent or stored as null, goes to the fallback; with no fallback
            // it falls through to 0.0.
            if (value == null && fallback != null) {
                return fallback.doubleValue(key);
            }
            // Unlike objectValue, this unwraps every Supplier, including one that is also a
            // Function or ValueSet, and the supplied value must itself be a Double.
            if (value instanceof Supplier) {
                value = ((Supplier<?>) value).get();
            }
            return value instanceof Double ? (double) value : 0.0d;
        }

        @Override
        public float floatValue(int key) {
            return floatValue(key, 0.0f);
        }

        @Override
        public int intValue(int key) {
            return intValue(key, 0);
        }

        @Override
        public boolean isEmpty() {
            return size() <= 0;
        }

        @Override
        public Set<Integer> keys() {
            int size = values.size();
            // A set makes a key held both locally and in the fallback count once: own keys {1, 2}
            // plus fallback keys {2, 3} give {1, 2, 3} and a count of 3.
            Set<Integer> set = new HashSet<>();
            for (int index = 0; index < size; index++) {
                set.add(values.keyAt(index));
            }
            if (fallback != null) {
                set.addAll(fallback.keys());
            }
            keyCount = set.size();
            return set;
        }

        @Override
        public long longValue(int key) {
            return longValue(key, 0L);
        }

        @Override
        public <T extends Object> T objectValue(int key, Class<T> cls) {
            Object value = values.get(key);
            if (value == null && fallback != null) {
                return fallback.objectValue(key, cls);
            }
            // Only objectValue unwraps through isLazyValue, so its result depends on the global
            // version.
            if (isLazyValue(value)) {
                value = ((Supplier<?>) value).get();
            }
            // isInstance is false for null, so a missing key with no fallback, or a supplier
            // yielding null, returns null.
            if (cls.isInstance(value)) {
                return (T) value;
            }
            return null;
        }

        @Override
        public void remove(int key) {
            // Only the local entry goes, so a key also in the fallback still reads through; the
            // builder sees the removal because the array is shared.
            values.remove(key);
            keyCount = -1;
        }

        @Override
        public int size() {
            // Counts lazily; after the first count, puts made through the builder do not change
            // the result until remove or keys runs again.
            if (keyCount < 0) {
                keys();
            }
            return keyCount;
        }

        @Override
        public SparseArray<Object> sparseArray() {
            // With the version never set it is 0, below 6803, so the ji_2 wrapper is returned
            // whenever legacy storage is found; from 6803 upward the merged copy below is built.
            if (SdkVersion.getInstance().getVersion() < 6803 && usesLegacyStorage()) {
                return new ji_2<>(this);
            }

            // Fallback entries first, so own entries override them.
            SparseArray<Object> result = new SparseArray<>();
            if (fallback != null) {
                // Recurses through the fallback's own sparseArray, so a chain of fallbacks is
                // flattened with the nearest set winning each key.
                SparseArray<Object> fb = fallback.sparseArray();
                if (fb != null && fb.size() > 0) {
                    for (int i = 0; i < fb.size(); i++) {
                        result.put(fb.keyAt(i), fb.valueAt(i));
                    }
                }
            }

            if (values != null && values.size() > 0) {
                for (int i = 0; i < values.size(); i++) {
                    result.put(values.keyAt(i), values.valueAt(i));
                }
            }

            // A new array holding the same value references; putting into it leaves this set
            // unchanged.
            return result;
        }

        @Override
        public String stringValue(int key) {
            return stringValue(key, null);
        }

        private PluginValueSetImpl(SparseArray<Object> values, PluginValueSet fallback) {
            this.values = values;
            this.fallback = fallback;
        }

        @Override
        public boolean booleanValue(int key, boolean def) {
            Object value = values.get(key);
            if (value == null && fallback != null) {
                // The caller's default is passed on, so it comes back when neither set holds a
                // Boolean for the key.
                return fallback.booleanValue(key, def);
            }
            if (value instanceof Supplier) {
                value = ((Supplier<?>) value).get();
            }
            return value instanceof Boolean ? (boolean) value : def;
        }

        @Override
        public float floatValue(int key, float def) {
            Object value = values.get(key);
            if (value == null && fallback != null) {
                return fallback.floatValue(key, def);
            }
            if (value instanceof Supplier) {
                value = ((Supplier<?>) value).get();
            }
            return value instanceof Float ? (float) value : def;
        }

        @Override
        public int intValue(int key, int def) {
            Object value = values.get(key);
            if (value == null && fallback != null) {
                return fallback.intValue(key, def);
            }
            if (value instanceof Supplier) {
                value = ((Supplier<?>) value).get();
            }
            return value instanceof Integer ? (int) value : def;
        }

        private boolean isVersionInRange() {
            // True for 6803 through 6999: 6803 qualifies, 7000 does not.
            return SdkVersion.getInstance().getVersion() >= 6803 &&
                    SdkVersion.getInstance().getVersion() < 7000;
        }

        private boolean usesLegacyStorage() {
            // Tests the fallback by calling its sparseArray(); when the fallback is another set
            // from this builder, that builds a merged copy or wrapper on each check.
            return values instanceof ji_2 ||
                    (fallback != null && fallback.sparseArray() instanceof ji_2);
        }

        // In the 6803..6999 range, value sets that are also suppliers are not unwrapped.
        private boolean isLazyValue(Object value) {
            if (isVersionInRange()) {
                return value instanceof Supplier &&
                        !(value instanceof Function) &&
                        !(value instanceof ValueSet);
            }
            // Outside that range a ValueSet that is also a Supplier is unwrapped; in every range a
            // Supplier that is also a Function is returned as is.
            return value instanceof Supplier && !(value instanceof Function);
        }

        @Override
        public long longValue(int key, long def) {
            Object value = values.get(key);
            if (value == null && fallback != null) {
                return fallback.longValue(key, def);
            }
            if (value instanceof Supplier) {
                value = ((Supplier<?>) value).get();
            }
            return value instanceof Long ? (long) value : def;
        }

        @Override
        public String stringValue(int key, String def) {
            Object value = values.get(key);
            if (value == null && fallback != null) {
                return fallback.stringValue(key, def);
            }
            if (value instanceof Supplier) {
                value = ((Supplier<?>) value).get();
            }
            // Only values stored as String match; a StringBuilder or other CharSequence yields the
            // default.
            return value instanceof String ? value.toString() : def;
        }
    }

    // Returns a zero value of the type stored under the result-type key.
    private static final class DefaultValueFunction<T, R> implements Function<T, R> {

        @Override
        public R apply(T t) {
            // Any argument that is not a SparseArray gives null.
            if (t instanceof SparseArray<?>) {
                // The entry must be a Class or absent; any other type makes this cast throw
                // ClassCastException.
                Class<?> cls = (Class<?>) ((SparseArray<?>) t).get(-99999985);
                // Boxed and primitive classes both match, so Integer.class and int.class each
                // yield Integer 0; a class such as String.class falls through to null.
                if (cls == Boolean.class || cls == Boolean.TYPE) {
                    return (R) Boolean.FALSE;

                } else if (cls == Integer.class || cls == Integer.TYPE) {
                    return (R) Integer.valueOf(0);

                } else if (cls == Long.class || cls == Long.TYPE) {
                    return (R) Long.valueOf(0l);

                } else if (cls == Double.class || cls == Double.TYPE) {
                    return (R) Double.valueOf(0.0d);

                } else if (cls == Float.class || cls == Float.TYPE) {
                    return (R) Float.valueOf(0.0f);
                }
            }
            return null;
        }
    }
}
