/*
 * Converts a mediation config into a SparseArray keyed by integers for the bridge. Most entries
 * are Suppliers that call the matching config getter only when get runs, so a reader sees the
 * config's values at read time. The user-info entry is instead converted right away into a nested
 * SparseArray by UserInfoParams. A null config yields null.
 */
package com.bytedance.sdk.openadsdk.mediation.init.params;

import android.util.SparseArray;

import com.bykv.common.proto.values.builder.ValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationConfig;

import java.util.Map;
import java.util.function.Supplier;

import org.json.JSONObject;

public class ConfigParams {

    /**
     * Each anonymous Supplier captures the config parameter, so the returned array keeps that
     * object reachable for as long as the array is held.
     */
    public static final SparseArray<Object> toSparseArray(IMediationConfig config) {
        ValueSetBuilder builder = ValueSetBuilder.create();
        if (config == null) {
            return null;
        }
        // get forwards through a named helper to the config getter; every supplier below follows
        // this same two-step pattern, so adding an entry means copying it under a new key.
        builder.putObject(264101, new Supplier<String>() {
            @Override
            public String get() {
                return publisherDid();
            }

            public String publisherDid() {
                return config.getPublisherDid();
            }
        });
        builder.putObject(264102, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return openAdnTest();
            }

            public Boolean openAdnTest() {
                return config.isOpenAdnTest();
            }
        });
        // Unlike the supplier entries, the user info is read now and nested as its own
        // SparseArray. The getter is called twice, and a null result stores null under 264103
        // without calling UserInfoParams.
        builder.putObject(264103, config.getMediationConfigUserInfoForSegment() != null ? UserInfoParams.toSparseArray(config.getMediationConfigUserInfoForSegment()) : null);
        builder.putObject(264104, new Supplier<Map<String, Object>>() {
            @Override
            public Map<String, Object> get() {
                return localExtra();
            }

            public Map<String, Object> localExtra() {
                return config.getLocalExtra();
            }
        });
        builder.putObject(264105, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return https();
            }

            public Boolean https() {
                return config.getHttps();
            }
        });
        // Readers receive whatever JSONObject the config returns at the time get is called; the
        // supplier itself makes no copy.
        builder.putObject(264106, new Supplier<JSONObject>() {
            @Override
            public JSONObject get() {
                return customLocalConfig();
            }

            public JSONObject customLocalConfig() {
                return config.getCustomLocalConfig();
            }
        });
        builder.putObject(264107, new Supplier<String>() {
            @Override
            public String get() {
                return opensdkVer();
            }

            public String opensdkVer() {
                return config.getOpensdkVer();
            }
        });
        builder.putObject(264108, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return wxInstalled();
            }

            public Boolean wxInstalled() {
                return config.isWxInstalled();
            }
        });
        builder.putObject(264109, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return supportH265();
            }

            public Boolean supportH265() {
                return config.isSupportH265();
            }
        });
        builder.putObject(264110, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return supportSplashZoomout();
            }

            public Boolean supportSplashZoomout() {
                return config.isSupportSplashZoomout();
            }
        });
        builder.putObject(264111, new Supplier<String>() {
            @Override
            public String get() {
                return wxAppId();
            }

            public String wxAppId() {
                return config.wxAppId();
            }
        });
        // Only the SparseArray form of the built set is returned, and the value set object itself
        // is discarded.
        return builder.build().sparseArray();
    }
}
