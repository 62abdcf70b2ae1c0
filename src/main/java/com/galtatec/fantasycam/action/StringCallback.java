/*
 * Single-method callback that hands back one String result.
 */
package com.galtatec.fantasycam.action;

public interface StringCallback {
  void onResult(String path);
}
