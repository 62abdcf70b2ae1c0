/*
 * Converts values between two calling styles: plain java.util.function.Function objects that take
 * an integer-keyed SparseArray, and the Bridge, ValueSet, Result and EventListener interfaces. The
 * wrapFunction*, toValueSet and toResult methods go from the function side to the bridge side,
 * while wrapBridge* and fromResult go back. Both directions also swap class tokens (Function.class
 * with Bridge.class, SparseArray.class with ValueSet.class), so a requested return type is
 * translated as well. Conversion is recursive: toValueSet hands each entry to putValue, which
 * calls back into toValueSet, toResult, wrapFunctionMap and wrapFunctionValue for nested values.
 * All methods are static and keep no state.
 */
package com.bytedance.sdk.openadsdk.bridge.convert;

import android.util.SparseArray;

import com.sdk.version.valueset.ResultBuilder;
import com.bykv.runtime.proto.impl.valueset.ValueSetBuilder;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.EventListener;
import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.plugin.ExtendedSparseArray;
import com.bytedance.sdk.openadsdk.plugin.bridge.BridgeWrapper;
import com.bytedance.sdk.openadsdk.plugin.bridge.EventListenerWrapper;
import com.bytedance.sdk.openadsdk.plugin.bridge.FlaggedFunctionWrapper;
import com.bytedance.sdk.openadsdk.plugin.bridge.FunctionWrapper;
import com.bytedance.sdk.openadsdk.plugin.bridge.ValueSetWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.LongSupplier;
import java.util.function.Supplier;

public class ObjectBridgeConverter {

    /**
     * Builds a new map with the same keys, converting each value by its runtime type and leaving
     * the input map unchanged. Anything other than a Map fails the cast.
     */
    public static Object wrapFunctionMap(Object obj) {
        Map<Object, Object> objectMap = (Map<Object, Object>) obj;
        Map<Object, Object> convertedMap = new HashMap<>();

        objectMap.forEach(new BiConsumer<Object, Object>() {
            @Override
            public void accept(Object key, Object value) {
                // Functions are tested first. Only those that also implement LongSupplier are
                // asked for the marker, so a plain Function never has getAsLong called.
                if (value instanceof Function) {
                    // functions reporting this marker value get the flagged wrapper
                    if (value instanceof LongSupplier
                        && ((LongSupplier) value).getAsLong() == -99999981L) {
                        convertedMap.put(key, new FlaggedFunctionWrapper((Function) value));
                    } else {
                        convertedMap.put(key, new FunctionWrapper((Function) value));
                    }
                } else if (value instanceof SparseArray) {
                    // Nested arrays are converted recursively. Lists and nested maps reach the
                    // last branch and are copied unconverted, unlike in putValue.
                    convertedMap.put(key, toValueSet((SparseArray<Object>) value));
                } else if (value == Function.class) {
                    convertedMap.put(key, Bridge.class);
                } else if (value == SparseArray.class) {
                    convertedMap.put(key, ValueSet.class);
                } else {
                    convertedMap.put(key, value);
                }
            }
        });

        return convertedMap;
    }


    /**
     * Rebuilds a Result from the four keys that fromResult and FunctionEventListener write: code,
     * message, success flag and a nested values array. Null input gives null.
     */
    public static Result toResult(SparseArray<Object> sparseArray) {
        if (sparseArray == null) {
            return null;
        }
        ValueSet valueSet = ValueSetBuilder.fromSparseArray(sparseArray).build();
        // The values entry is converted again by toValueSet, so functions inside it are wrapped
        // too. A ValueSetWrapper written by fromResult satisfies the SparseArray.class request,
        // because it is a SparseArray.
        return ResultBuilder.create()
            .setCode(valueSet.intValue(-999900))
            .setMessage(valueSet.stringValue(-999901))
            .setSuccess(valueSet.booleanValue(-999903))
            .setValues(toValueSet(valueSet.objectValue(-999902, SparseArray.class)))
            .build();
    }

