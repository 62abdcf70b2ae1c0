package com.galtatec.fantasycam.bean;

/**
 * One template as 80009 returns it; MagicPhotoActivity reads its label.
 */
public class TemplateDetailBean {
    private String templateLabel;

    public String getTemplateLabel() {
        return templateLabel;
    }
}
