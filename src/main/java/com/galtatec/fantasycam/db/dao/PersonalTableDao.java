/*
 * Declares Room access to the PersonalTable table: a bulk insert that replaces conflicting rows,
 * deletes by id returned as a future or run synchronously, and LiveData reads filtered by state,
 * system, type or sex. Reads order either by order_num or by default_order_num. The sex filters
 * also accept rows whose sex is NULL or empty. deleteList runs several synchronous deletes inside
 * one transaction.
 */
package com.galtatec.fantasycam.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.google.common.util.concurrent.ListenableFuture;
import com.galtatec.fantasycam.network.bean.PersonalTable;

import java.util.List;

/**
 * 个人仿妆材料的DAO
 */
@Dao
public interface PersonalTableDao extends BaseDao<PersonalTable> {
    /**
     * 插入多条仿妆材料
     * @return 插入的行号
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    ListenableFuture<List<Long>> insertAll(List<PersonalTable> personalTable);

    /**
     * 获取全部仿妆材料
     * @return 全部仿妆材料
     */
    @Query("select * from PersonalTable order by order_num")
    LiveData<List<PersonalTable>> getAll();

    /**
     * 删除一条仿妆材料
     * @param recordID 待删除仿妆材料的索引
     * @return 删除成功条数, 1是删除成功
     */
    @Query("delete from PersonalTable where id = :recordID")
    ListenableFuture<Integer> deleteById(long recordID);

    /**
     * 同步删除一条仿妆材料
     * @param recordID 待删除仿妆材料的索引
     * @return 删除成功条数
     */
    @Query("delete from PersonalTable where id = :recordID")
    int deleteByIdSync(long recordID);

    /**
     * Deletes each element through deleteByIdSync, one statement per id. An empty list deletes
     * nothing, and the per-row counts are discarded.
     */
    @Transaction
    default void deleteList(List<PersonalTable> personalTableList){
        // @Transaction wraps the whole loop, so if one deleteByIdSync throws, the deletes already
        // made in this call are rolled back with it.
        for (PersonalTable personalTable : personalTableList) {
            deleteByIdSync(personalTable.getId());
        }
    }

    /**
     * Sorted by default_order_num, whereas getOrderedByState applies the same state filter but
     * sorts by order_num.
     */
    @Query("select * from PersonalTable where state = :state order by default_order_num")
    LiveData<List<PersonalTable>> getByState(String state);

    /**
     * Rows without a sex match any requested sex: for sex 'F' the result holds rows with 'F' plus
     * rows whose sex is NULL or ''.
     */
    @Query("select * from PersonalTable where system = :system and type = :type and (sex = :sex or sex is null or sex = '') order by order_num")
    LiveData<List<PersonalTable>> getBySystemTypeSex(String system, int type, String sex);

    @Query("select * from PersonalTable where state = :state order by order_num")
    LiveData<List<PersonalTable>> getOrderedByState(String state);

    /**
     * The comma form makes start the offset and count the limit: start 0 and count 10 give the
     * first ten matching rows by order_num.
     */
    @Query("select * from PersonalTable where state = :state order by order_num limit :start, :count")
    LiveData<List<PersonalTable>> getByStatePage(String state, int start, int count);

    /**
     * num caps the result after the state and sex filters, keeping the rows with the lowest
     * default_order_num.
     */
    @Query("select * from PersonalTable where state = :state AND (sex = :sex or sex is null or sex = '')  order by default_order_num limit :num")
    LiveData<List<PersonalTable>> getByStateSexLimit(String state, String sex, int num);

    @Query("select * from PersonalTable where system = :system AND (sex = :sex or sex is null or sex = '')  order by default_order_num")
    LiveData<List<PersonalTable>> getBySystemSex(String system, String sex);

    @Query("select * from PersonalTable where state = :state AND (sex = :sex or sex is null or sex = '') order by default_order_num")
    LiveData<List<PersonalTable>> getByStateSex(String state, String sex);

    /**
     *
     * @param recordID  仿妆材料的索引
     * @param system    系统字符串
     * @return  删除成功条数, 1是删除成功
     */
    @Query("delete from PersonalTable where id = :recordID AND system = :system")
    ListenableFuture<Integer> deleteByRecordAndSystem(long recordID, String system);
}
