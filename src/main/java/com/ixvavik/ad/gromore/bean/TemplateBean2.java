/*
 * Holds one template item: a filter image URL, a template URL and id, its width and height, a
 * label, a sort value kept as a string, and a collect flag. It also implements HasTTFeedAd, so
 * code written against that interface can attach a TTFeedAd to the same item and read it back
 * later. One object can therefore carry template data, an ad, or both.
 */
package com.ixvavik.ad.gromore.bean;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.io.Serializable;

public class TemplateBean2 implements Serializable, HasTTFeedAd {


    private String filterImgUrl;
    private String templateUrl;
    private String templateId;
    private int templateHeight;
    private int templateWidth;
    private String templateLabel;
    private String sort;
    /**
     * collect is public and also has accessors, so it can be set directly or through setCollect.
     */
    public boolean collect;

    public String getFilterImgUrl() {
        return filterImgUrl;
    }

    public String getSort() {
        return sort;
    }

    public int getTemplateHeight() {
        return templateHeight;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTemplateLabel() {
        return templateLabel;
    }

    public String getTemplateUrl() {
        return templateUrl;
    }

    public int getTemplateWidth() {
        return templateWidth;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public void setFilterImgUrl(String filterImgUrl) {
        this.filterImgUrl = filterImgUrl;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setTemplateHeight(int templateHeight) {
        this.templateHeight = templateHeight;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTemplateLabel(String templateLabel) {
        this.templateLabel = templateLabel;
    }

    public void setTemplateUrl(String templateUrl) {
        this.templateUrl = templateUrl;
    }

    public void setTemplateWidth(int templateWidth) {
        this.templateWidth = templateWidth;
    }

    /**
     * Stays null until setTTFeedAd is called; getTTFeedAd returns whatever was last stored,
     * including null.
     */
    private TTFeedAd ttFeedAd;

    @Override
    public void setTTFeedAd(TTFeedAd ttFeedAd) {
        this.ttFeedAd = ttFeedAd;
    }

    @Override
    public TTFeedAd getTTFeedAd() {
        return ttFeedAd;
    }
}
