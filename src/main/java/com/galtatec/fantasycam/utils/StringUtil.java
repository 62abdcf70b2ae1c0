/*
 * Null-safe string checks where null and "" count as empty, so the numeric and Base64 tests both
 * return false on empty input.
 */
package com.galtatec.fantasycam.utils;

import android.util.Base64;

public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isNumeric(String str) {
        // Matches an optional minus, digits and an optional fraction: "-3.5" passes, while ".5",
        // "3." and "1e3" fail.
        return !isEmpty(str) && str.matches("-?\\d+(\\.\\d+)?");
    }

    /**
     * True when str decodes as Base64.
     */
    public static boolean isBase64(String str) {
        if (isEmpty(str)) return false;
        try {
            Base64.decode(str, Base64.DEFAULT);
            return str.matches("^[A-Za-z0-9+/\\r\\n]*={0,2}$");
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
