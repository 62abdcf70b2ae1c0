/*
 * Packs a privacy config into a keyed SparseArray whose five entries are Suppliers, so each app
 * list, IMEI list or flag is read from the config only when a reader calls get. A null config
 * gives null, not an empty array.
 */
package com.bytedance.sdk.openadsdk.mediation.init.params;

import android.util.SparseArray;

import com.bykv.common.proto.values.builder.ValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

import java.util.List;
import java.util.function.Supplier;

public class PrivacyConfigParams {

    public static final SparseArray<Object> toSparseArray(IMediationPrivacyConfig config) {
        ValueSetBuilder builder = ValueSetBuilder.create();
        if (config == null) {
            return null;
        }
        // Keys 262114 to 262118 run in sequence, one per config getter, and the list entries hand
        // out whatever List the config returns at read time.
        builder.putObject(262114, new Supplier<List<String>>() {
            @Override
            public List<String> get() {
                return customAppList();
            }

            public List<String> customAppList() {
                return config.getCustomAppList();
            }
        });
        builder.putObject(262115, new Supplier<List<String>>() {
            @Override
            public List<String> get() {
                return customDevImeis();
            }

            public List<String> customDevImeis() {
                return config.getCustomDevImeis();
            }
        });
        builder.putObject(262116, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return canUseOaid();
            }

            public Boolean canUseOaid() {
                return config.isCanUseOaid();
            }
        });
        builder.putObject(262117, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return limitPersonalAds();
            }

            public Boolean limitPersonalAds() {
                return config.isLimitPersonalAds();
            }
        });
        builder.putObject(262118, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return programmaticRecommend();
            }

            public Boolean programmaticRecommend() {
                return config.isProgrammaticRecommend();
            }
        });
        // The array holds the suppliers themselves, not their values, so a reader must call get on
        // each entry to obtain the current setting.
        return builder.build().sparseArray();
    }

}
