/*
 * Declares an empty final class with no fields or methods.
 */
package com.bytedance.sdk.component.jk.s.zb;

public final class Oo0 {
}
