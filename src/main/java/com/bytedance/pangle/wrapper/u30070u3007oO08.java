/*
 * Declares an empty final class with no fields or methods.
 */
package com.bytedance.pangle.wrapper;

public final class u30070u3007oO08 {
}
