package com.galtatec.fantasycam.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.google.common.util.concurrent.ListenableFuture;
import com.galtatec.fantasycam.network.bean.PersonalTypeTable;

import java.util.List;

/**
 * 个人仿妆材料的系统的DAO
 */
@Dao
public interface PersonalTypeTableDao extends BaseDao<PersonalTypeTable> {
    /**
     * 插入仿妆材料系统
     * @param details 仿妆材料系统
     * @return 插入的行号
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    ListenableFuture<Long> insertOne(PersonalTypeTable details);

    /**
     * 插入多条仿妆材料系统
     * @param list 仿妆材料系统列表
     * @return 插入的行号
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)

    ListenableFuture<List<Long>> insertAll(List<PersonalTypeTable> list);

    /**
     * 删除全部仿妆材料系统
     */
    @Query("delete from PersonalTypeTable")
    void deleteAll();

    /**
     * 根据id删除仿妆材料系统信息
     * @param recordID 仿妆材料系统id
     * @return 删除成功数目
     */
    @Query("delete from PersonalTypeTable where id = :recordID")
    ListenableFuture<Integer> deleteById(long recordID);

    /**
     * 根据id同步删除仿妆材料系统信息
     * @param recordID 仿妆材料系统id
     * @return 删除成功数目
     */
    @Query("delete from PersonalTypeTable where id = :recordID")
    int deleteByIdSync(long recordID);

    /**
     * 获取全部仿妆材料系统
     * @return 仿妆材料系统列表
     */
    @Query("select * from PersonalTypeTable")
    LiveData<List<PersonalTypeTable>> getAll();

    /**
     * Deletes each element by id through deleteByIdSync, one statement per element. An empty list
     * deletes nothing, and the returned counts are not collected.
     */
    @Transaction
    default void deleteList(List<PersonalTypeTable> personalTypeTableList){
        for (PersonalTypeTable personalTypeTable : personalTypeTableList) {
            // Only the id of each element is used; its other fields play no part in the match.
            deleteByIdSync(personalTypeTable.getId());
        }
    }
}
