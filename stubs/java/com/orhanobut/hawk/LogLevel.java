// Stand-in for Hawk 1.x (library not served): only the members this app calls.
package com.orhanobut.hawk;

public enum LogLevel {
    FULL,
    NONE
}
