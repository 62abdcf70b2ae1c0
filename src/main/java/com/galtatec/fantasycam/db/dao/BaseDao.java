/*
 * Asynchronous Room writes shared by entity DAOs: insert replaces any conflicting row and its
 * future yields the row id, while update and delete futures yield affected-row counts.
 */
package com.galtatec.fantasycam.db.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import com.google.common.util.concurrent.ListenableFuture;

public interface BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    ListenableFuture<Long> insert(T entity);

    @Update
    ListenableFuture<Integer> update(T entity);

    @Delete
    ListenableFuture<Integer> delete(T entity);
}
