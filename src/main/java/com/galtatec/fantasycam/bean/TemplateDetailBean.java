package com.galtatec.fantasycam.bean;

/**
 * One template as 80009 returns it.
 */
public class TemplateDetailBean {
    private String templateId;
    private String templateLabel;
    private String templateUrl;

    public String getTemplateId() {
        return templateId;
    }

    public String getTemplateLabel() {
        return templateLabel;
    }

    public String getTemplateUrl() {
        return templateUrl;
    }
}
