/*
 * Declares Room queries over the HistoryRecords table that return only recordID, timeStamp and
 * record as RecordResult rows. Most reads sort by timeStamp descending and page with LIMIT and
 * OFFSET. Methods returning LiveData are re-run by Room when the table changes, while those
 * returning a plain List run once when called. Deletion goes by entity through @Delete or by id
 * through a ListenableFuture.
 */
package com.galtatec.fantasycam.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Query;

import com.google.common.util.concurrent.ListenableFuture;
import com.galtatec.fantasycam.db.result.RecordResult;
import com.galtatec.fantasycam.network.bean.HistoryRecords;

import java.util.List;

/**
 * 历史记录的DAO
 */
@Dao
public interface HistoryRecordsDao extends BaseDao<HistoryRecords> {

    /**
     * 获取全部历史记录(只包括ID,时间戳,文本记录)
     * @return 所有的历史记录的列表
     */
    @Query("select recordID, timeStamp, record from HistoryRecords")
    LiveData<List<RecordResult>> getAll();

    /**
     * 获取最新的{queryQuantity}条历史记录
     * @param queryQuantity 获取记录条数
     * @return 最新的{queryQuantity}条历史记录
     */
    @Query("select recordID, timeStamp, record from HistoryRecords order by timeStamp desc limit :queryQuantity")
    LiveData<List<RecordResult>> getRecent(long queryQuantity);

    /**
     * 根据数值范围获得对应的数据, 如果超出范围, 则返回可以获取到的数据
     * @param queryQuantity 获取记录条数
     * @param start 开始索引
     * @return 根据数值范围获得对应的数据, 如果超出范围, 则返回可以获取到的数据
     */
    @Query("select recordID, timeStamp, record from HistoryRecords order by timeStamp desc limit :queryQuantity offset :start")
    LiveData<List<RecordResult>> getRecentOffset(long queryQuantity, long start);

    /**
     * Filters on type before sorting, so queryQuantity counts only rows of that type.
     */
    @Query("select recordID, timeStamp, record from HistoryRecords where type = :type order by timeStamp desc limit :queryQuantity")
    LiveData<List<RecordResult>> getLiveByType(int type, long queryQuantity);

    /**
     * Same query as getLiveByType, but returning a List means it runs once on the calling thread,
     * which Room rejects on the main thread unless main-thread queries are allowed.
     */
    @Query("select recordID, timeStamp, record from HistoryRecords where type = :type order by timeStamp desc limit :queryQuantity")
    List<RecordResult> getByTypeList(int type, long queryQuantity);

    /**
     * LIMIT :start, :queryQuantity puts the offset first: type 2, start 10 and queryQuantity 5
     * skip the ten newest type-2 rows and return the next five.
     */
    @Query("select recordID, timeStamp, record from HistoryRecords where type = :type order by timeStamp desc limit :start, :queryQuantity")
    List<RecordResult> getByTypeRange(int type, long start, long queryQuantity);

    @Query("select recordID, timeStamp, record from HistoryRecords where type = :type order by timeStamp desc limit :start, :queryQuantity")
    LiveData<List<RecordResult>> getLiveByTypeRange(int type, long start, long queryQuantity);

    /**
     * 获取范围内数据
     * @param queryQuantity 获取记录条数
     * @param start 开始索引
     * @return 根据数值范围获得对应的数据, 如果超出范围, 则返回可以获取到的数据
     */
    @Query("select recordID, timeStamp, record from HistoryRecords order by timeStamp desc limit :start, :queryQuantity")
    LiveData<List<RecordResult>> getRange(long queryQuantity, long start);

    /**
     * 删除一条历史记录
     * @param deleteRecord 待删除的历史记录
     */
    @Delete(entity = HistoryRecords.class)
    Void deleteRecord(HistoryRecords deleteRecord);

    /**
     * 根据ID获取历史记录数据
     * @param recordID 记录ID
     * @return 历史记录数据
     */
    @Query("select recordID, timeStamp, record from HistoryRecords where recordID = :recordID")
    LiveData<RecordResult> getById(long recordID);

    /**
     * 根据ID删除历史数据
     * @param recordID 记录ID
     * @return 删除成功数目
     */
    @Query("delete from HistoryRecords where recordID = :recordID")
    ListenableFuture<Integer> deleteById(long recordID);
}
