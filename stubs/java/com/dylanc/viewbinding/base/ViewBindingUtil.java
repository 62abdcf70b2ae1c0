// Stand-in for ViewBindingKTX (library not served): only the members this app calls.
package com.dylanc.viewbinding.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Takes the binding class from the first ViewBinding type argument found up the superclass chain;
 * a failing inflate call surfaces wrapped in IllegalStateException, where the library rethrows the
 * inflate method's own exception.
 */
public class ViewBindingUtil {
    private ViewBindingUtil() {
    }

    /**
     * Inflates the ViewBinding named by a type argument of genericOwner's class (or of its nearest
     * superclass that has one) through that binding's static inflate(LayoutInflater).
     */
    public static <VB extends ViewBinding> VB inflateWithGeneric(Object genericOwner, LayoutInflater layoutInflater) {
        return inflate(genericOwner, new Class<?>[]{LayoutInflater.class}, layoutInflater);
    }

    /** As above, through inflate(LayoutInflater, ViewGroup, boolean). */
    public static <VB extends ViewBinding> VB inflateWithGeneric(Object genericOwner, LayoutInflater layoutInflater,
                                                                 ViewGroup parent, boolean attachToParent) {
        return inflate(genericOwner, new Class<?>[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                layoutInflater, parent, attachToParent);
    }

    @SuppressWarnings("unchecked")
    private static <VB extends ViewBinding> VB inflate(Object genericOwner, Class<?>[] types, Object... args) {
        for (Class<?> c = genericOwner.getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                    try {
                        Method inflate = ((Class<?>) arg).getMethod("inflate", types);
                        return (VB) inflate.invoke(null, args);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Cannot inflate " + arg, e);
                    }
                }
            }
        }
        throw new IllegalArgumentException("There is no generic of ViewBinding.");
    }
}
