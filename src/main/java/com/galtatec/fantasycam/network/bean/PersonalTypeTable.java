/*
 * Room entity for one personal-material type, with each field mapped to a named column. Callers
 * read and write the fields directly; id is the only one that also has a getter.
 */
package com.galtatec.fantasycam.network.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A type (system) of the personal materials; Migration2 creates its table.
 */
@Entity(tableName = "PersonalTypeTable")
public class PersonalTypeTable {
    /**
     * Left at 0, the autoGenerate flag lets Room assign the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public long id;
    @ColumnInfo(name = "type_name")
    public String typeName;
    @ColumnInfo(name = "type_icon")
    public String typeIcon;
    @ColumnInfo(name = "type_id")
    public String typeId;
    @ColumnInfo(name = "timeStamp")
    public long timeStamp;

    public long getId() {
        return id;
    }
}
