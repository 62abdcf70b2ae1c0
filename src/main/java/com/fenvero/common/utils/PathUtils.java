/*
 * Checks whether a path names an existing file or directory, treating null or empty as absent.
 */
package com.fenvero.common.utils;

import android.text.TextUtils;

import java.io.File;

public class PathUtils {

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
