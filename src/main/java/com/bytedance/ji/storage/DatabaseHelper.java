/*
 * Opens the npth_log.db SQLite file at version 1 through a PluginContext wrapper, and creates the
 * log table when the file is first made.
 */
package com.bytedance.ji.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.bytedance.ji.storage.dao.LogDao;
import com.bytedance.sdk.openadsdk.api.plugin.PluginContext;

public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(@Nullable Context context) {
        super(new PluginContext(context), "npth_log.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        LogDao dao = new LogDao();
        dao.createTable(sqLiteDatabase);
    }

    /**
     * Left empty, so a version bump would leave the existing tables unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