    /**
     * Mirror of wrapFunctionMap for the other direction: Bridge, ValueSet and EventListener values
     * are wrapped, and the two class tokens are swapped back. Every other value, including nested
     * maps and lists, is copied unchanged.
     */
    public static Object wrapBridgeMap(Object obj) {
        Map<Object, Object> objectMap = (Map<Object, Object>) obj;
        Map<Object, Object> convertedMap = new HashMap<>();

        objectMap.forEach(new BiConsumer<Object, Object>() {
            @Override
            public void accept(Object key, Object value) {
                if (value instanceof Bridge) {
                    convertedMap.put(key, new BridgeWrapper((Bridge) value));
                } else if (value instanceof ValueSet) {
                    convertedMap.put(key, new ValueSetWrapper<>((ValueSet) value));
                } else if (value instanceof EventListener) {
                    convertedMap.put(key, new EventListenerWrapper((EventListener) value));
                } else if (value == Bridge.class) {
                    convertedMap.put(key, Function.class);
                } else if (value == ValueSet.class) {
                    convertedMap.put(key, SparseArray.class);
                } else {
                    convertedMap.put(key, value);
                }
            }
        });

        return convertedMap;
    }


    /**
     * Copies every entry into a fresh builder through putValue, which converts each value
     * recursively. Null input gives null, and an empty array gives a ValueSet with no entries.
     */
    public static ValueSet toValueSet(SparseArray<Object> sparseArray) {
        if (sparseArray == null) {
            return null;
        }
        ValueSetBuilder builder = ValueSetBuilder.create();

        //处理原始 SparseArray 中的键值对
        for (int i = 0; i < sparseArray.size(); i++) {
            int key = sparseArray.keyAt(i);
            Object value = sparseArray.get(key);
            putValue(builder, key, value);
        }

        //处理扩展的额外 SparseArray
        if (sparseArray instanceof ExtendedSparseArray) {
            // Extras are added after the main entries, so for a key present in both, the builder
            // receives the extras value last.
            SparseArray<Object> extraSparseArray = ((ExtendedSparseArray) sparseArray).getExtras();
            if (extraSparseArray != null && extraSparseArray.size() > 0) {
                for (int i = 0; i < extraSparseArray.size(); i++) {
                    int key = extraSparseArray.keyAt(i);
                    Object value = extraSparseArray.get(key);
                    putValue(builder, key, value);
                }
            }
        }

        return builder.build();
    }

    /**
     * Chooses one conversion per value, and the order of the tests decides which one applies. For
     * example, a Function that is also a Supplier takes the Function branch.
     */
    private static void putValue(ValueSetBuilder builder, int key, Object value) {
        boolean isFunction = value instanceof Function;
        if (isFunction) {
            // functions reporting this marker value get the flagged wrapper
            if (value instanceof LongSupplier
                && ((LongSupplier) value).getAsLong() == -99999981L) {
                builder.putObject(key, new FlaggedFunctionWrapper((Function) value));
            } else {
                builder.putObject(key, new FunctionWrapper((Function) value));
            }
        } else if (value instanceof SparseArray) {
            // this key carries a serialized Result rather than a plain value set
            if (key == -99999979) {
                builder.putObject(key, toResult((SparseArray<Object>) value));
            } else {
                builder.putObject(key, toValueSet((SparseArray<Object>) value));
            }
        } else if (value instanceof Supplier && !isFunction && !(value instanceof ValueSet)) {
            builder.putObject(key, new Supplier<Object>() {
                @Override
                public Object get() {
                    return ObjectBridgeConverter.wrapFunctionValue(((Supplier<Object>) value).get());
                }
            });
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            // A list is wrapped only if its first element is a Function, and then every element is
            // cast, so such a list must hold only Functions. Its elements get the plain
            // FunctionWrapper without the marker check, and an empty list is stored as it is.
            if (!list.isEmpty() && list.get(0) instanceof Function) {
                List<Object> wrappedList = new ArrayList<>();
                for (Object o : list) {
                    Function function = (Function) o;
                    wrappedList.add(new FunctionWrapper(function));
                }
                builder.putObject(key, wrappedList);
            } else {
                builder.putObject(key, value);
            }
        } else if (value instanceof Map) {
            builder.putObject(key, ObjectBridgeConverter.wrapFunctionMap(value));
        } else {
            builder.putObject(key, value);
        }
    }


