package com.galtatec.fantasycam.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson helpers shared by the network and storage code.
 */
public class GsonUtils {

    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public static Gson buildGson() {
        return gson;
    }

    public static String beanToJson(Object bean) {
        return gson.toJson(bean);
    }

    /**
     * Parses leniently, so map text such as {ids=[1], operateType=1} is read too. Empty text
     * gives null.
     */
    public static <T> T jsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * Never returns null: empty or "null" text gives an empty list.
     */
    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        List<T> list = gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        return list != null ? list : new ArrayList<>();
    }
}
