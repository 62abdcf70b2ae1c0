/*
 * Declares an empty final class with no fields or methods.
 */
package androidx.core.util;

public final class Oo0 {
}
