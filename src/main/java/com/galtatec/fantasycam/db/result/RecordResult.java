package com.galtatec.fantasycam.db.result;

/**
 * One history record as the HistoryRecords queries select it (recordID, timeStamp, record).
 */
public class RecordResult {
    public int recordID;
    public long timeStamp;
    public String record;
}
