/*
 * Stores values in SharedPreferences as AES ciphertext, using AesUtils with the fixed key parts
 * held here, and reads them back. saveValue encrypts String, Integer, Boolean, Float and Long as
 * their text; other objects become Base64 Java serialization first. The stored string records no
 * type, so getValue picks how to rebuild the value from the runtime type of the default it is
 * given. getData and putData make the same calls, fixed to DATA_PREFS_NAME.
 */
package com.galtatec.baseutils.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SecurePrefs {

    public static final String APP_ID = "andaimhxj";
    private static final String KEY_PART_A = "10001";
    private static final String KEY_SECRET = "1747358062";

    public static final String DATA_PREFS_NAME = APP_ID + "_data";
    public static final String AD_STRATEGY_PREFS = "ad_strategy";
    public static final String CLICK_COMPANY_PREFS = "click_company";


    /**
     * 写入加密数据
     * @param context           上下文环境
     * @param prefsName         要写入的 preference 文件名称
     * @param key               要写入的数据的key值
     * @param object            写入的值，支持 String、Integer、Boolean、Float、Long，以及对象序列化后写入，对象需要 实现序列化接口
     */
    public static void saveValue(Context context, String prefsName, String key, Object object) {
        com.socks.library.KLog.d("fileName::" + prefsName + "::" + key);
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        try {
            String encryptData;

            // 基本类型直接加密
            if (object instanceof String ||
                    object instanceof Integer ||
                    object instanceof Boolean ||
                    object instanceof Float ||
                    object instanceof Long) {
                // Only the text of the value is encrypted, so Integer 42 becomes "42". The key and
                // IV arguments match the ones getValue passes to decrypt, which a round trip
                // needs.
                encryptData = AesUtils.encrypt(
                        AesUtils.buildKey(KEY_PART_A, APP_ID, KEY_SECRET),
                        String.valueOf(object),
                        APP_ID, KEY_PART_A, KEY_SECRET

                );
            } else {
                // 如果是自定义对象，先进行序列化处理 后进行加密
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // Any other value, null included, goes through Java serialization. A value whose
                // class is not Serializable throws here, and the catch skips the write.
                new ObjectOutputStream(bos).writeObject(object);
                // Base64.DEFAULT may insert line breaks; getValue decodes with the same flag.
                String serializedData = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
                encryptData = AesUtils.encrypt(
                        AesUtils.buildKey(KEY_PART_A, APP_ID, KEY_SECRET),
                        serializedData,
                        APP_ID, KEY_PART_A, KEY_SECRET
                );

            }

            if (TextUtils.isEmpty(encryptData)) {
                com.socks.library.KLog.e("加密失败，未保存 key: " + key);

                return;
            }

            editor.putString(key, encryptData);
            // apply writes to disk in the background but updates the in-memory map at once, so the
            // getAll log below already shows the new entry.
            editor.apply();

            com.socks.library.KLog.d("SP内容", sp.getAll().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用默认文件名 + 加密方式 获取数据（重载）
     * @param context 上下文
     * @param key 数据键
     * @param defaultVal 默认值
     * @return 解密后的数据
     */
    public static Object getData(Context context, String key, Object defaultVal) {
        return getValue(context,DATA_PREFS_NAME, key, defaultVal);
    }

    /**
     * 使用默认文件名 + 加密方式 写入数据（重载）
     * @param context 上下文
     * @param key 数据键
     * @param object 写入的数据
     */
    public static void putData(Context context, String key, Object object) {
        saveValue(context, DATA_PREFS_NAME, key, object);
    }

    /**
     * 获取加密数据并根据默认值类型自动解密
     *
     * @param context 上下文
     * @param prefsName preference 文件名
     * @param key 要获取数据的key
     * @param defaultVal 默认返回值，用来判断类型
     * @return 解密后的数据对象
     */
    public static Object getValue(Context context, String prefsName, String key, Object defaultVal) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String encrypted = sp.getString(key, null);

        if (encrypted == null) {
            return defaultVal;
        }

        try {
            // decrypt returns an empty string on failure instead of throwing. A String default
            // then gets "", a numeric parse throws and falls back to the default, and
            // Boolean.parseBoolean gives false.
            String decryptedBase64 = AesUtils.decrypt(
                    AesUtils.buildKey(KEY_PART_A, APP_ID, KEY_SECRET),
                    encrypted,
                    APP_ID, KEY_PART_A, KEY_SECRET

            );

            // 根据默认值类型返回解密后的数据
            if (defaultVal instanceof String) {
                return decryptedBase64;
            } else if (defaultVal instanceof Integer) {
                // The default decides the type: a stored 42 read with default 0 returns Integer
                // 42, but read with default "" it returns the text "42".
                return Integer.parseInt(decryptedBase64);
            } else if (defaultVal instanceof Boolean) {
                return Boolean.parseBoolean(decryptedBase64);
            } else if (defaultVal instanceof Float) {
                return Float.parseFloat(decryptedBase64);
            } else if (defaultVal instanceof Long) {
                return Long.parseLong(decryptedBase64);
            } else {
                // 反序列化自定义对象
                byte[] bytes = Base64.decode(decryptedBase64, Base64.DEFAULT);
                // A null default also reaches this branch. Bad Base64 or a class mismatch lands in
                // the catch and returns the default.
                ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
                return new ObjectInputStream(bis).readObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return defaultVal;
        }
    }
}
