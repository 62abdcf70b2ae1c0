/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.gyf.immersionbar;

public final class O88 {
}
