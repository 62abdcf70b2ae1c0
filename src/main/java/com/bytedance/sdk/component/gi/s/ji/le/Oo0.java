/*
 * Declares an empty final class with no fields or methods.
 */
package com.bytedance.sdk.component.gi.s.ji.le;

public final class Oo0 {
}
