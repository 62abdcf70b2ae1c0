/*
 * Base for table access objects. Subclasses supply column names with SQL types and a mapping from
 * an entry to ContentValues. This class builds the CREATE TABLE statement and inserts rows. Every
 * table gets an auto-increment _id primary key ahead of the subclass columns.
 */
package com.bytedance.ji.storage.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.app.utils.NpthLog;
import com.bytedance.sdk.component.utils.Logger;

import java.util.HashMap;
import java.util.Set;

public abstract class AbstractDao<T> {
    protected final String tableName;
    protected final String primaryKey = "_id";

    protected AbstractDao(String tableName) {
        this.tableName = tableName;
    }

    public void insert(SQLiteDatabase database, T entry) {
        try {
            // A null database or entry is skipped silently, and insert errors are logged, not
            // thrown.
            if (database == null) {
                return;
            }
            if (entry == null) {
                return;
            }
            database.insert(tableName, null, toContentValues(entry));
        } catch (Exception e) {
            NpthLog.logCatchError(e);
        }
    }

    public void createTable(SQLiteDatabase database) {
        StringBuilder builder;
        try {
            builder = new StringBuilder();
            builder.append("CREATE TABLE ")
                    .append(tableName)
                    .append(" (").append(primaryKey).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
            HashMap<String, String> columnsMap = getColumnTypes();
            // A null map creates no table.
            if (columnsMap != null) {
                Set<String> columns = columnsMap.keySet();
                // For example, columns {content: TEXT} give "CREATE TABLE t (_id INTEGER PRIMARY
                // KEY AUTOINCREMENT, content TEXT)", and column order follows HashMap iteration.
                for (String column : columns) {
                    builder.append(column).append(" ").append(columnsMap.get(column)).append(",");
                }
                // drop the trailing comma
                builder.delete(builder.length() - 1, builder.length());
                database.execSQL(builder.append(")").toString());
            }
        } catch (Exception e) {
            Logger.logThrowable(e);
        }

    }

    protected abstract ContentValues toContentValues(T entry);

    protected abstract HashMap<String, String> getColumnTypes();

}
