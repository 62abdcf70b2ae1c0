/*
 * Stores values in Android SharedPreferences files as encrypted strings and reads them back. put
 * turns a String or primitive wrapper into its text, or turns any other object into
 * Java-serialized bytes encoded as Base64, and then passes that text to AesUtils.encrypt. get
 * passes the stored text to AesUtils.decrypt with the same key arguments and uses the runtime type
 * of the default value to decide how to parse the result. Every method goes through
 * BaseApplication.context, so that must be set before the first call. Overloads without a file
 * name use FILE_NAME, and the search-history helpers keep a JSON list under one key.
 */
package com.galtatec.fantasycam.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.galtatec.baseutils.utils.AesUtils;
import com.galtatec.fantasycam.BaseApplication;
import com.galtatec.fantasycam.network.bean.TextBean;
import com.socks.library.KLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SPUtils {

    /**
     * Default file for the overloads without a file name; contains and getAll read only this file.
     */
    public static final String FILE_NAME = "andaimhxj_data";
    public static final String FILE_NAME_LINK = "link_data";
    public static final String FILE_NAME_CHAT = "chat_data";
    public static final String FILE_NAME_CALL = "call_data";

    /**
     * KEY_A and KEY_T, together with the fixed string, go to both buildKey and encrypt/decrypt;
     * get depends on receiving exactly the arguments put used.
     */
    private static final String KEY_A = "10001";
    private static final String KEY_T = "1747358062";


    public static void put(String fileName, String key, Object object) {
        // object must be non-null, because toString is called here, outside the try block.
        KLog.d("fileName::"+fileName +"::" + key + "::"+object.toString());
        SharedPreferences sp = BaseApplication.context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        try {
            String cipherText = "";
            // Only these five types are stored as String.valueOf text, and get needs a default of
            // the same type to parse them back. For example, put(k, 5) followed by get(k, 0) gives
            // Integer 5, while get(k, "") gives the String "5".
            if (object instanceof String || object instanceof Integer || object instanceof Boolean
                    || object instanceof Float || object instanceof Long) {
                cipherText = AesUtils.encrypt(
                        AesUtils.buildKey(KEY_A, "andaimhxj", KEY_T),
                        String.valueOf(object),
                        "andaimhxj",
                        KEY_A,
                        KEY_T
                );
            } else {
                // 其他对象先序列化为 Base64 再加密
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // The object must be Serializable; otherwise writeObject throws, the catch below
                // handles it, and nothing is written.
                ObjectOutputStream oos = new ObjectOutputStream(bos);
                oos.writeObject(object);
                byte[] bytes = bos.toByteArray();
                String base64Str = Base64.encodeToString(bytes, Base64.DEFAULT);
                cipherText = AesUtils.encrypt(
                        AesUtils.buildKey(KEY_A, "andaimhxj", KEY_T),
                        base64Str,
                        "andaimhxj",
                        KEY_A,
                        KEY_T
                );
            }


            // When encryption yields empty text the write is skipped, so any earlier value under
            // key stays in place.
            if (TextUtils.isEmpty(cipherText)) {
                KLog.e("加密失败，未保存 key: " + key);
                return;
            }
            editor.putString(key, cipherText);
            // apply updates the in-memory map at once and writes to disk later, so a get that
            // follows straight after already sees the new value.
            editor.apply();
            KLog.d("SP内容",sp.getAll().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing key returns defaultObject untouched, as does any decryption, number-parse or
     * deserialization failure. A default of any other type, or null, sends the plaintext down the
     * Base64 deserialization branch.
     */
    public static Object get(String fileName,String key, Object defaultObject) {
        SharedPreferences sp = BaseApplication.context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        String result = sp.getString(key,null);
        if(result == null){
            return defaultObject;
        }
        try{
            String plainText = AesUtils.decrypt(
                    AesUtils.buildKey(KEY_A, "andaimhxj", KEY_T),
                    result,
                    "andaimhxj",
                    KEY_A,
                    KEY_T
            );

            if (defaultObject instanceof String) {
                return plainText;
            } else if (defaultObject instanceof Integer) {
                return Integer.parseInt(plainText);
            } else if (defaultObject instanceof Boolean) {
                return Boolean.parseBoolean(plainText);
            } else if (defaultObject instanceof Float) {
                return Float.parseFloat(plainText);
            } else if (defaultObject instanceof Long) {
                return Long.parseLong(plainText);
            } else {
                // Reverses the else branch of put: Base64 decode, then readObject; the caller has
                // to cast the returned object.
                byte[] bytes = Base64.decode(plainText, Base64.DEFAULT);
                ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
                ObjectInputStream ois = new ObjectInputStream(bis);
                Object object = ois.readObject();
                return object;
            }

        }catch (Exception e){
            e.printStackTrace();
            return defaultObject;
        }

    }


    public static void remove(String fileName, String key) {
        SharedPreferences sp = BaseApplication.context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        // Goes through SharedPreferencesCompat instead of calling editor.apply directly, as put
        // does.
        SharedPreferencesCompat.apply(editor);
    }

    public static void clear(String fileName) {
        SharedPreferences sp = BaseApplication.context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    public static boolean contains(String key) {
        SharedPreferences sp = BaseApplication.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // Checks only whether the key exists; it does not decrypt the value.
        return sp.contains(key);
    }

    public static Map<String, ?> getAll() {
        SharedPreferences sp = BaseApplication.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // Returns the stored cipher strings as they are, not decrypted values.
        return sp.getAll();
    }

    /**
     * Looks up Editor.apply once by reflection when the class loads; apply invokes it and falls
     * back to commit.
     */
    private static class SharedPreferencesCompat {
        private static final Method sApplyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            return null;
        }

        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // Reached when the lookup returned null or the reflective invoke threw; commit writes
            // synchronously.
            editor.commit();
        }
    }


    public static void putLink(String key, Object object) {
        put(FILE_NAME_LINK, key, object);
    }

    public static Object getLink(String key, Object defaultObject) {
        return get(FILE_NAME_LINK, key, defaultObject);
    }

    public static void put(String key, Object object) {
        put(FILE_NAME, key, object);
    }

    public static Object get(String key, Object defaultObject) {
        return get(FILE_NAME, key, defaultObject);
    }

    public static void remove(String key) {
        remove(FILE_NAME, key);
    }

    public static void clear() {
        clear(FILE_NAME);
    }

    public static int getPersonalNum() {
        // The Integer default makes get parse with Integer.parseInt, and the cast then unboxes it
        // to int.
        return (int) get(SP_KEY_PERSONAL_NUM, 0);
    }

    public static void setPersonalNum(int num) {
        put(SP_KEY_PERSONAL_NUM, num);
    }

    public static String getGender(){
        // The String default makes get return the decrypted text unchanged.
        return (String) get(SP_KEY_SEX,"");
    }
    public static String getAge(){
        return (String) get(SP_KEY_AGE,"");
    }



    public static final String KEY_AD_STRATEGY = "ad_strategy";

    public static final String KEY_VERSION = "version";

    public static final String SP_KEY_PERSONAL_NUM = "SP_KEY_PERSONAL_NUM";

    public static final String SP_KEY_SEX = "SP_KEY_SEX";
    public static final String SP_KEY_AGE = "SP_KEY_AGE";

    //搜索历史
    public static final String SP_KEY_SEARCH_HISTORY = "SP_KEY_SEARCH_HISTORY";



    //返回搜索历史，倒叙返回，最新的在第一个（位置 0）
    public static List<TextBean> getSearchHistory() {
        // A missing key returns the "[]" default itself, which jsonToList turns into an empty
        // list.
        String str = (String) get(SP_KEY_SEARCH_HISTORY, "[]");
        return GsonUtils.jsonToList(str, TextBean.class);
    }

    // 添加搜索历史，去重，超过30条时删除最久远的一条
    public static void addSearchHistory(String url) {
        List<TextBean> history = getSearchHistory();

        //先清理所有相同的，不管那里
        Iterator<TextBean> iterator = history.iterator();
        while (iterator.hasNext()) {
            TextBean item = iterator.next();
            // Removes every entry with an equal title, not just the first, so a repeated search
            // ends up only at the front.
            if (item.getTitleOrName().equals(url)) {
                iterator.remove();
            }
        }

        // 超过30个，删除最后一个（最久远的）
        if (history.size() >= 30) {
            history.remove(history.size() - 1);
        }
        // 添加新的到前面来
        history.add(0, new TextBean(url, 0));
        // The list is stored as a JSON String, which getSearchHistory reads back through its
        // String default.
        put(SP_KEY_SEARCH_HISTORY, GsonUtils.beanToJson(history));
    }



}
