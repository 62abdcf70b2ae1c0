/*
 * A Room entity for the FavoriteRecords table that stores a text record with its creation time.
 */
package com.galtatec.fantasycam.network.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "FavoriteRecords")
public class FavoriteRecords {
    /**
     * With autoGenerate, Room assigns the key when recordID is 0 on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "recordID")
    public int recordID;
    @ColumnInfo(name = "timeStamp")
    public long timeStamp;
    @ColumnInfo(name = "record")
    public String record;

    /**
     * Stamps the creation time in epoch milliseconds and starts record as an empty string, not
     * null.
     */
    public FavoriteRecords() {
        this.timeStamp = System.currentTimeMillis();
        this.record = "";
    }
}
