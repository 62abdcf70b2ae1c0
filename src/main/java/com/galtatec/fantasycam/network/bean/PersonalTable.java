/*
 * A Room entity for the PersonalTable table: each row holds name, job, hobby, system, type, sex,
 * icon, describe, typeName, ordering numbers and a state string. The constructor gives every text
 * column a non-null value, so new rows start with state "1" (selected), system "0" and empty
 * strings. Selection is stored as text and used through setSelected and isSelected, while equals
 * and hashCode compare only id, type and the profile text fields.
 */
package com.galtatec.fantasycam.network.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.Objects;

@Entity(tableName = "PersonalTable")
public class PersonalTable {
    /**
     * With autoGenerate, an id of 0 on insert makes Room assign the next key, and the constructor
     * leaves it at 0.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int id;
    @ColumnInfo(name = "name")
    public String name;
    @ColumnInfo(name = "job")
    public String job;
    @ColumnInfo(name = "hobby")
    public String hobby;
    @ColumnInfo(name = "system")
    public String system;
    @ColumnInfo(name = "type")
    public int type;
    @ColumnInfo(name = "timeStamp")
    public long timeStamp;

    /**
     * Holds "1" or "0" when set through setSelected, though setState accepts any string.
     */
    @ColumnInfo(name = "state")
    public String state;

    /**
     * Still a stored column; it is marked deprecated but is read and written by getSort and
     * setSort.
     */
    @Deprecated
    @ColumnInfo(name = "sort")
    public int sort;

    @ColumnInfo(name = "default_order_num")
    public int default_order_num;

    @ColumnInfo(name = "order_num")
    public int order_num;

    @ColumnInfo(name = "describe")
    public String describe;

    @ColumnInfo(name = "type_name")
    public String typeName;

    @ColumnInfo(name = "icon")
    public String icon;

    @ColumnInfo(name = "sex")
    public String sex;

    @Ignore
    public int is_default;

    /**
     * type is not set here and stays 0, so a new row has type 0 unless setType runs.
     */
    public PersonalTable() {
        this.timeStamp = System.currentTimeMillis();
        this.name = "";
        this.job = "";
        this.hobby = "";
        this.state = "1";
        this.sort = 0;
        this.order_num = 0;
        this.default_order_num =0;
        this.describe = "";
        this.system = "0";
        this.typeName = "";
        this.icon = "";
        this.sex = "";
        this.is_default = 0;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getJob() {
        return job;
    }

    public String getHobby() {
        return hobby;
    }

    public String getSystem() {
        return system;
    }

    public int getType() {
        return type;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getState() {
        return state;
    }

    /**
     * Maps true to "1" and false to "0", and isSelected reads the value back.
     */
    public void setSelected(boolean selected) {
        state = selected ? "1" : "0";
    }

    /**
     * The literal comes first, so a null state reads as not selected instead of throwing; any
     * value other than "1", such as "0" or "2", is also false.
     */
    public boolean isSelected() {
        return "1".equals(state);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getSort() {
        return sort;
    }

    /**
     * Compares id, type, name, job, hobby and system only; state, the order numbers, icon and sex
     * are ignored, so a row toggled from "1" to "0" still equals its earlier copy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PersonalTable that = (PersonalTable) o;
        return id == that.id
                && type == that.type
                && Objects.equals(name, that.name)
                && Objects.equals(job, that.job)
                && Objects.equals(hobby, that.hobby)
                && Objects.equals(system, that.system);
    }

    /**
     * Hashes the same six fields that equals compares, so the contract holds.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, name, job, hobby, system, type);
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getOrder_num() {
        return order_num;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }

    public int getDefault_order_num() {
        return default_order_num;
    }

    public void setDefault_order_num(int default_order_num) {
        this.default_order_num = default_order_num;
    }
}
