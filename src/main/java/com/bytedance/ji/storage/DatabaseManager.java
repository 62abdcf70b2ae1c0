/*
 * Lazily created singleton that holds one writable log database and one DAO, and serialises
 * inserts and deletes through synchronized methods. init must run first: before it, insert does
 * nothing and delete returns false.
 */
package com.bytedance.ji.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.ji.storage.dao.LogDao;
import com.bytedance.ji.storage.model.LogEntry;
import com.bytedance.app.utils.NpthLog;

public class DatabaseManager {
    private SQLiteDatabase database;
    private static volatile DatabaseManager instance;
    private LogDao dao;

    private DatabaseManager() {
    }

    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    public synchronized boolean delete(String content) {
        if (dao != null) {
            return dao.deleteByContent(database, content);
        }
        return false;
    }

    public synchronized void insert(LogEntry entry) {
        if (dao != null) {
            dao.insert(database, entry);
        }
    }

    /**
     * If opening fails, database stays null but dao is still set, so later calls reach the DAO
     * with a null database.
     */
    public void init(Context context) {
        try {
            database = new DatabaseHelper(context).getWritableDatabase();
        } catch (Throwable t) {
            NpthLog.logCatchError(t);
        }
        dao = new LogDao();
    }

}
