package com.galtatec.fantasycam.db.result;

/**
 * One favourite record as the FavoriteRecords queries select it (recordID, timeStamp, record).
 */
public class RecordItem {
    public int recordID;
    public long timeStamp;
    public String record;
}
