/*
 * Stores and loads PersonalTable records in SQLite through Room, implementing PersonalTableDao
 * against one RoomDatabase. Writes put their statement inside a transaction within a Callable, and
 * GuavaRoom turns that Callable into a ListenableFuture that completes with a row id, a list of
 * ids or an affected-row count. Reads bind their arguments into a pooled RoomSQLiteQuery when
 * called, then give the invalidation tracker a Callable that it runs again whenever PersonalTable
 * changes while the returned LiveData is observed. The constructor builds the entity adapters and
 * shared delete statements once, and later calls reuse them. saveAll is the only method here that
 * runs on the caller's thread rather than through a future or LiveData.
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.common.util.concurrent.ListenableFuture;
import com.galtatec.fantasycam.network.bean.PersonalTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes go through one reusable adapter or shared statement per SQL shape. Reads build a fresh
 * pooled query on each call, so two calls to the same getter give two independent LiveData
 * objects.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PersonalTableDaoImpl implements PersonalTableDao {
  // The adapters, shared statements and LiveData queries are all built against this one instance,
  // so their transactions and change notifications refer to the same database.
  private final RoomDatabase __db;

  // Used by both insert and insertAll, so a change to the column list or binding order affects
  // single and batch inserts alike.
  private final EntityInsertionAdapter<PersonalTable> __insertionAdapterOfPersonalTable;

  // Matches rows by id alone; the entity's other fields play no part in which row is removed.
  private final EntityDeletionOrUpdateAdapter<PersonalTable> __deletionAdapterOfPersonalTable;

  // Rewrites every mapped column of the row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<PersonalTable> __updateAdapterOfPersonalTable;

  // Reused across deleteById calls so the SQL is compiled once rather than on each delete.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Kept separate from the id-only statement because its SQL takes a second parameter.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByIdAndSystem;

  // No SQL runs here: each createQuery below is only asked for its text when its statement is
  // first compiled on acquire.
  public PersonalTableDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPersonalTable = new EntityInsertionAdapter<PersonalTable>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // On a conflict, INSERT OR REPLACE deletes the existing row and inserts this one, so
        // insert also works as an upsert. nullif(?, 0) turns an id of 0 into NULL, which lets
        // SQLite choose the key when id is the integer primary key. For example, an entity with id
        // 0 gets a new row, while one with id 7 replaces row 7 with whatever the entity holds.
        return "INSERT OR REPLACE INTO `PersonalTable` (`id`,`timeStamp`,`name`,`job`,`hobby`,`state`,`sort`,`order_num`,`default_order_num`,`describe`,`system`,`type_name`,`icon`,`type`,`sex`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders 1 to 15 follow the column order of the INSERT text above, so adding or moving
      // a column means changing both places the same way.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final PersonalTable entity) {
        // Numeric fields such as id and timeStamp are bound without a null check. The string
        // fields below get bindNull instead, because the Android statement rejects a null string
        // passed to bindString.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.timeStamp);
        if (entity.name == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.name);
        }
        if (entity.job == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.job);
        }
        if (entity.hobby == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.hobby);
        }
        if (entity.state == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.state);
        }
        // Placeholders 7, 8 and 9 are the three numeric ordering columns: sort, order_num and
        // default_order_num, in that order.
        statement.bindLong(7, entity.sort);
        statement.bindLong(8, entity.order_num);
        statement.bindLong(9, entity.default_order_num);
        if (entity.describe == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.describe);
        }
        if (entity.system == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.system);
        }
        if (entity.typeName == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.typeName);
        }
        if (entity.icon == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.icon);
        }
        // type is numeric and sits between icon and sex in the column list, so it is bound with
        // bindLong at 14 rather than grouped with the other numbers.
        statement.bindLong(14, entity.type);
        if (entity.sex == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.sex);
        }
      }
    };
    this.__deletionAdapterOfPersonalTable = new EntityDeletionOrUpdateAdapter<PersonalTable>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Deletes by primary key value only. A record whose id matches no row deletes nothing, and
        // handle then reports 0.
        return "DELETE FROM `PersonalTable` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final PersonalTable entity) {
        // Only the id is needed because it fills the single placeholder in the WHERE clause.
        statement.bindLong(1, entity.id);
      }
    };
    this.__updateAdapterOfPersonalTable = new EntityDeletionOrUpdateAdapter<PersonalTable>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // SET `id` = ? and WHERE `id` = ? both receive the entity's id, so the key is written back
        // unchanged. OR ABORT makes a constraint violation fail this statement, and the exception
        // then reaches the caller's future.
        return "UPDATE OR ABORT `PersonalTable` SET `id` = ?,`timeStamp` = ?,`name` = ?,`job` = ?,`hobby` = ?,`state` = ?,`sort` = ?,`order_num` = ?,`default_order_num` = ?,`describe` = ?,`system` = ?,`type_name` = ?,`icon` = ?,`type` = ?,`sex` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final PersonalTable entity) {
        // Placeholders 1 to 15 repeat the insert binding exactly, in the same column order as the
        // SET list.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.timeStamp);
        if (entity.name == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.name);
        }
        if (entity.job == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.job);
        }
        if (entity.hobby == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.hobby);
        }
        if (entity.state == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.state);
        }
        statement.bindLong(7, entity.sort);
        statement.bindLong(8, entity.order_num);
        statement.bindLong(9, entity.default_order_num);
        if (entity.describe == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.describe);
        }
        if (entity.system == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.system);
        }
        if (entity.typeName == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.typeName);
        }
        if (entity.icon == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.icon);
        }
        statement.bindLong(14, entity.type);
        if (entity.sex == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.sex);
        }
        // The sixteenth placeholder is the WHERE id. It uses the same value as placeholder 1, so
        // the update cannot move a row to another key.
        statement.bindLong(16, entity.id);
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Plain SQL with one id parameter, which deleteById binds at index 1 before each
        // execution.
        final String _query = "delete from PersonalTable where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByIdAndSystem = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Both conditions must hold, so a row with the right id but a different system value is
        // kept.
        final String _query = "delete from PersonalTable where id = ? AND system = ?";
        return _query;
      }
    };
  }

  // Room asks for this list; it is empty because every column here is a plain string or number
  // that needs no type converter.
  @NonNull
  public static java.util.List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns at once. The insert itself happens later when the future's callable runs.
  @Override
  public ListenableFuture<Long> insert(final PersonalTable record) {
    // Passing true runs the callable on the database's transaction executor. The future then
    // completes with the returned id or fails with whatever the callable threw.
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in
        // the finally block rolls the insert back.
        __db.beginTransaction();
        try {
          // Gives the rowid of the row just written; for an entity with id 0 this is the key
          // SQLite assigned.
          Long _result = __insertionAdapterOfPersonalTable.insertAndReturnId(record);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // The future's Integer is the number of rows removed, which is 0 when no row has the record's
  // id.
  @Override
  public ListenableFuture<Integer> delete(final PersonalTable record) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the record's id and runs the DELETE, returning how many rows it affected.
          int _total = __deletionAdapterOfPersonalTable.handle(record) ;
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // The future's Integer is the number of rows rewritten, so 0 means no row had the record's id.
  @Override
  public ListenableFuture<Integer> update(final PersonalTable record) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // On an OR ABORT conflict this throws before setTransactionSuccessful, and the finally
          // block rolls the transaction back.
          int _total = __updateAdapterOfPersonalTable.handle(record) ;
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Removes rows by raw id without building an entity; the count of removed rows completes the
  // future.
  @Override
  public ListenableFuture<Integer> deleteById(final long recordId) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // acquire hands back the shared compiled statement. If another caller is holding it, a
        // fresh statement is made instead, so binding here cannot disturb a concurrent delete.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // Binding happens before the try. If it fails, the outer finally never runs, but the
        // statement was never used for execution.
        _stmt.bindLong(_argIndex, recordId);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows the DELETE touched, for example 0
            // when recordId is not in the table.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The transaction is closed before the outer finally releases the statement, so the
            // statement is never handed back while its transaction is still open.
            __db.endTransaction();
          }
        } finally {
          // Runs on both success and failure, so a failing delete still returns the statement for
          // reuse.
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    });
  }

  // Deletes only when both id and system match; the future completes with the count removed.
  @Override
  public ListenableFuture<Integer> deleteByRecordAndSystem(final long recordId,
      final String system) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIdAndSystem.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, recordId);
        _argIndex = 2;
        // A null system binds SQL NULL. Because system = NULL is never true in SQL, a null
        // argument deletes nothing, even for rows whose system column is null.
        if (system == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, system);
        }
        try {
          __db.beginTransaction();
          try {
            // A matching id with a different system value leaves the row in place and yields 0.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Returns this method's own shared statement, separate from the one deleteById uses.
          __preparedStmtOfDeleteByIdAndSystem.release(_stmt);
        }
      }
    });
  }

  // The whole list is written in one transaction, and the future completes with the new row ids in
  // the same order as the records.
  @Override
  public ListenableFuture<List<Long>> insertAll(final List<PersonalTable> records) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // If any record fails, no row from the batch is kept, because endTransaction rolls
          // everything back. An empty list commits nothing and yields an empty id list.
          List<Long> _result = __insertionAdapterOfPersonalTable.insertAndReturnIdsList(records);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Runs on the calling thread and returns nothing, unlike the other writes, which return futures.
  @Override
  public void saveAll(final List<PersonalTable> records) {
    // Runs the interface's default implementation inside one transaction.
    __db.beginTransaction();
    try {
      // Any write the default method makes through this DAO joins the transaction opened above and
      // commits or rolls back with it.
      PersonalTableDao.super.saveAll(records);
      // This is reached only if the default method returns normally. An exception skips it, so
      // endTransaction rolls back all of that method's work.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<PersonalTable>> getAll() {
    // Takes no filter; ordering by order_num decides the list position of each record.
    final String _sql = "select * from PersonalTable order by order_num";
    // The second argument is the number of bind parameters, 0 here, and is used to size the pooled
    // query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches the PersonalTable table. While the LiveData has active observers, any
    // committed change to that table reruns call and posts a new list. Passing false means the
    // query runs without a transaction around it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PersonalTable"}, false, new Callable<List<PersonalTable>>() {
      @Override
      @Nullable
      public List<PersonalTable> call() throws Exception {
        // The last two arguments ask for no cursor copy and no cancellation signal; the cursor
        // reads straight from the database.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name once per run, so the mapping works whatever order select *
          // returns them in. A missing column throws instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfJob = CursorUtil.getColumnIndexOrThrow(_cursor, "job");
          final int _cursorIndexOfHobby = CursorUtil.getColumnIndexOrThrow(_cursor, "hobby");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
          final int _cursorIndexOfDefaultOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "default_order_num");
          final int _cursorIndexOfDescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "describe");
          final int _cursorIndexOfSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "system");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          // getCount sizes the list up front, so adding rows never grows the backing array.
          final List<PersonalTable> _result = new ArrayList<PersonalTable>(_cursor.getCount());
          // A new PersonalTable is built for each row, so observers get new objects on every rerun
          // rather than mutated old ones.
          while(_cursor.moveToNext()) {
            final PersonalTable _item;
            _item = new PersonalTable();
            // The id is read back with getInt, although the insert bound it with bindLong.
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            // isNull is checked first so that a SQL NULL becomes a Java null and is not passed
            // through getString.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfJob)) {
              _item.job = null;
            } else {
              _item.job = _cursor.getString(_cursorIndexOfJob);
            }
            if (_cursor.isNull(_cursorIndexOfHobby)) {
              _item.hobby = null;
            } else {
              _item.hobby = _cursor.getString(_cursorIndexOfHobby);
            }
            if (_cursor.isNull(_cursorIndexOfState)) {
              _item.state = null;
            } else {
              _item.state = _cursor.getString(_cursorIndexOfState);
            }
            // sort, order_num and default_order_num are read with no null check, matching how they
            // were bound.
            _item.sort = _cursor.getInt(_cursorIndexOfSort);
            _item.order_num = _cursor.getInt(_cursorIndexOfOrderNum);
            _item.default_order_num = _cursor.getInt(_cursorIndexOfDefaultOrderNum);
            if (_cursor.isNull(_cursorIndexOfDescribe)) {
              _item.describe = null;
            } else {
              _item.describe = _cursor.getString(_cursorIndexOfDescribe);
            }
            if (_cursor.isNull(_cursorIndexOfSystem)) {
              _item.system = null;
            } else {
              _item.system = _cursor.getString(_cursorIndexOfSystem);
            }
            if (_cursor.isNull(_cursorIndexOfTypeName)) {
              _item.typeName = null;
            } else {
              _item.typeName = _cursor.getString(_cursorIndexOfTypeName);
            }
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _item.icon = null;
            } else {
              _item.icon = _cursor.getString(_cursorIndexOfIcon);
            }
            // type is the only numeric column read after the text block; it maps back to the field
            // bound at placeholder 14.
            _item.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfSex)) {
              _item.sex = null;
            } else {
              _item.sex = _cursor.getString(_cursorIndexOfSex);
            }
            _result.add(_item);
          }
          // An empty table yields an empty list, not null.
          return _result;
        } finally {
          // The cursor is closed even if mapping throws, for example on a missing column.
          _cursor.close();
        }
      }

      // The bound query is reused on every rerun of call, so it can only go back to Room's pool
      // once this callable is itself discarded.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<PersonalTable>> getByState(final String state) {
    // A null state binds SQL NULL, and state = NULL matches nothing, so the list comes back empty.
    // Results are ordered by default_order_num, not order_num.
    final String _sql = "select * from PersonalTable where state = ? order by default_order_num";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The argument is bound once, here; to watch a different state the caller must call again and
    // observe the new LiveData.
    int _argIndex = 1;
    if (state == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, state);
    }
    // Any change to PersonalTable triggers a rerun, including changes to rows with another state,
    // and observers then receive a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PersonalTable"}, false, new Callable<List<PersonalTable>>() {
      @Override
      @Nullable
      public List<PersonalTable> call() throws Exception {
        // Reads the same pooled query that was bound above, so each rerun uses the state captured
        // at call time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The same fifteen columns are resolved here as in getAll, because select * returns the
          // whole row.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfJob = CursorUtil.getColumnIndexOrThrow(_cursor, "job");
          final int _cursorIndexOfHobby = CursorUtil.getColumnIndexOrThrow(_cursor, "hobby");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
          final int _cursorIndexOfDefaultOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "default_order_num");
          final int _cursorIndexOfDescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "describe");
          final int _cursorIndexOfSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "system");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          // The capacity equals the rows matching the state, not the table size.
          final List<PersonalTable> _result = new ArrayList<PersonalTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PersonalTable _item;
            _item = new PersonalTable();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfJob)) {
              _item.job = null;
            } else {
              _item.job = _cursor.getString(_cursorIndexOfJob);
            }
            if (_cursor.isNull(_cursorIndexOfHobby)) {
              _item.hobby = null;
            } else {
              _item.hobby = _cursor.getString(_cursorIndexOfHobby);
            }
            // The state column is read back even though it equals the filter value; a NULL never
            // appears here because NULL rows cannot match.
            if (_cursor.isNull(_cursorIndexOfState)) {
              _item.state = null;
            } else {
              _item.state = _cursor.getString(_cursorIndexOfState);
            }
            _item.sort = _cursor.getInt(_cursorIndexOfSort);
            _item.order_num = _cursor.getInt(_cursorIndexOfOrderNum);
            _item.default_order_num = _cursor.getInt(_cursorIndexOfDefaultOrderNum);
            if (_cursor.isNull(_cursorIndexOfDescribe)) {
              _item.describe = null;
            } else {
              _item.describe = _cursor.getString(_cursorIndexOfDescribe);
            }
            if (_cursor.isNull(_cursorIndexOfSystem)) {
              _item.system = null;
            } else {
              _item.system = _cursor.getString(_cursorIndexOfSystem);
            }
            if (_cursor.isNull(_cursorIndexOfTypeName)) {
              _item.typeName = null;
            } else {
              _item.typeName = _cursor.getString(_cursorIndexOfTypeName);
            }
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _item.icon = null;
            } else {
              _item.icon = _cursor.getString(_cursorIndexOfIcon);
            }
            // type is mapped even though this query does not filter on it.
            _item.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfSex)) {
              _item.sex = null;
            } else {
              _item.sex = _cursor.getString(_cursorIndexOfSex);
            }
            _result.add(_item);
          }
          // An unknown state gives an empty list.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when the callable is discarded, because it may be needed for
        // every rerun until then.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<PersonalTable>> getByStatePage(final String state, final int offset,
      final int limit) {
    // In SQLite, limit a, b means skip a rows, then return at most b rows. With offset 20 and
    // limit 10, the result is the 21st to 30th matching rows by order_num. A negative limit means
    // no upper bound.
    final String _sql = "select * from PersonalTable where state = ? order by order_num limit ?, ?";
    // Three parameters: state, offset and limit, in the order the SQL reads them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (state == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, state);
    }
    _argIndex = 2;
    // The offset must go in slot 2 and the limit in slot 3; swapping them selects a different
    // window, such as 20 rows starting after the 10th.
    _statement.bindLong(_argIndex, offset);
    _argIndex = 3;
    // A limit of 0 returns an empty page.
    _statement.bindLong(_argIndex, limit);
    // Changes anywhere in the table rerun this page, so rows can shift between pages as order_num
    // values change.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PersonalTable"}, false, new Callable<List<PersonalTable>>() {
      @Override
      @Nullable
      public List<PersonalTable> call() throws Exception {
        // The page query runs with the offset and limit bound at call time, so paging forward
        // needs a new call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfJob = CursorUtil.getColumnIndexOrThrow(_cursor, "job");
          final int _cursorIndexOfHobby = CursorUtil.getColumnIndexOrThrow(_cursor, "hobby");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
          final int _cursorIndexOfDefaultOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "default_order_num");
          final int _cursorIndexOfDescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "describe");
          final int _cursorIndexOfSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "system");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          // The capacity is the page size actually returned, at most limit rows.
          final List<PersonalTable> _result = new ArrayList<PersonalTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PersonalTable _item;
            _item = new PersonalTable();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfJob)) {
              _item.job = null;
            } else {
              _item.job = _cursor.getString(_cursorIndexOfJob);
            }
            if (_cursor.isNull(_cursorIndexOfHobby)) {
              _item.hobby = null;
            } else {
              _item.hobby = _cursor.getString(_cursorIndexOfHobby);
            }
            if (_cursor.isNull(_cursorIndexOfState)) {
              _item.state = null;
            } else {
              _item.state = _cursor.getString(_cursorIndexOfState);
            }
            _item.sort = _cursor.getInt(_cursorIndexOfSort);
            // order_num is both the sort key for paging and a mapped field, so callers can see
            // which position each row occupies.
            _item.order_num = _cursor.getInt(_cursorIndexOfOrderNum);
            _item.default_order_num = _cursor.getInt(_cursorIndexOfDefaultOrderNum);
            if (_cursor.isNull(_cursorIndexOfDescribe)) {
              _item.describe = null;
            } else {
              _item.describe = _cursor.getString(_cursorIndexOfDescribe);
            }
            if (_cursor.isNull(_cursorIndexOfSystem)) {
              _item.system = null;
            } else {
              _item.system = _cursor.getString(_cursorIndexOfSystem);
            }
            if (_cursor.isNull(_cursorIndexOfTypeName)) {
              _item.typeName = null;
            } else {
              _item.typeName = _cursor.getString(_cursorIndexOfTypeName);
            }
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _item.icon = null;
            } else {
              _item.icon = _cursor.getString(_cursorIndexOfIcon);
            }
            _item.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfSex)) {
              _item.sex = null;
            } else {
              _item.sex = _cursor.getString(_cursorIndexOfSex);
            }
            _result.add(_item);
          }
          // A page past the last row comes back as an empty list.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the three-parameter query once the LiveData's callable is no longer reachable.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<PersonalTable>> getByStateSexLimit(final String state, final String sex,
      final int limit) {
    // Matches rows whose sex equals the argument and also rows with no sex at all, whether NULL or
    // empty. For sex "f", rows with "f", NULL or '' match and rows with "m" do not. A single limit
    // value caps the row count.
    final String _sql = "select * from PersonalTable where state = ? AND (sex = ? or sex is null or sex = '')  order by default_order_num limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (state == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, state);
    }
    _argIndex = 2;
    // A null sex binds SQL NULL, so sex = ? never holds, and only rows with NULL or empty sex are
    // returned.
    if (sex == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sex);
    }
    _argIndex = 3;
    // The limit is applied after ordering by default_order_num, so the first limit rows in that
    // order are kept.
    _statement.bindLong(_argIndex, limit);
    // Any table change reruns the query with the same state, sex and limit.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PersonalTable"}, false, new Callable<List<PersonalTable>>() {
      @Override
      @Nullable
      public List<PersonalTable> call() throws Exception {
        // The cursor already holds at most limit rows, so the loop below never needs to stop
        // early.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfJob = CursorUtil.getColumnIndexOrThrow(_cursor, "job");
          final int _cursorIndexOfHobby = CursorUtil.getColumnIndexOrThrow(_cursor, "hobby");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
          final int _cursorIndexOfDefaultOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "default_order_num");
          final int _cursorIndexOfDescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "describe");
          final int _cursorIndexOfSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "system");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // sex is mapped back as stored, so callers can tell a row matched on their value from
          // one that matched because its sex is NULL or ''.
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          final List<PersonalTable> _result = new ArrayList<PersonalTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PersonalTable _item;
            _item = new PersonalTable();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfJob)) {
              _item.job = null;
            } else {
              _item.job = _cursor.getString(_cursorIndexOfJob);
            }
            if (_cursor.isNull(_cursorIndexOfHobby)) {
              _item.hobby = null;
            } else {
              _item.hobby = _cursor.getString(_cursorIndexOfHobby);
            }
            if (_cursor.isNull(_cursorIndexOfState)) {
              _item.state = null;
            } else {
              _item.state = _cursor.getString(_cursorIndexOfState);
            }
            _item.sort = _cursor.getInt(_cursorIndexOfSort);
            _item.order_num = _cursor.getInt(_cursorIndexOfOrderNum);
            _item.default_order_num = _cursor.getInt(_cursorIndexOfDefaultOrderNum);
            if (_cursor.isNull(_cursorIndexOfDescribe)) {
              _item.describe = null;
            } else {
              _item.describe = _cursor.getString(_cursorIndexOfDescribe);
            }
            if (_cursor.isNull(_cursorIndexOfSystem)) {
              _item.system = null;
            } else {
              _item.system = _cursor.getString(_cursorIndexOfSystem);
            }
            if (_cursor.isNull(_cursorIndexOfTypeName)) {
              _item.typeName = null;
            } else {
              _item.typeName = _cursor.getString(_cursorIndexOfTypeName);
            }
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _item.icon = null;
            } else {
              _item.icon = _cursor.getString(_cursorIndexOfIcon);
            }
            _item.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfSex)) {
              _item.sex = null;
            } else {
              _item.sex = _cursor.getString(_cursorIndexOfSex);
            }
            _result.add(_item);
          }
          // With limit 0 or no matching rows the list is empty, not null.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query to Room's pool only when this callable is discarded.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<PersonalTable>> getBySystemSex(final String system, final String sex) {
    // Filters on system rather than state and applies no limit. The sex rule is the same as in
    // getByStateSexLimit: matching value, NULL or ''.
    final String _sql = "select * from PersonalTable where system = ? AND (sex = ? or sex is null or sex = '')  order by default_order_num";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null system binds SQL NULL, so system = ? matches no row and the list is empty whatever
    // sex is.
    if (system == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, system);
    }
    _argIndex = 2;
    if (sex == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sex);
    }
    // The LiveData reruns on any PersonalTable change, while system and sex stay fixed at their
    // call-time values.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PersonalTable"}, false, new Callable<List<PersonalTable>>() {
      @Override
      @Nullable
      public List<PersonalTable> call() throws Exception {
        // Runs the two-parameter query bound above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfJob = CursorUtil.getColumnIndexOrThrow(_cursor, "job");
          final int _cursorIndexOfHobby = CursorUtil.getColumnIndexOrThrow(_cursor, "hobby");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
          final int _cursorIndexOfDefaultOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "default_order_num");
          final int _cursorIndexOfDescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "describe");
          final int _cursorIndexOfSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "system");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          // Without a limit, the list holds every row for this system that passes the sex rule.
          final List<PersonalTable> _result = new ArrayList<PersonalTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PersonalTable _item;
            _item = new PersonalTable();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfJob)) {
              _item.job = null;
            } else {
              _item.job = _cursor.getString(_cursorIndexOfJob);
            }
            if (_cursor.isNull(_cursorIndexOfHobby)) {
              _item.hobby = null;
            } else {
              _item.hobby = _cursor.getString(_cursorIndexOfHobby);
            }
            if (_cursor.isNull(_cursorIndexOfState)) {
              _item.state = null;
            } else {
              _item.state = _cursor.getString(_cursorIndexOfState);
            }
            _item.sort = _cursor.getInt(_cursorIndexOfSort);
            _item.order_num = _cursor.getInt(_cursorIndexOfOrderNum);
            _item.default_order_num = _cursor.getInt(_cursorIndexOfDefaultOrderNum);
            if (_cursor.isNull(_cursorIndexOfDescribe)) {
              _item.describe = null;
            } else {
              _item.describe = _cursor.getString(_cursorIndexOfDescribe);
            }
            if (_cursor.isNull(_cursorIndexOfSystem)) {
              _item.system = null;
            } else {
              _item.system = _cursor.getString(_cursorIndexOfSystem);
            }
            if (_cursor.isNull(_cursorIndexOfTypeName)) {
              _item.typeName = null;
            } else {
              _item.typeName = _cursor.getString(_cursorIndexOfTypeName);
            }
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _item.icon = null;
            } else {
              _item.icon = _cursor.getString(_cursorIndexOfIcon);
            }
            // type is mapped here but not filtered; getBySystemTypeSex adds that filter.
            _item.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfSex)) {
              _item.sex = null;
            } else {
              _item.sex = _cursor.getString(_cursorIndexOfSex);
            }
            _result.add(_item);
          }
          // Rows come in default_order_num order, as the SQL requests.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the query only when the callable is discarded, because reruns reuse it.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<PersonalTable>> getBySystemTypeSex(final String system, final int type,
      final String sex) {
    // Adds an exact type match to the system and sex filters and orders by order_num, whereas
    // getBySystemSex orders by default_order_num.
    final String _sql = "select * from PersonalTable where system = ? and type = ? and (sex = ? or sex is null or sex = '') order by order_num";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null system yields no rows, because system = NULL is never true.
    if (system == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, system);
    }
    _argIndex = 2;
    // type is numeric and bound at slot 2, between system and sex, following the SQL text.
    _statement.bindLong(_argIndex, type);
    _argIndex = 3;
    // A null sex keeps only rows whose sex is NULL or empty.
    if (sex == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sex);
    }
    // The same invalidation rule applies: a write to any PersonalTable row reruns this filter.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PersonalTable"}, false, new Callable<List<PersonalTable>>() {
      @Override
      @Nullable
      public List<PersonalTable> call() throws Exception {
        // Each rerun reads the three values bound at call time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfJob = CursorUtil.getColumnIndexOrThrow(_cursor, "job");
          final int _cursorIndexOfHobby = CursorUtil.getColumnIndexOrThrow(_cursor, "hobby");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
          final int _cursorIndexOfDefaultOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "default_order_num");
          final int _cursorIndexOfDescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "describe");
          final int _cursorIndexOfSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "system");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          // The capacity matches the rows passing all three filters.
          final List<PersonalTable> _result = new ArrayList<PersonalTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PersonalTable _item;
            _item = new PersonalTable();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfJob)) {
              _item.job = null;
            } else {
              _item.job = _cursor.getString(_cursorIndexOfJob);
            }
            if (_cursor.isNull(_cursorIndexOfHobby)) {
              _item.hobby = null;
            } else {
              _item.hobby = _cursor.getString(_cursorIndexOfHobby);
            }
            if (_cursor.isNull(_cursorIndexOfState)) {
              _item.state = null;
            } else {
              _item.state = _cursor.getString(_cursorIndexOfState);
            }
            _item.sort = _cursor.getInt(_cursorIndexOfSort);
            _item.order_num = _cursor.getInt(_cursorIndexOfOrderNum);
            _item.default_order_num = _cursor.getInt(_cursorIndexOfDefaultOrderNum);
            if (_cursor.isNull(_cursorIndexOfDescribe)) {
              _item.describe = null;
            } else {
              _item.describe = _cursor.getString(_cursorIndexOfDescribe);
            }
            if (_cursor.isNull(_cursorIndexOfSystem)) {
              _item.system = null;
            } else {
              _item.system = _cursor.getString(_cursorIndexOfSystem);
            }
            if (_cursor.isNull(_cursorIndexOfTypeName)) {
              _item.typeName = null;
            } else {
              _item.typeName = _cursor.getString(_cursorIndexOfTypeName);
            }
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _item.icon = null;
            } else {
              _item.icon = _cursor.getString(_cursorIndexOfIcon);
            }
            // For every row returned here, type equals the bound argument, because the WHERE
            // clause requires it.
            _item.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfSex)) {
              _item.sex = null;
            } else {
              _item.sex = _cursor.getString(_cursorIndexOfSex);
            }
            _result.add(_item);
          }
          // An unmatched type gives an empty list.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query to the pool once this LiveData's callable can no longer run.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<PersonalTable>> getOrderedByState(final String state) {
    // Uses the same state filter as getByState, but orders by order_num, so the two can list the
    // same rows in different orders.
    final String _sql = "select * from PersonalTable where state = ? order by order_num";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null state returns no rows, because state = NULL is never true.
    if (state == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, state);
    }
    // Reruns whenever PersonalTable changes while observed, so a reorder that writes new order_num
    // values shows up here.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PersonalTable"}, false, new Callable<List<PersonalTable>>() {
      @Override
      @Nullable
      public List<PersonalTable> call() throws Exception {
        // Executes the one-parameter query bound above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfJob = CursorUtil.getColumnIndexOrThrow(_cursor, "job");
          final int _cursorIndexOfHobby = CursorUtil.getColumnIndexOrThrow(_cursor, "hobby");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
          final int _cursorIndexOfDefaultOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "default_order_num");
          final int _cursorIndexOfDescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "describe");
          final int _cursorIndexOfSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "system");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          // One slot is reserved per matching row.
          final List<PersonalTable> _result = new ArrayList<PersonalTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PersonalTable _item;
            _item = new PersonalTable();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfJob)) {
              _item.job = null;
            } else {
              _item.job = _cursor.getString(_cursorIndexOfJob);
            }
            if (_cursor.isNull(_cursorIndexOfHobby)) {
              _item.hobby = null;
            } else {
              _item.hobby = _cursor.getString(_cursorIndexOfHobby);
            }
            if (_cursor.isNull(_cursorIndexOfState)) {
              _item.state = null;
            } else {
              _item.state = _cursor.getString(_cursorIndexOfState);
            }
            _item.sort = _cursor.getInt(_cursorIndexOfSort);
            // order_num is the field the result is sorted by.
            _item.order_num = _cursor.getInt(_cursorIndexOfOrderNum);
            _item.default_order_num = _cursor.getInt(_cursorIndexOfDefaultOrderNum);
            if (_cursor.isNull(_cursorIndexOfDescribe)) {
              _item.describe = null;
            } else {
              _item.describe = _cursor.getString(_cursorIndexOfDescribe);
            }
            if (_cursor.isNull(_cursorIndexOfSystem)) {
              _item.system = null;
            } else {
              _item.system = _cursor.getString(_cursorIndexOfSystem);
            }
            if (_cursor.isNull(_cursorIndexOfTypeName)) {
              _item.typeName = null;
            } else {
              _item.typeName = _cursor.getString(_cursorIndexOfTypeName);
            }
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _item.icon = null;
            } else {
              _item.icon = _cursor.getString(_cursorIndexOfIcon);
            }
            _item.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfSex)) {
              _item.sex = null;
            } else {
              _item.sex = _cursor.getString(_cursorIndexOfSex);
            }
            _result.add(_item);
          }
          // Rows with equal order_num have no defined relative order, because the SQL sorts on
          // that column alone.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query once the callable is discarded.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<PersonalTable>> getByStateSex(final String state, final String sex) {
    // The same state and sex filter as getByStateSexLimit, ordered by default_order_num, but with
    // no row cap.
    final String _sql = "select * from PersonalTable where state = ? AND (sex = ? or sex is null or sex = '') order by default_order_num";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null state returns nothing, even if sex matches.
    if (state == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, state);
    }
    _argIndex = 2;
    // A null sex keeps only rows whose sex is NULL or empty.
    if (sex == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sex);
    }
    // Observers receive a new full list after each committed change to the table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PersonalTable"}, false, new Callable<List<PersonalTable>>() {
      @Override
      @Nullable
      public List<PersonalTable> call() throws Exception {
        // Runs the two-parameter query with the values captured at call time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfJob = CursorUtil.getColumnIndexOrThrow(_cursor, "job");
          final int _cursorIndexOfHobby = CursorUtil.getColumnIndexOrThrow(_cursor, "hobby");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
          final int _cursorIndexOfDefaultOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "default_order_num");
          final int _cursorIndexOfDescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "describe");
          final int _cursorIndexOfSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "system");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          // Without a limit, every matching row is loaded into memory on each rerun.
          final List<PersonalTable> _result = new ArrayList<PersonalTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PersonalTable _item;
            _item = new PersonalTable();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfJob)) {
              _item.job = null;
            } else {
              _item.job = _cursor.getString(_cursorIndexOfJob);
            }
            if (_cursor.isNull(_cursorIndexOfHobby)) {
              _item.hobby = null;
            } else {
              _item.hobby = _cursor.getString(_cursorIndexOfHobby);
            }
            if (_cursor.isNull(_cursorIndexOfState)) {
              _item.state = null;
            } else {
              _item.state = _cursor.getString(_cursorIndexOfState);
            }
            _item.sort = _cursor.getInt(_cursorIndexOfSort);
            _item.order_num = _cursor.getInt(_cursorIndexOfOrderNum);
            _item.default_order_num = _cursor.getInt(_cursorIndexOfDefaultOrderNum);
            if (_cursor.isNull(_cursorIndexOfDescribe)) {
              _item.describe = null;
            } else {
              _item.describe = _cursor.getString(_cursorIndexOfDescribe);
            }
            if (_cursor.isNull(_cursorIndexOfSystem)) {
              _item.system = null;
            } else {
              _item.system = _cursor.getString(_cursorIndexOfSystem);
            }
            if (_cursor.isNull(_cursorIndexOfTypeName)) {
              _item.typeName = null;
            } else {
              _item.typeName = _cursor.getString(_cursorIndexOfTypeName);
            }
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _item.icon = null;
            } else {
              _item.icon = _cursor.getString(_cursorIndexOfIcon);
            }
            _item.type = _cursor.getInt(_cursorIndexOfType);
            // sex is mapped as stored, so NULL and '' stay distinct here even though both pass the
            // filter.
            if (_cursor.isNull(_cursorIndexOfSex)) {
              _item.sex = null;
            } else {
              _item.sex = _cursor.getString(_cursorIndexOfSex);
            }
            _result.add(_item);
          }
          // An empty result is an empty list, not null.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The last read's query returns to Room's pool once its callable can no longer run.
        _statement.release();
      }
    });
  }
}
