/*
 * Reads a response array into four fields: success under -999903, code under -999900, message
 * under -999901, and data, a nested SparseArray under -999902 that is wrapped the same way as the
 * outer one.
 */
package com.bytedance.sdk.openadsdk.plugin;

import android.util.SparseArray;

import com.sdk.version.valueset.u30070u3007oO08;
import com.bykv.vk.openvk.api.proto.PluginValueSet;

public class PluginResponse {
    private String message;
    private boolean success;
    private PluginValueSet data;
    private int code;

    public PluginResponse(SparseArray<Object> array) {
        // A null array leaves every field at its Java default: message and data are null, success
        // is false and code is 0.
        if (array != null) {
            PluginValueSet parsedValueSet = u30070u3007oO08.〇〇ooO80(array).〇oOOo8();

            success = parsedValueSet.booleanValue(-999903);
            code = parsedValueSet.intValue(-999900);
            message = parsedValueSet.stringValue(-999901);
            data = u30070u3007oO08.〇〇ooO80(parsedValueSet.objectValue(-999902, SparseArray.class)).〇oOOo8();
        }
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public PluginValueSet getData() {
        return data;
    }

    public int getCode() {
        return code;
    }
}
