/*
 * Packs a TTCustomController's privacy choices into an integer-keyed SparseArray in which nearly
 * every entry is a Supplier that consults the controller on each get(). A null controller is
 * allowed. In that case each permission Supplier answers true, each identifier or map Supplier
 * answers null, and the entry under 262121 reports true so a reader can tell these defaults from
 * real answers. Only the mediation privacy config is converted eagerly, into a nested array or
 * null. Unlike the other converters, a null input still yields a fully keyed array.
 */
package com.bytedance.sdk.openadsdk.convert;

import android.util.SparseArray;

import com.bykv.core.api.proto.builder.ValueSetBuilder;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.params.PrivacyConfigParams;

import java.util.Map;
import java.util.function.Supplier;

public class TTCustomControllerConverter {

    /**
     * The parameter is effectively final, so the anonymous Suppliers can capture it. They keep a
     * reference, so the controller stays reachable as long as the array does.
     */
    public static final SparseArray<Object> toSparseArray(TTCustomController ttCustomController) {
        ValueSetBuilder values = ValueSetBuilder.create();
        values.putObject(262101, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return isLocationAllowed();
            }

            public Boolean isLocationAllowed() {
                // The || short-circuits: with no controller the permission defaults to allowed and
                // isCanUseLocation() is never called.
                return ttCustomController == null || ttCustomController.isCanUseLocation();
            }
        });
        values.putObject(262102, new Supplier<SparseArray<Object>>() {
            @Override
            public SparseArray<Object> get() {
                return getLocation();
            }

            public SparseArray<Object> getLocation() {
                // Location is converted on every get(). A null controller and a null location both
                // pass null, for which ValueSetLocationProvider.toSparseArray returns null.
                return ValueSetLocationProvider.toSparseArray(ttCustomController == null ? null : ttCustomController.getTTLocation());
            }
        });
        values.putObject(262103, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return isAlistAllowed();
            }

            public Boolean isAlistAllowed() {
                // alist() is read the same way as the other flags, giving true when no controller
                // is present.
                return ttCustomController == null || ttCustomController.alist();
            }
        });
        values.putObject(262104, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return isPhoneStateAllowed();
            }

            public Boolean isPhoneStateAllowed() {
                return ttCustomController == null || ttCustomController.isCanUsePhoneState();
            }
        });
        values.putObject(262105, new Supplier<String>() {
            @Override
            public String get() {
                return getDevImei();
            }

            public String getDevImei() {
                // Identifier Suppliers return null when no controller is set, never a placeholder
                // string.
                return ttCustomController == null ? null : ttCustomController.getDevImei();
            }
        });
        values.putObject(262106, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return isWifiStateAllowed();
            }

            public Boolean isWifiStateAllowed() {
                return ttCustomController == null || ttCustomController.isCanUseWifiState();
            }
        });
        values.putObject(262107, new Supplier<String>() {
            @Override
            public String get() {
                return getMacAddress();
            }

            public String getMacAddress() {
                return ttCustomController == null ? null : ttCustomController.getMacAddress();
            }
        });
        values.putObject(262108, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return isWriteExternalAllowed();
            }

            public Boolean isWriteExternalAllowed() {
                return ttCustomController == null || ttCustomController.isCanUseWriteExternal();
            }
        });
        values.putObject(262109, new Supplier<String>() {
            @Override
            public String get() {
                return getDevOaid();
            }

            public String getDevOaid() {
                return ttCustomController == null ? null : ttCustomController.getDevOaid();
            }
        });
        values.putObject(262110, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return isAndroidIdAllowed();
            }

            public Boolean isAndroidIdAllowed() {
                return ttCustomController == null || ttCustomController.isCanUseAndroidId();
            }
        });
        // Built once at conversion, not on each read; the value is null when either the controller
        // or its mediation privacy config is missing.
        values.putObject(262113, ttCustomController != null && ttCustomController.getMediationPrivacyConfig() != null ? PrivacyConfigParams.toSparseArray(ttCustomController.getMediationPrivacyConfig()) : null);
        values.putObject(262112, new Supplier<String>() {
            @Override
            public String get() {
                return getAndroidId();
            }

            public String getAndroidId() {
                return ttCustomController == null ? null : ttCustomController.getAndroidId();
            }
        });
        values.putObject(262111, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return isRecordAudioAllowed();
            }

            public Boolean isRecordAudioAllowed() {
                return ttCustomController == null || ttCustomController.isCanUsePermissionRecordAudio();
            }
        });
        // Raw Map type; the Supplier returns whatever map the controller gives, or null without a
        // controller.
        values.putObject(262119, new Supplier<Map>() {
            @Override
            public Map get() {
                return getUserPrivacyConfig();
            }

            public Map getUserPrivacyConfig() {
                return ttCustomController == null ? null : ttCustomController.userPrivacyConfig();
            }
        });
        values.putObject(262120, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return isMessageAllowed();
            }

            public Boolean isMessageAllowed() {
                // Follows the same allowed-by-default rule as the other permission flags.
                return ttCustomController == null || ttCustomController.isCanUseMessage();
            }
        });
        // Needed because the permission Suppliers return true both for a real "allowed" answer and
        // for a missing controller.
        values.putObject(262121, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return isCustomControllerNull();
            }

            public Boolean isCustomControllerNull() {
                return ttCustomController == null;
            }
        });
        // Each get() runs against the live controller, so the array reflects the controller's
        // state when read, not when built.
        return values.build().sparseArray();
    }
}
