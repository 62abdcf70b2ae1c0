/*
 * Caches a list of AIPortraitBean as JSON in a private SharedPreferences file, with the save time
 * stored beside it. Each read reparses the whole stored list, so getPortraitByIndex pays a full
 * parse per call. A parse failure is logged and treated like missing data. hasData only checks
 * that the key exists, so it can be true while getPortraitData returns null.
 */
package com.galtatec.fantasycam.utils

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galtatec.fantasycam.bean.AIPortraitBean

/**
 * AI写真数据管理工具类
 * 用于缓存和读取AI写真数据到SharedPreferences
 */
object AIPortraitDataManager {

    private const val PREF_NAME = "ai_portrait_data"
    private const val KEY_PORTRAIT_LIST = "portrait_list"
    private const val KEY_TIMESTAMP = "timestamp"
    private val gson = Gson()

    /**
     * 保存AI写真数据
     */
    fun savePortraitData(context: Context, portraitList: List<AIPortraitBean>) {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val json = gson.toJson(portraitList)
        prefs.edit()
            .putString(KEY_PORTRAIT_LIST, json)
            .putLong(KEY_TIMESTAMP, System.currentTimeMillis())
            .apply()
    }

    /**
     * 获取AI写真数据
     */
    fun getPortraitData(context: Context): List<AIPortraitBean>? {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val json = prefs.getString(KEY_PORTRAIT_LIST, null)
        return if (json != null) {
            try {
                val type = object : TypeToken<List<AIPortraitBean>>() {}.type
                gson.fromJson(json, type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
    }

    /**
     * 根据索引获取指定的AI写真数据
     */
    fun getPortraitByIndex(context: Context, index: Int): AIPortraitBean? {
        val portraitList = getPortraitData(context)
        // A negative or out-of-range index, or missing or unparsable data, all give null.
        return if (portraitList != null && index >= 0 && index < portraitList.size) {
            portraitList[index]
        } else {
            null
        }
    }

    /**
     * 获取缓存时间戳
     */
    fun getDataTimestamp(context: Context): Long {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // 0 means no save is recorded, as after clearData.
        return prefs.getLong(KEY_TIMESTAMP, 0)
    }

    /**
     * 清除缓存数据
     */
    fun clearData(context: Context) {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // clear drops every key in this file, the list and the timestamp alike.
        prefs.edit().clear().apply()
    }

    /**
     * 检查是否有缓存数据
     */
    fun hasData(context: Context): Boolean {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        return prefs.contains(KEY_PORTRAIT_LIST)
    }
}
