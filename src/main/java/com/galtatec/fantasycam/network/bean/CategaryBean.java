/*
 * Holds one category: a name, an int id, a String sort and an int templateConfigId, with plain
 * accessors.
 */
package com.galtatec.fantasycam.network.bean;

public class CategaryBean {

    private String classificationName;
    private int id;
    /**
     * sort is text, so ordering by it compares characters: "10" comes before "9" unless callers
     * parse it first.
     */
    private String sort;
    private int templateConfigId;

    public String getClassificationName() {
        return classificationName;
    }

    public int getId() {
        return id;
    }

    public String getSort() {
        return sort;
    }

    public int getTemplateConfigId() {
        return templateConfigId;
    }

    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setTemplateConfigId(int templateConfigId) {
        this.templateConfigId = templateConfigId;
    }
}
