/*
 * Describes a type by an int id, a name, and size and pixel strings. It is built either empty and
 * then filled by setters, or in one step by the four-argument constructor.
 */
package com.galtatec.fantasycam.network.bean;

public class IdentificationType {
    private int typeId;
    private String typeName;
    private String sizeStr;
    private String pixelStr;

    /**
     * Leaves typeId at 0 and all strings null until the setters run.
     */
    public IdentificationType() {
    }

    public String getPixelStr() {
        return pixelStr;
    }

    public String getSizeStr() {
        return sizeStr;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setPixelStr(String pixelStr) {
        this.pixelStr = pixelStr;
    }

    public void setSizeStr(String sizeStr) {
        this.sizeStr = sizeStr;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Takes its arguments in field order: id, name, size text, pixel text.
     */
    public IdentificationType(int typeId, String typeName, String sizeStr, String pixelStr) {
        this.typeId = typeId;
        this.typeName = typeName;
        this.sizeStr = sizeStr;
        this.pixelStr = pixelStr;
    }
}
