/*
 * Returns its argument typed as whatever the caller's context infers, without a check.
 */
package com.taldenex.sdk.core;

public class UncheckedCast {
  @SuppressWarnings("unchecked")
  public static <OutT> OutT cast(Object in) {
    // A mismatched type fails only later, where the result is used.
    return (OutT) in;
  }

}
