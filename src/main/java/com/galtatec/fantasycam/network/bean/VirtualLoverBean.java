/*
 * Carries one profile entry as plain fields with getters and setters. It implements Serializable,
 * so an instance can be written out and read back by Java object serialization. No method
 * validates or derives a value: string fields start null and the delete flag starts false.
 */
package com.galtatec.fantasycam.network.bean;

import java.io.Serializable;

public class VirtualLoverBean implements Serializable {
    private String anchorId;
    private String anchorName;
    private String avaterUrl;
    /**
     * The accessors for this flag are isDelete and setDelete, so the setter name drops the field's
     * is prefix.
     */
    private boolean isDelete = false;
    private String desc;
    private String firstContent;
    private String hotType;
    private int id;
    private String listCount;
    private String name;
    private String subName;
    private String system;
    private String type;
    private String typename;

    public String getAnchorId() {
        return anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getAvaterUrl() {
        return avaterUrl;
    }

    public String getDesc() {
        return desc;
    }

    public String getFirstContent() {
        return firstContent;
    }

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    public String getSystem() {
        return system;
    }

    public String getTypename() {
        return typename;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setAvaterUrl(String avaterUrl) {
        this.avaterUrl = avaterUrl;
    }

    /**
     * Assigns the field directly without this, because the parameter is named delete and does not
     * shadow isDelete.
     */
    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFirstContent(String firstContent) {
        this.firstContent = firstContent;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }
}
