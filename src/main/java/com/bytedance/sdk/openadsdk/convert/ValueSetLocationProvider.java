/*
 * Adapts location data both ways. It wraps a ValueSet as a LocationProvider that reads latitude
 * and longitude from keys 262001 and 262002, and it writes a LocationProvider into an array under
 * those same keys.
 */
package com.bytedance.sdk.openadsdk.convert;

import android.util.SparseArray;

import com.bykv.core.api.proto.builder.ValueSetBuilder;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.LocationProvider;

public class ValueSetLocationProvider implements LocationProvider {

    private ValueSet values;

    public ValueSetLocationProvider(ValueSet values) {
        // Null is replaced by ValueSetBuilder.EMPTY so the getters never dereference null.
        this.values = values != null ? values : ValueSetBuilder.EMPTY;
    }

    @Override
    public double getLatitude() {
        return values.doubleValue(262001);
    }

    @Override
    public double getLongitude() {
        return values.doubleValue(262002);
    }

    public static SparseArray<Object> toSparseArray(LocationProvider locationProvider) {
        // Returns null, not an empty array, for a null provider.
        if (locationProvider == null) {
            return null;
        }
        ValueSetBuilder values = ValueSetBuilder.create();
        values.putDouble(262001, locationProvider.getLatitude());
        values.putDouble(262002, locationProvider.getLongitude());
        return values.build().sparseArray();
    }
}
