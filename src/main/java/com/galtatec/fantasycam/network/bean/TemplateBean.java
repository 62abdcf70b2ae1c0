/*
 * Describes one template item: label, id, size, sort key, filter image and template URLs, and a
 * collected flag. It can also hold a feed ad object through the HasTTFeedAd getter and setter, so
 * code working with that interface can attach or read the ad on the same item. The class is marked
 * Serializable.
 */
package com.galtatec.fantasycam.network.bean;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.ixvavik.ad.gromore.bean.HasTTFeedAd;

import java.io.Serializable;

/**
 * 模板bean
 */
public class TemplateBean implements Serializable , HasTTFeedAd {

    private String templateLabel;
    private String templateId;
    /**
     * Height and width are plain ints and stay 0 when never set.
     */
    private int templateHeight;
    private int templateWidth;
    private String sort;
    private String filterImgUrl;
    private String templateUrl;
    /**
     * Public and also reachable through isCollect and setCollect, so direct writes and the setter
     * change the same flag.
     */
    public boolean collect;
    /**
     * Set and read only through the HasTTFeedAd methods; stays null until setTTFeedAd is called.
     */
    private TTFeedAd ttFeedAd;

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public String getTemplateLabel() {
        return templateLabel;
    }

    public void setTemplateLabel(String templateLabel) {
        this.templateLabel = templateLabel;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public int getTemplateHeight() {
        return templateHeight;
    }

    public void setTemplateHeight(int templateHeight) {
        this.templateHeight = templateHeight;
    }

    public int getTemplateWidth() {
        return templateWidth;
    }

    public void setTemplateWidth(int templateWidth) {
        this.templateWidth = templateWidth;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getFilterImgUrl() {
        return filterImgUrl;
    }

    public void setFilterImgUrl(String filterImgUrl) {
        this.filterImgUrl = filterImgUrl;
    }

    public String getTemplateUrl() {
        return templateUrl;
    }

    public void setTemplateUrl(String templateUrl) {
        this.templateUrl = templateUrl;
    }

    @Override
    public TTFeedAd getTTFeedAd() {
        return ttFeedAd;
    }

    @Override
    public void setTTFeedAd(TTFeedAd ttFeedAd) {
        this.ttFeedAd = ttFeedAd;
    }
}
