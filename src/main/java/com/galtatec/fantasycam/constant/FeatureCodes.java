/*
 * Maps integer feature codes to display names. Each code is a mutable static int. A static
 * initializer copies the current values into FEATURE_NAMES once, when the class is first
 * initialized, so lookups go by code number.
 */
package com.galtatec.fantasycam.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能码定义
 */
public class FeatureCodes {

    /**
     * AI消除（未赋值，默认为 0）
     */
    public static int aiEliminate;

    /**
     * 智能抠图
     */
    public static int smartCutout = 1001;

    /**
     * 照片上色
     */
    public static int photoColorize = 1003;

    /**
     * AI写真
     */
    public static int aiPhoto = 1004;

    /**
     * AI扩图
     */
    public static int aiExpand = 1005;

    /**
     * 性别转换
     */
    public static int genderSwap = 1006;

    /**
     * 提取人像
     */
    public static int extractPortrait = 1007;

    /**
     * AI美妆
     */
    public static int aiMakeup = 1008;

    /**
     * AI证件照
     */
    public static int idPhoto = 1012;

    /**
     * AI换发型
     */
    public static int aiHairstyle = 1011;

    /**
     * AI舞蹈
     */
    public static int aiDance = 2001;

    /**
     * 照片变活
     */
    public static int photoAnimate = 2002;

    /**
     * 照片会唱歌
     */
    public static int photoSing = 2003;

    /**
     * 功能码对应的名称映射
     */
    public static final Map<Integer, String> FEATURE_NAMES = new HashMap<>();

    static {
        // aiEliminate has no initializer, so its key here is 0. If two fields ever held the same
        // code, the later put would replace the earlier name under that key.
        FEATURE_NAMES.put(aiEliminate, "AI消除");
        FEATURE_NAMES.put(smartCutout, "智能抠图");
        FEATURE_NAMES.put(aiDance, "AI舞蹈");
        FEATURE_NAMES.put(photoColorize, "照片上色");
        FEATURE_NAMES.put(aiPhoto, "AI写真");
        FEATURE_NAMES.put(aiExpand, "AI扩图");
        FEATURE_NAMES.put(genderSwap, "性别转换");
        FEATURE_NAMES.put(extractPortrait, "提取人像");
        FEATURE_NAMES.put(aiMakeup, "AI美妆");
        FEATURE_NAMES.put(photoAnimate, "照片变活");
        FEATURE_NAMES.put(photoSing, "照片会唱歌");
        FEATURE_NAMES.put(aiHairstyle, "AI换发型");
        // The fields are not final, so assigning a new code after class initialization leaves this
        // map keyed by the old value and lookups by the new code return null.
        FEATURE_NAMES.put(idPhoto, "AI证件照");
    }
}
