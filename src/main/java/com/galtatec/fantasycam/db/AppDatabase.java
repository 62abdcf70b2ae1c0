/*
 * Defines the app's Room database over four entity tables and keeps one shared instance of it in a
 * static field. initialize builds that instance from the Application and must run before any
 * static getter, since each getter reads the field directly to hand out its DAO.
 */
package com.galtatec.fantasycam.db;

import android.app.Application;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.galtatec.fantasycam.db.dao.FavoriteRecordsDao;
import com.galtatec.fantasycam.db.dao.Migration2;
import com.galtatec.fantasycam.db.dao.PersonalTableDao;
import com.galtatec.fantasycam.db.dao.HistoryRecordsDao;
import com.galtatec.fantasycam.db.dao.PersonalTypeTableDao;
import com.galtatec.fantasycam.network.bean.FavoriteRecords;
import com.galtatec.fantasycam.network.bean.HistoryRecords;
import com.galtatec.fantasycam.network.bean.PersonalTable;
import com.galtatec.fantasycam.network.bean.PersonalTypeTable;

/**
 * Version 2 with schema export off, so no schema file is written at build time; upgrades from an
 * older on-disk version depend on the migration added in initialize.
 */
@Database(entities = {FavoriteRecords.class, HistoryRecords.class, PersonalTable.class, PersonalTypeTable.class}, version = 2, exportSchema = false)
abstract public class AppDatabase extends RoomDatabase {

    abstract FavoriteRecordsDao favoriteDao();

    abstract HistoryRecordsDao historyDao();

    abstract PersonalTableDao personalDao();

    abstract PersonalTypeTableDao personalTypeDao();

    private static AppDatabase instance;

    public static PersonalTableDao getPersonalDao() {
        return instance.personalDao();
    }

    public static FavoriteRecordsDao getFavoriteDao() {
        return instance.favoriteDao();
    }

    public static HistoryRecordsDao getHistoryDao() {
        return instance.historyDao();
    }

    public static PersonalTypeTableDao getPersonalTypeDao() {
        return instance.personalTypeDao();
    }

    public static void initialize(Application app) {
        synchronized (AppDatabase.class) {
            // allowMainThreadQueries lets DAO calls run on the UI thread without Room throwing;
            // calling initialize again replaces the instance with a newly built one.
            instance = Room.databaseBuilder(app, AppDatabase.class, "app.db")
                    .allowMainThreadQueries()
                    .addMigrations(new Migration2()).build();
        }
    }

}
