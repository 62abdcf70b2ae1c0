/*
 * Room migration from schema version 1 to 2. In one transaction it adds six columns to
 * PersonalTable, copies the existing sort values into order_num, and creates PersonalTypeTable, so
 * a failure at any step rolls back every earlier change.
 */
package com.galtatec.fantasycam.db.dao;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration2 extends Migration {


    public Migration2() {
        super(1, 2);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.beginTransaction();
        try {
            database.execSQL("ALTER TABLE PersonalTable ADD COLUMN type_name TEXT DEFAULT ''");
            database.execSQL("ALTER TABLE PersonalTable ADD COLUMN sex TEXT DEFAULT ''");
            database.execSQL("ALTER TABLE PersonalTable ADD COLUMN icon TEXT DEFAULT ''");


            // SQLite only accepts a new NOT NULL column when it has a non-null default, so
            // existing rows receive 0.
            database.execSQL("ALTER TABLE PersonalTable ADD COLUMN type INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE PersonalTable ADD COLUMN order_num INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE PersonalTable ADD COLUMN default_order_num INTEGER NOT NULL DEFAULT 0");
            // Runs after order_num exists, so each current row keeps its sort value as its new
            // order.
            database.execSQL("UPDATE PersonalTable SET order_num = sort");

            // 创建PersonalTypeTable表
            database.execSQL("CREATE TABLE IF NOT EXISTS `PersonalTypeTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type_name` TEXT, `type_icon` TEXT, `type_id` TEXT, `timeStamp` INTEGER NOT NULL)");
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
