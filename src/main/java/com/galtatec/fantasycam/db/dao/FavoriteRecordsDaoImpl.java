/*
 * Gives Room-style access to the FavoriteRecords table through the FavoriteRecordsDao interface.
 * The constructor builds insert, delete and update adapters and two shared delete statements
 * against one database. Each write method wraps its statement in a transaction inside a Callable
 * and returns a ListenableFuture. Each observe method binds its arguments once and returns
 * LiveData that re-runs the query whenever FavoriteRecords changes, mapping each row into a
 * RecordItem.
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
import com.galtatec.fantasycam.db.result.RecordItem;
import com.galtatec.fantasycam.network.bean.FavoriteRecords;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteRecordsDaoImpl implements FavoriteRecordsDao {
  // Every adapter and shared statement below is built against this database, and each write method
  // begins and ends its transaction on it.
  private final RoomDatabase database;

  private final EntityInsertionAdapter<FavoriteRecords> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<FavoriteRecords> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<FavoriteRecords> updateAdapter;

  private final SharedSQLiteStatement deleteByIdStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public FavoriteRecordsDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<FavoriteRecords>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns a recordID of 0 into NULL, so an entity left at id 0 is written with
        // a NULL key rather than 0. A nonzero id such as 7 is written as given and, through OR
        // REPLACE, overwrites any row that conflicts with it.
        return "INSERT OR REPLACE INTO `FavoriteRecords` (`recordID`,`timeStamp`,`record`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final FavoriteRecords entity) {
        statement.bindLong(1, entity.recordID);
        statement.bindLong(2, entity.timeStamp);
        // A null record goes in as SQL NULL; bindString is only reached with a non-null string.
        if (entity.record == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.record);
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<FavoriteRecords>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only recordID takes part, so the other fields of the passed entity do not affect which
        // row is removed.
        return "DELETE FROM `FavoriteRecords` WHERE `recordID` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final FavoriteRecords entity) {
        statement.bindLong(1, entity.recordID);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<FavoriteRecords>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // recordID is bound both as the new value (1) and as the match key (4), so the key never
        // changes and an entity whose id is absent updates nothing; OR ABORT makes a constraint
        // failure abort this statement.
        return "UPDATE OR ABORT `FavoriteRecords` SET `recordID` = ?,`timeStamp` = ?,`record` = ? WHERE `recordID` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final FavoriteRecords entity) {
        statement.bindLong(1, entity.recordID);
        statement.bindLong(2, entity.timeStamp);
        if (entity.record == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.record);
        }
        statement.bindLong(4, entity.recordID);
      }
    };
    // A shared statement holds one compiled statement that acquire hands out and release returns,
    // so each use must pair the two, as the delete methods do in their outer finally.
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from FavoriteRecords where recordID = ?";
        return _query;
      }
    };
    // No WHERE clause: every row of FavoriteRecords is removed.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from FavoriteRecords";
        return _query;
      }
    };
  }

  // The columns are bound and read as plain longs and strings, so the converter list is empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public ListenableFuture<Integer> deleteFavoriteRecordById(final long batchId) {
    // The true flag asks GuavaRoom to run the callable on the database's transaction executor; the
    // future completes with the callable's return value or fails with what it throws.
    return GuavaRoom.createListenableFuture(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        int _argIndex = 1;
        // batchId fills the single placeholder; executeUpdateDelete then returns the number of
        // rows removed, 0 when no row has that id.
        _stmt.bindLong(_argIndex, batchId);
        // If the delete throws, setTransactionSuccessful is skipped, so endTransaction rolls back;
        // the outer finally still returns the statement to the shared pool.
        try {
          database.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteByIdStatement.release(_stmt);
        }
      }
    });
  }

  @Override
  public LiveData<List<RecordItem>> observeAllRecords() {
    // No ORDER BY, so rows come in whatever order SQLite returns them, unlike the other observe
    // methods, which sort newest first.
    final String _sql = "select recordID, timeStamp, record from FavoriteRecords";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData re-runs call whenever the invalidation tracker reports a change to
    // FavoriteRecords, so each write through this DAO pushes a fresh list to observers; false
    // means the query is not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"FavoriteRecords"}, false, new Callable<List<RecordItem>>() {
      @Override
      @Nullable
      public List<RecordItem> call() throws Exception {
        // The cursor is read directly with no cancellation signal and is closed in finally even if
        // a column read throws.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // An empty table yields an empty list, not null.
          final List<RecordItem> _result = new ArrayList<RecordItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecordItem _item;
            _item = new RecordItem();
            _item.recordID = _cursor.getInt(0);
            _item.timeStamp = _cursor.getLong(1);
            // A NULL record column stays null instead of going through getString.
            if (_cursor.isNull(2)) {
              _item.record = null;
            } else {
              _item.record = _cursor.getString(2);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same query object serves every re-run of call, so it is released only when this
      // callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<RecordItem>> observeRecentRecords(final long queryQuantity) {
    // Newest first: with queryQuantity 5 and ten rows, the five largest timeStamp values come
    // back; SQLite treats a negative limit as no limit.
    final String _sql = "select recordID, timeStamp, record from FavoriteRecords order by timeStamp desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once here, so every re-run of the LiveData query uses the same limit.
    _statement.bindLong(_argIndex, queryQuantity);
    return database.getInvalidationTracker().createLiveData(new String[]{"FavoriteRecords"}, false, new Callable<List<RecordItem>>() {
      @Override
      @Nullable
      public List<RecordItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<RecordItem> _result = new ArrayList<RecordItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecordItem _item;
            _item = new RecordItem();
            _item.recordID = _cursor.getInt(0);
            _item.timeStamp = _cursor.getLong(1);
            if (_cursor.isNull(2)) {
              _item.record = null;
            } else {
              _item.record = _cursor.getString(2);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public ListenableFuture<Integer> deleteAllRecords() {
    return GuavaRoom.createListenableFuture(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        try {
          database.beginTransaction();
          try {
            // Returns how many rows were removed, 0 on an empty table.
            final Integer _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteAllStatement.release(_stmt);
        }
      }
    });
  }

  @Override
  public LiveData<List<RecordItem>> observeRecordsPage(final long start,
      final long queryQuantity) {
    // Parameter 1 is the limit and 2 the offset: start 20 and queryQuantity 10 give rows 21 to 30
    // in newest-first order, and an offset past the end gives an empty list.
    final String _sql = "select recordID, timeStamp, record from FavoriteRecords order by timeStamp desc limit ? offset ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, queryQuantity);
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    return database.getInvalidationTracker().createLiveData(new String[]{"FavoriteRecords"}, false, new Callable<List<RecordItem>>() {
      @Override
      @Nullable
      public List<RecordItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<RecordItem> _result = new ArrayList<RecordItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecordItem _item;
            _item = new RecordItem();
            _item.recordID = _cursor.getInt(0);
            _item.timeStamp = _cursor.getLong(1);
            if (_cursor.isNull(2)) {
              _item.record = null;
            } else {
              _item.record = _cursor.getString(2);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<RecordItem>> observeRecordsRange(final long start,
      final long queryQuantity) {
    // In the comma form LIMIT a, b the first value is the offset and the second the count, so
    // start is bound first; the same start and queryQuantity give the same rows as
    // observeRecordsPage.
    final String _sql = "select recordID, timeStamp, record from FavoriteRecords order by timeStamp desc limit ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, queryQuantity);
    return database.getInvalidationTracker().createLiveData(new String[]{"FavoriteRecords"}, false, new Callable<List<RecordItem>>() {
      @Override
      @Nullable
      public List<RecordItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<RecordItem> _result = new ArrayList<RecordItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecordItem _item;
            _item = new RecordItem();
            _item.recordID = _cursor.getInt(0);
            _item.timeStamp = _cursor.getLong(1);
            if (_cursor.isNull(2)) {
              _item.record = null;
            } else {
              _item.record = _cursor.getString(2);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public ListenableFuture<Integer> delete(final FavoriteRecords deleteRecord) {
    return GuavaRoom.createListenableFuture(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        database.beginTransaction();
        try {
          // handle binds the entity's recordID and returns the count of deleted rows, 0 when no
          // row has that id.
          final Integer _result = deleteAdapter.handle(deleteRecord);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Long> insert(final FavoriteRecords element) {
    return GuavaRoom.createListenableFuture(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // The future's value is the row id that insertAndReturnId reports for the written row.
          final Long _result = insertAdapter.insertAndReturnId(element);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> update(final FavoriteRecords newRecord) {
    return GuavaRoom.createListenableFuture(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        database.beginTransaction();
        try {
          // Returns the number of rows updated; an entity whose recordID matches no row leaves the
          // table unchanged and yields 0.
          final Integer _result = updateAdapter.handle(newRecord);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    });
  }
}
