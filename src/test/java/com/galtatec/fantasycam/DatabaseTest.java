/*
 * Checks that an app.db file left at schema version 1 is upgraded without losing its rows and then
 * accepts new ones. The test writes the old tables and rows with plain SQLite and closes the file.
 * It then reaches the data only through AppDatabase's static DAO getters, which open that same
 * file. The value helper turns each LiveData query into a plain result.
 */
package com.galtatec.fantasycam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.galtatec.fantasycam.db.AppDatabase;
import com.galtatec.fantasycam.db.result.RecordResult;
import com.galtatec.fantasycam.network.bean.HistoryRecords;
import com.galtatec.fantasycam.network.bean.PersonalTable;
import com.galtatec.fantasycam.network.bean.PersonalTypeTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * The raw SQL has to run before any AppDatabase call, because the DAO getters open app.db and
     * upgrade whatever file they find there.
     */
    @Test
    public void versionOneDatabaseMigratesKeepingItsRowsAndStoresNewOnes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // app.db as version 1 left it: PersonalTable without the columns Migration2 adds
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("app.db"), null);
        v1.execSQL("CREATE TABLE FavoriteRecords (recordID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, timeStamp INTEGER NOT NULL, record TEXT)");
        v1.execSQL("CREATE TABLE HistoryRecords (recordID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, timeStamp INTEGER NOT NULL, record TEXT, type INTEGER NOT NULL, json TEXT)");
        v1.execSQL("CREATE TABLE PersonalTable (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name TEXT, job TEXT, hobby TEXT, system TEXT, timeStamp INTEGER NOT NULL, state TEXT, sort INTEGER NOT NULL, describe TEXT)");
        v1.execSQL("INSERT INTO HistoryRecords (timeStamp, record, type) VALUES (?, ?, ?)", new Object[]{5L, "old record", 1});
        v1.execSQL("INSERT INTO PersonalTable (name, system, timeStamp, state, sort) VALUES (?, ?, ?, ?, ?)", new Object[]{"Ann", "0", 5L, "1", 7});
        // setVersion writes SQLite's user_version, the number an opener compares with the current
        // schema version to decide whether migrations run.
        v1.setVersion(1);
        v1.close();

        // opened as BaseApplication set it up
        List<RecordResult> history = AppDatabase.getHistoryDao().getByTypeList(1, 10);
        assertEquals(1, history.size());
        assertEquals("old record", history.get(0).record);
        PersonalTable person = value(AppDatabase.getPersonalDao().getAll()).get(0);
        assertEquals("Ann", person.name);
        // The v1 sort value of 7 has to come back as order_num, so the upgrade carries it into a
        // field with a different name.
        assertEquals(7, person.order_num);
        // The sex column did not exist in v1, so the migrated row is expected to read it as an
        // empty string rather than null.
        assertEquals("", person.sex);

        HistoryRecords added = new HistoryRecords();
        added.record = "new record";
        added.type = 1;
        // get() blocks until the insert has finished, so the count on the next line is 2: the
        // migrated row plus this one.
        AppDatabase.getHistoryDao().insert(added).get();
        assertEquals(2, AppDatabase.getHistoryDao().getByTypeList(1, 10).size());
        PersonalTypeTable type = new PersonalTypeTable();
        type.typeName = "makeup";
        // This works only if the upgrade created the PersonalTypeTable table, which the v1 file
        // never had.
        AppDatabase.getPersonalTypeDao().insertOne(type).get();
        assertEquals("makeup", value(AppDatabase.getPersonalTypeDao().getAll()).get(0).typeName);
    }

    /**
     * Observing forever makes the LiveData active so its query runs. Each of at most 100 rounds
     * sleeps 20 ms and idles the main looper, where the value is delivered. After about 2 s it
     * gives up and returns null.
     */
    private static <T> T value(LiveData<T> live) throws InterruptedException {
        Observer<T> keep = v -> { };
        live.observeForever(keep);
        for (int i = 0; i < 100 && live.getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        live.removeObserver(keep);
        return live.getValue();
    }
}
