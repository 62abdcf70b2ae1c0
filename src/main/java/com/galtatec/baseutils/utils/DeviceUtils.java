package com.galtatec.baseutils.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceUtils {

    /**
     * 本机号码, or null when there is no SIM number or no permission to read it.
     */
    @SuppressLint({"MissingPermission", "HardwareIds", "PrivateApi"})
    public static String getPhoneNumber() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getLine1Number();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * An 11-digit mainland mobile number.
     */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("^1\\d{10}$");
    }

    /**
     * The number that logs in without an SMS code; none is configured.
     */
    public static String getTestPhone() {
        return "";
    }
}
