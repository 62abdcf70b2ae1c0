/*
 * Implements the HistoryRecords DAO over a RoomDatabase. The constructor builds reusable insert,
 * delete, update and delete-by-id statements. Each read binds its arguments into a pooled
 * RoomSQLiteQuery and maps the three selected columns into RecordResult objects. Most reads return
 * LiveData from the invalidation tracker, which reruns the query whenever HistoryRecords changes
 * while observed; getByTypeList and getByTypeRange query at once on the calling thread. Every
 * write runs in a transaction that is ended in a finally block, so a failure rolls back, and all
 * writes except deleteRecord run inside a Guava future.
 */
package com.galtatec.fantasycam.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.guava.GuavaRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.common.util.concurrent.ListenableFuture;
import com.galtatec.fantasycam.db.result.RecordResult;
import com.galtatec.fantasycam.network.bean.HistoryRecords;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryRecordsDaoImpl implements HistoryRecordsDao {
  // Database that every statement and query runs against; it also supplies the transaction calls
  // and the invalidation tracker.
  private final RoomDatabase __db;

  // Writes all five columns with INSERT OR REPLACE; used only by insert.
  private final EntityInsertionAdapter<HistoryRecords> __insertionAdapterOfHistoryRecords;

  // Deletes by recordID alone; shared by deleteRecord and delete.
  private final EntityDeletionOrUpdateAdapter<HistoryRecords> __deletionAdapterOfHistoryRecords;

  // Rewrites every column of the row matched by recordID; used only by update.
  private final EntityDeletionOrUpdateAdapter<HistoryRecords> __updateAdapterOfHistoryRecords;

  // Reusable delete-by-id statement, handed out by acquire and handed back by release in
  // deleteById.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Only stores the database and builds the adapter objects; no SQL runs here, because each
  // statement is compiled when first used.
  public HistoryRecordsDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryRecords = new EntityInsertionAdapter<HistoryRecords>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns a recordID of 0 into NULL, so an entity whose id is 0 is inserted without
        // an explicit key value, while a matching existing recordID replaces that row.
        return "INSERT OR REPLACE INTO `HistoryRecords` (`recordID`,`timeStamp`,`record`,`type`,`json`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final HistoryRecords entity) {
        // Bind positions follow the column list in the SQL: id, timeStamp, record, type, json.
        statement.bindLong(1, entity.recordID);
        statement.bindLong(2, entity.timeStamp);
        // bindString does not accept null, so a missing record is bound as SQL NULL; the json
        // check below works the same way.
        if (entity.record == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.record);
        }
        statement.bindLong(4, entity.type);
        if (entity.json == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.json);
        }
      }
    };
    this.__deletionAdapterOfHistoryRecords = new EntityDeletionOrUpdateAdapter<HistoryRecords>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `HistoryRecords` WHERE `recordID` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final HistoryRecords entity) {
        statement.bindLong(1, entity.recordID);
      }
    };
    this.__updateAdapterOfHistoryRecords = new EntityDeletionOrUpdateAdapter<HistoryRecords>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // recordID appears both in SET and in WHERE, and both take entity.recordID, so the key is
        // written back unchanged; OR ABORT fails the statement on a constraint conflict instead of
        // replacing a row.
        return "UPDATE OR ABORT `HistoryRecords` SET `recordID` = ?,`timeStamp` = ?,`record` = ?,`type` = ?,`json` = ? WHERE `recordID` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final HistoryRecords entity) {
        statement.bindLong(1, entity.recordID);
        statement.bindLong(2, entity.timeStamp);
        if (entity.record == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.record);
        }
        statement.bindLong(4, entity.type);
        if (entity.json == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.json);
        }
        // The sixth placeholder is the WHERE key; if no row has this recordID, the update touches
        // zero rows.
        statement.bindLong(6, entity.recordID);
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from HistoryRecords where recordID = ?";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every bound or read value is a number or a String.
    return Collections.emptyList();
  }

  @Override
  public LiveData<List<RecordResult>> getAll() {
    // Unordered and unlimited: returns every row in whatever order SQLite yields, and type and
    // json are not read.
    final String _sql = "select recordID, timeStamp, record from HistoryRecords";
    // The second argument is the number of bind slots, zero here because the SQL has no
    // placeholders; the statement comes from a shared pool and must be released exactly once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells the invalidation tracker which writes make this LiveData rerun call();
    // false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"HistoryRecords"}, false, new Callable<List<RecordResult>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      @Nullable
      public List<RecordResult> call() throws Exception {
        // false asks DBUtil not to copy the cursor's rows, and the null cancellation signal means
        // the query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // These fixed indices match the order of the select list, so reordering the SQL columns
          // means changing them too.
          final int _cursorIndexOfRecordID = 0;
          final int _cursorIndexOfTimeStamp = 1;
          final int _cursorIndexOfRecord = 2;
          // Presized to the row count; an empty table gives an empty list, never null.
          final List<RecordResult> _result = new ArrayList<RecordResult>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecordResult _item;
            _item = new RecordResult();
            _item.recordID = _cursor.getInt(_cursorIndexOfRecordID);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            // A NULL record column maps to a null field rather than an empty string.
            if (_cursor.isNull(_cursorIndexOfRecord)) {
              _item.record = null;
            } else {
              _item.record = _cursor.getString(_cursorIndexOfRecord);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when mapping throws; the statement itself
          // stays open for later reruns.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<List<RecordResult>> getRecent(final long queryQuantity) {
    // Newest first by timeStamp: with queryQuantity 5 and 12 rows, the five latest come back, and
    // SQLite treats a negative limit as no limit.
    final String _sql = "select recordID, timeStamp, record from HistoryRecords order by timeStamp desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Placeholders are numbered from 1, matching the single ? in the SQL.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, queryQuantity);
    return __db.getInvalidationTracker().createLiveData(new String[] {"HistoryRecords"}, false, new Callable<List<RecordResult>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      @Nullable
      public List<RecordResult> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordID = 0;
          final int _cursorIndexOfTimeStamp = 1;
          final int _cursorIndexOfRecord = 2;
          final List<RecordResult> _result = new ArrayList<RecordResult>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecordResult _item;
            _item = new RecordResult();
            _item.recordID = _cursor.getInt(_cursorIndexOfRecordID);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            if (_cursor.isNull(_cursorIndexOfRecord)) {
              _item.record = null;
            } else {
              _item.record = _cursor.getString(_cursorIndexOfRecord);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<List<RecordResult>> getRecentOffset(final long start, final long queryQuantity) {
    // Limit is bound before offset because that is the placeholder order here: start 20 and
    // queryQuantity 10 skip the 20 newest rows and return the next 10.
    final String _sql = "select recordID, timeStamp, record from HistoryRecords order by timeStamp desc limit ? offset ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, queryQuantity);
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    // Both bound values stay fixed for this LiveData's lifetime, so each rerun reads the same
    // window of positions even as new rows shift which records fall in it.
    return __db.getInvalidationTracker().createLiveData(new String[] {"HistoryRecords"}, false, new Callable<List<RecordResult>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      @Nullable
      public List<RecordResult> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordID = 0;
          final int _cursorIndexOfTimeStamp = 1;
          final int _cursorIndexOfRecord = 2;
          final List<RecordResult> _result = new ArrayList<RecordResult>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecordResult _item;
            _item = new RecordResult();
            _item.recordID = _cursor.getInt(_cursorIndexOfRecordID);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            if (_cursor.isNull(_cursorIndexOfRecord)) {
              _item.record = null;
            } else {
              _item.record = _cursor.getString(_cursorIndexOfRecord);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public List<RecordResult> getByTypeList(final int type, final long queryQuantity) {
    // Same filter as getLiveByType, but runs once, synchronously, on the calling thread and
    // returns a plain list.
    final String _sql = "select recordID, timeStamp, record from HistoryRecords where type = ? order by timeStamp desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, queryQuantity);
    // Room check that this blocking call is not made while a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordID = 0;
      final int _cursorIndexOfTimeStamp = 1;
      final int _cursorIndexOfRecord = 2;
      final List<RecordResult> _result = new ArrayList<RecordResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RecordResult _item;
        _item = new RecordResult();
        _item.recordID = _cursor.getInt(_cursorIndexOfRecordID);
        _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        if (_cursor.isNull(_cursorIndexOfRecord)) {
          _item.record = null;
        } else {
          _item.record = _cursor.getString(_cursorIndexOfRecord);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // A one-shot query owns its statement, so it is released right after the cursor, since no
      // later rerun needs it.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<RecordResult>> getLiveByType(final int type, final long queryQuantity) {
    final String _sql = "select recordID, timeStamp, record from HistoryRecords where type = ? order by timeStamp desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, queryQuantity);
    return __db.getInvalidationTracker().createLiveData(new String[] {"HistoryRecords"}, false, new Callable<List<RecordResult>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      @Nullable
      public List<RecordResult> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordID = 0;
          final int _cursorIndexOfTimeStamp = 1;
          final int _cursorIndexOfRecord = 2;
          final List<RecordResult> _result = new ArrayList<RecordResult>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecordResult _item;
            _item = new RecordResult();
            _item.recordID = _cursor.getInt(_cursorIndexOfRecordID);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            if (_cursor.isNull(_cursorIndexOfRecord)) {
              _item.record = null;
            } else {
              _item.record = _cursor.getString(_cursorIndexOfRecord);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public List<RecordResult> getByTypeRange(final int type, final long start, final long queryQuantity) {
    // limit ?, ? takes offset then count, so start binds to slot 2 and queryQuantity to slot 3;
    // type 1, start 0 and quantity 10 give the ten newest rows of type 1.
    final String _sql = "select recordID, timeStamp, record from HistoryRecords where type = ? order by timeStamp desc limit ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    _argIndex = 3;
    _statement.bindLong(_argIndex, queryQuantity);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordID = 0;
      final int _cursorIndexOfTimeStamp = 1;
      final int _cursorIndexOfRecord = 2;
      final List<RecordResult> _result = new ArrayList<RecordResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RecordResult _item;
        _item = new RecordResult();
        _item.recordID = _cursor.getInt(_cursorIndexOfRecordID);
        _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        if (_cursor.isNull(_cursorIndexOfRecord)) {
          _item.record = null;
        } else {
          _item.record = _cursor.getString(_cursorIndexOfRecord);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<RecordResult>> getLiveByTypeRange(final int type, final long start,
      final long queryQuantity) {
    // Same SQL as getByTypeRange, but observed, so the list is recomputed on each change to
    // HistoryRecords with the same type, offset and count.
    final String _sql = "select recordID, timeStamp, record from HistoryRecords where type = ? order by timeStamp desc limit ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    _argIndex = 3;
    _statement.bindLong(_argIndex, queryQuantity);
    return __db.getInvalidationTracker().createLiveData(new String[] {"HistoryRecords"}, false, new Callable<List<RecordResult>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      @Nullable
      public List<RecordResult> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordID = 0;
          final int _cursorIndexOfTimeStamp = 1;
          final int _cursorIndexOfRecord = 2;
          final List<RecordResult> _result = new ArrayList<RecordResult>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecordResult _item;
            _item = new RecordResult();
            _item.recordID = _cursor.getInt(_cursorIndexOfRecordID);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            if (_cursor.isNull(_cursorIndexOfRecord)) {
              _item.record = null;
            } else {
              _item.record = _cursor.getString(_cursorIndexOfRecord);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<List<RecordResult>> getRange(final long start, final long queryQuantity) {
    // Offset-first form, returning the same rows as getRecentOffset(start, queryQuantity) even
    // though the bind order differs.
    final String _sql = "select recordID, timeStamp, record from HistoryRecords order by timeStamp desc limit ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, queryQuantity);
    return __db.getInvalidationTracker().createLiveData(new String[] {"HistoryRecords"}, false, new Callable<List<RecordResult>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      @Nullable
      public List<RecordResult> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordID = 0;
          final int _cursorIndexOfTimeStamp = 1;
          final int _cursorIndexOfRecord = 2;
          final List<RecordResult> _result = new ArrayList<RecordResult>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecordResult _item;
            _item = new RecordResult();
            _item.recordID = _cursor.getInt(_cursorIndexOfRecordID);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            if (_cursor.isNull(_cursorIndexOfRecord)) {
              _item.record = null;
            } else {
              _item.record = _cursor.getString(_cursorIndexOfRecord);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Void deleteRecord(final HistoryRecords recordResult) {
    // Synchronous: runs on the caller's thread and returns only after the transaction ends; the
    // deleted-row count from handle is dropped and null is returned for the Void type.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches on recordID alone, so the other fields of the passed object have no effect.
      __deletionAdapterOfHistoryRecords.handle(recordResult);
      // Without this mark, endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
      return null;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<RecordResult> getById(final long recordID) {
    final String _sql = "select recordID, timeStamp, record from HistoryRecords where recordID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recordID);
    // Reruns on any change to HistoryRecords, not only to this row, and re-reads the same id each
    // time.
    return __db.getInvalidationTracker().createLiveData(new String[] {"HistoryRecords"}, false, new Callable<RecordResult>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      @Nullable
      public RecordResult call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          RecordResult _result = null;
          // When no row has this id, moveToFirst is false and the LiveData emits null; only the
          // first row is ever read.
          if (_cursor.moveToFirst()) {
            _result = new RecordResult();
            // Column positions are used directly, in select-list order.
            _result.recordID = _cursor.getInt(0);
            _result.timeStamp = _cursor.getLong(1);
            if (_cursor.isNull(2)) {
              _result.record = null;
            } else {
              _result.record = _cursor.getString(2);
            }
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> deleteById(final long id) {
    // true runs the Callable on the database's transaction executor; the future completes with its
    // result or with the exception it throws.
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The acquired statement may be the cached compiled one, so it must reach release in the
        // outer finally even if the transaction fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // Count of rows deleted, 0 when no row has this id.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> delete(final HistoryRecords historyRecords) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows deleted for the entity's recordID.
          final Integer _result = __deletionAdapterOfHistoryRecords.handle(historyRecords);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Long> insert(final HistoryRecords historyRecords) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the SQLite rowid of the written row; under the replace rule a clash on the key
          // swaps in the new row rather than failing.
          final Long _result = __insertionAdapterOfHistoryRecords.insertAndReturnId(historyRecords);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> update(final HistoryRecords historyRecords) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // Count of rows updated, 0 if recordID matches nothing, which lets the caller tell a
          // missing row from a success.
          final Integer _result = __updateAdapterOfHistoryRecords.handle(historyRecords);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }
}
