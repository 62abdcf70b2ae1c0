/*
 * Reports whether the device has a usable active network and names its kind as a short string.
 * getNetworkTypeString asks getNetworkType2 for a NetworkTypes.NetworkType, taken from the
 * ConnectivityManager and, on cellular, from the TelephonyManager. networkTypeToString then maps
 * it to "wifi", "2g", "3g", "4g", "mobile" or "". Failures never propagate: isNetworkAvailable
 * answers false and getNetworkType2 answers MOBILE.
 */
package com.bytedance.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.bytedance.ji.callback.NetworkTypes;

public final class NetworkUtils {

    /**
     * Answers true only when an active network exists and reports itself available. A missing
     * service, no active network, or any exception all give false.
     */
    public static boolean isNetworkAvailable(final Context context) {
        try {
            final ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }

            final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                return true;
            }
        } catch (final Exception e) {
            // ignored
        }
        return false;
    }

    /**
     * A null service, or no available active network, gives NONE; Wi-Fi gives WIFI; cellular is
     * refined by radio technology.
     */
    private static NetworkTypes.NetworkType getNetworkType2(final Context context) {
        try {
            final ConnectivityManager mConnectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager == null) {
                return NetworkTypes.NetworkType.NONE;
            }

            final NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
                final int nType = mNetworkInfo.getType();
                if (ConnectivityManager.TYPE_WIFI == nType) {
                    return NetworkTypes.NetworkType.WIFI;
                } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                    final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    // The UMTS, HSPA, EVDO and eHRPD family map to MOBILE_3G and LTE to MOBILE_4G.
                    // Every other radio type, including unknown ones, falls to plain MOBILE.
                    switch (telephonyManager.getNetworkType()) {
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            return NetworkTypes.NetworkType.MOBILE_3G;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            return NetworkTypes.NetworkType.MOBILE_4G;
                        default:
                            return NetworkTypes.NetworkType.MOBILE;
                    }
                } else {
                    // Active networks that are neither Wi-Fi nor mobile are also reported as
                    // MOBILE.
                    return NetworkTypes.NetworkType.MOBILE;
                }
            } else {
                return NetworkTypes.NetworkType.NONE;
            }
        } catch (final Throwable ex) {
            // Any failure, including one from the telephony lookup, is reported as MOBILE rather
            // than NONE.
            return NetworkTypes.NetworkType.MOBILE;
        }
    }

    /**
     * Converts the enum to its lowercase label. NONE and any unlisted value give "".
     */
    public static String networkTypeToString(final NetworkTypes.NetworkType networkType) {
        String netStr;
        String ret = "";

        try {
            // Switching on a null enum throws NullPointerException, which the catch turns into the
            // initial "" result.
            switch (networkType) {
                case WIFI:
                    netStr = "wifi";
                    break;
                case MOBILE_2G:
                    netStr = "2g";
                    break;
                case MOBILE_3G:
                    netStr = "3g";
                    break;
                case MOBILE_4G:
                    netStr = "4g";
                    break;
                case MOBILE:
                    netStr = "mobile";
                    break;
                default:
                    netStr = "";
                    break;
            }

            ret = netStr;
        } catch (final Exception e) {
            // ignored
        }

        return ret;
    }

    /**
     * Goes from Context to label in one call, so it inherits the MOBILE fallback on errors and
     * returns "" for no network.
     */
    public static String getNetworkTypeString(final Context ctx) {
        return networkTypeToString(getNetworkType2(ctx));
    }

}
