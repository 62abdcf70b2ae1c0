/*
 * Declares an empty final class with no fields or methods.
 */
package androidx.core.content.pm;

public final class O00
{
}
