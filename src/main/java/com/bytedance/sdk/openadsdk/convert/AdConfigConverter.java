/*
 * Flattens an AdConfig into an integer-keyed SparseArray built through ValueSetBuilder. Most
 * fields are copied at conversion time. Plugin update config, age group, theme status and init
 * extra are instead stored as Suppliers that read the AdConfig again on each get(), so later
 * changes to those four reach the reader. The custom controller and the mediation config are
 * turned into nested SparseArrays by their own converters.
 */
package com.bytedance.sdk.openadsdk.convert;

import android.util.SparseArray;

import com.bykv.core.api.proto.builder.ValueSetBuilder;
import com.bytedance.sdk.openadsdk.AdConfig;
import com.bytedance.sdk.openadsdk.mediation.init.params.ConfigParams;

import java.util.Map;
import java.util.function.Supplier;

public class AdConfigConverter {

    public static SparseArray<Object> toSparseArray(AdConfig adConfig) {
        // A null config gives an empty array rather than null, so callers can read keys without a
        // null check.
        if (adConfig == null) {
            return new SparseArray<Object>();
        }
        ValueSetBuilder values = ValueSetBuilder.create();
        values.putString(261001, adConfig.getAppId());
        values.putString(261002, adConfig.getAppName());
        values.putBoolean(261003, adConfig.isPaid());
        values.putString(261004, adConfig.getKeywords());
        values.putString(261005, adConfig.getData());
        values.putInt(261006, adConfig.getTitleBarTheme());
        values.putBoolean(261007, adConfig.isAllowShowNotify());
        values.putBoolean(261008, adConfig.isDebug());
        values.putObject(261009, adConfig.getDirectDownloadNetworkType());
        values.putBoolean(261011, adConfig.isSupportMultiProcess());
        // No null check here, because TTCustomControllerConverter accepts a null controller and
        // still fills every key with defaults.
        values.putObject(261012, TTCustomControllerConverter.toSparseArray(adConfig.getCustomController()));
        // The anonymous Supplier captures adConfig and defers the read until get() is called; the
        // extra named method only forwards to it.
        values.putObject(261013, new Supplier<Integer>() {
            @Override
            public Integer get() {
                return getPluginUpdateConfig();
            }

            public Integer getPluginUpdateConfig() {
                return adConfig.getPluginUpdateConfig();
            }
        });
        values.putObject(261014, new Supplier<Integer>() {
            @Override
            public Integer get() {
                return getAgeGroup();
            }

            public Integer getAgeGroup() {
                return adConfig.getAgeGroup();
            }
        });
        values.putObject(261015, new Supplier<Integer>() {
            @Override
            public Integer get() {
                return getThemeStatus();
            }

            public Integer getThemeStatus() {
                return adConfig.getThemeStatus();
            }
        });
        // A missing mediation config is stored as a null value under this key, not as an empty
        // array.
        values.putObject(261016, adConfig.getMediationConfig() != null ? ConfigParams.toSparseArray(adConfig.getMediationConfig()) : null);
        values.putBoolean(261017, adConfig.isUseMediation());
        values.putObject(261018, new Supplier<Map<String, Object>>() {
            @Override
            public Map<String, Object> get() {
                return getInitExtra();
            }

            public Map<String, Object> getInitExtra() {
                return adConfig.getInitExtra();
            }
        });
        return values.build().sparseArray();
    }
}
