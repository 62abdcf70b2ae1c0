/*
 * Copies a segment user-info object into a keyed SparseArray, reading every field once at call
 * time and not through suppliers, so replacing a field on the user info afterwards does not change
 * the array; null input yields null.
 */
package com.bytedance.sdk.openadsdk.mediation.init.params;

import android.util.SparseArray;

import com.bykv.common.proto.values.builder.ValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;

public class UserInfoParams {

    public static final SparseArray<Object> toSparseArray(MediationConfigUserInfoForSegment userInfo) {
        ValueSetBuilder builder = ValueSetBuilder.create();
        if (userInfo == null) {
            return null;
        }
        builder.putObject(265007, userInfo.getCustomInfos());
        builder.putString(265001, userInfo.getUserId());
        builder.putString(265002, userInfo.getChannel());
        builder.putString(265003, userInfo.getSubChannel());
        // Age goes in through putInt, the only int entry; the rest are strings, except the
        // custom-info object under 265007.
        builder.putInt(265004, userInfo.getAge());
        builder.putString(265005, userInfo.getGender());
        builder.putString(265006, userInfo.getUserValueGroup());

        return builder.build().sparseArray();
    }
}
