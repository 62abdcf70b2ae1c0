/*
 * Declares an empty final class with no fields or methods.
 */
package androidx.core.graphics;

public final class o0oO0o0
{
}