    /**
     * Converts a single value returned by the function side. It applies the tests from putValue,
     * minus the Supplier case and the marker check, and swaps class tokens. Anything else,
     * including null, is returned as it is.
     */
    public static Object wrapFunctionValue(Object obj) {
        if (obj instanceof Function) {
            return new FunctionWrapper((Function) obj);
        }

        if (obj instanceof SparseArray) {
            return toValueSet((SparseArray<Object>) obj);
        }

        if (obj instanceof List) {
            List<?> list = (List<?>) obj;
            if (list.isEmpty() || !(list.get(0) instanceof Function)) {
                return obj;
            }
            List<Object> wrappedList = new ArrayList<>();
            for (Object o : list) {
                Function function = (Function) o;
                wrappedList.add(new FunctionWrapper(function));
            }
            return wrappedList;
        }

        if (obj instanceof Map) {
            return ObjectBridgeConverter.wrapFunctionMap(obj);
        }

        if (obj == Function.class) {
            return Bridge.class;
        }
        if (obj == SparseArray.class) {
            return ValueSet.class;
        }

        return obj;
    }

    /**
     * Sends the same request that FunctionBridgeManager.values uses: type -99999986 with
     * SparseArray.class as the return class. It never returns null, because a null function or a
     * reply that is not a SparseArray gives a new empty array.
     */
    public static SparseArray<Object> invokeFunction(Function<SparseArray<Object>, Object> function) {
        if (function == null) {
            return new SparseArray<>();
        }
        SparseArray<Object> sparseArray = new SparseArray<>();
        sparseArray.put(-99999987, -99999986);
        sparseArray.put(-99999985, SparseArray.class);

        Object res = function.apply(sparseArray);
        if (res instanceof SparseArray) {
            return (SparseArray<Object>) res;
        }
        return new SparseArray<>();
    }


    /**
     * Reverse of wrapFunctionValue for values leaving the bridge side. An EventListener is wrapped
     * only inside a map, through wrapBridgeMap, and not when passed here directly.
     */
    public static Object wrapBridgeValue(Object obj) {
        if (obj instanceof Bridge) {
            return new BridgeWrapper((Bridge) obj);
        }

        if (obj instanceof ValueSet) {
            return new ValueSetWrapper<>((ValueSet) obj);
        }

        if (obj instanceof List) {
            List<?> list = (List<?>) obj;
            if (list.isEmpty() || !(list.get(0) instanceof Bridge)) {
                return obj;
            }
            List<BridgeWrapper> wrappedList = new ArrayList<>();
            for (Object o : list) {
                wrappedList.add(new BridgeWrapper((Bridge) o));
            }
            return wrappedList;
        }

        if (obj instanceof Map) {
            return ObjectBridgeConverter.wrapBridgeMap(obj);
        }

        if (obj == Bridge.class) {
            return Function.class;
        }
        if (obj == ValueSet.class) {
            return SparseArray.class;
        }

        return obj;
    }

    /**
     * Writes the four keys that toResult reads back. The values are wrapped in a ValueSetWrapper,
     * which is itself a SparseArray.
     */
    public static SparseArray<Object> fromResult(Result res) {
        if (res == null) {
            return null;
        }
        SparseArray<Object> array = new SparseArray<>();
        array.put(-999900, res.code());
        array.put(-999901, res.message());
        array.put(-999903, res.isSuccess());
        array.put(-999902, new ValueSetWrapper<>(res.values()));
        return array;
    }


}
