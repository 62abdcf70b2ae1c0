// Stand-in for Hawk 1.x (library not served): only the members this app calls.
package com.orhanobut.hawk;

/** Where Hawk keeps its serialized values. */
public interface Storage {
    boolean put(String key, String value);

    String get(String key);

    boolean remove(String key);

    boolean contains(String key);
}
