package com.galtatec.fantasycam;

/**
 * Process-wide values that requests and reports read: the install channel (filled lazily from the
 * manifest's UMENG_CHANNEL), the debug switch MineFragment and LoginApi set, and the OAID.
 */
public class AppConstants {
    public static String appChannel = "";
    public static boolean debugEnabled = false;
    public static String oaidValue = "";
}
