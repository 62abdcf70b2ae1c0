/*
 * Room queries over FavoriteRecords that put recordID, timeStamp and record into RecordItem rows,
 * newest first, as LiveData that re-emits when the table changes. Deletes by id or of the whole
 * table return futures of the number of rows removed, and BaseDao supplies insert and update.
 */
package com.galtatec.fantasycam.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.google.common.util.concurrent.ListenableFuture;
import com.galtatec.fantasycam.db.result.RecordItem;
import com.galtatec.fantasycam.network.bean.FavoriteRecords;

import java.util.List;

@Dao
public interface FavoriteRecordsDao extends BaseDao<FavoriteRecords> {
    @Query("select recordID, timeStamp, record from FavoriteRecords order by timeStamp desc limit :queryQuantity")
    LiveData<List<RecordItem>> observeRecentRecords(long queryQuantity);

    @Query("select recordID, timeStamp, record from FavoriteRecords order by timeStamp desc limit :queryQuantity offset :start")
    LiveData<List<RecordItem>> observeRecordsPage(long start, long queryQuantity);

    /**
     * SQLite reads limit a, b as offset a then count b, so this returns the same rows as
     * observeRecordsPage given equal arguments.
     */
    @Query("select recordID, timeStamp, record from FavoriteRecords order by timeStamp desc limit :start, :queryQuantity")
    LiveData<List<RecordItem>> observeRecordsRange(long start, long queryQuantity);

    /**
     * There is no order by clause, so row order is left to SQLite.
     */
    @Query("select recordID, timeStamp, record from FavoriteRecords")
    LiveData<List<RecordItem>> observeAllRecords();

    @Query("delete from FavoriteRecords where recordID = :recordID")
    ListenableFuture<Integer> deleteFavoriteRecordById(long recordID);

    @Query("delete from FavoriteRecords")
    ListenableFuture<Integer> deleteAllRecords();

}
