/*
 * A Room entity for the HistoryRecords table that stores a text record, an int type and a json
 * string with its creation time.
 */
package com.galtatec.fantasycam.network.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "HistoryRecords")
public class HistoryRecords {

    /**
     * Room assigns the key on insert while recordID is 0.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "recordID")
    public int recordID;
    @ColumnInfo(name = "timeStamp")
    public long timeStamp;
    @ColumnInfo(name = "record")
    public String record;
    @ColumnInfo(name = "type")
    public int type;
    @ColumnInfo(name = "json")
    public String json;

    /**
     * New rows get the current epoch milliseconds, type 0 and empty strings, so no column starts
     * null.
     */
    public HistoryRecords() {
        this.timeStamp = System.currentTimeMillis();
        this.record = "";
        this.type = 0;
        this.json = "";
    }
}
