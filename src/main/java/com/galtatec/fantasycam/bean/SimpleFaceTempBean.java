/*
 * Plain holder pairing an int id with a source id string and a template name.
 */
package com.galtatec.fantasycam.bean;

public class SimpleFaceTempBean {
    private int id;
    private String sourceId;
    private String tempName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getTempName() {
        return tempName;
    }

    public void setTempName(String tempName) {
        this.tempName = tempName;
    }

    public SimpleFaceTempBean() {
    }

    /**
     * Parameter order is id, tempName, sourceId, not field order, so SimpleFaceTempBean(3, "A",
     * "s1") sets tempName "A" and sourceId "s1".
     */
    public SimpleFaceTempBean(int id, String tempName, String sourceId) {
        this.sourceId = sourceId;
        this.tempName = tempName;
        this.id = id;
    }
}
