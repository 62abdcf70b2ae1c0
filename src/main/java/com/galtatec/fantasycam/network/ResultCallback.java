/*
 * Base for typed reply callbacks: the constructor captures the concrete type argument so that
 * ApiClient can have Gson build that type.
 */
package com.galtatec.fantasycam.network;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ResultCallback<T> {

    private final Type type;

    public ResultCallback() {
        type = resolveTypeArgument(getClass());
    }

    static Type resolveTypeArgument(Class<?> subclass) {
        Type subclassType = subclass.getGenericSuperclass();
        // Only the direct superclass is read, so use new ResultCallback<Foo>(){...}; a raw
        // subclass throws.
        if (subclassType instanceof ParameterizedType) {
            return ((ParameterizedType) subclassType).getActualTypeArguments()[0];
        }
        throw new RuntimeException("Missing type parameter.");
    }


    public abstract void onSuccess(T data);

    public abstract void onFailed(String code, String msg);

    public Type getType() {
        return type;
    }
}
