/*
 * Mutable holder pairing an int image source with a boolean flag and a text content, all set at
 * construction and changeable through setters; it defines no equals or hashCode, so instances
 * compare by identity.
 */
package com.galtatec.fantasycam.network.bean;

public class TempImageRemindBeam {
    private int imageSource;

    private boolean isTrue;

    private String content;

    public TempImageRemindBeam(int imageSource, boolean isTrue, String content) {
        this.imageSource = imageSource;
        this.isTrue = isTrue;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public int getImageSource() {
        return imageSource;
    }

    public boolean isTrue() {
        return isTrue;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageSource(int imageSource) {
        this.imageSource = imageSource;
    }

    public void setTrue(boolean aTrue) {
        isTrue = aTrue;
    }
}
