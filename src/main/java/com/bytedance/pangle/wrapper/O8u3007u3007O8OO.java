/*
 * Declares an empty final class with no fields or methods.
 */
package com.bytedance.pangle.wrapper;

public final class O8u3007u3007O8OO {
}
