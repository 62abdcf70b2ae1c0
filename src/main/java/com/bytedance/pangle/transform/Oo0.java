/*
 * Declares an empty final class with no fields or methods.
 */
package com.bytedance.pangle.transform;

public final class Oo0 {
}
