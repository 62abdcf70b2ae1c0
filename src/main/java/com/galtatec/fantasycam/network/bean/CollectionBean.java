/*
 * Holds one page of records: the current page, the page count, the page size, the total count and
 * the list of RecordsBean for that page. Each RecordsBean carries classification, config, template
 * and user fields, a selection flag, and a TTFeedAd slot. That slot lets code written against
 * HasTTFeedAd attach or read an ad on any record.
 */
package com.galtatec.fantasycam.network.bean;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.ixvavik.ad.gromore.bean.HasTTFeedAd;

import java.util.List;

public class CollectionBean {

    /**
     * Page counters are ints that default to 0 when never set, and their setters store values
     * exactly as given with no range check.
     */
    private int current;
    private int pages;
    private int size;
    private int total;
    /**
     * Null until setRecords runs; setRecords keeps the given list by reference, so later edits to
     * that list are seen through getRecords.
     */
    private List<RecordsBean> records;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Meets HasTTFeedAd only through the ttFeedAd field: getTTFeedAd and setTTFeedAd read and
     * write it with no other effect.
     */
    public static class RecordsBean implements HasTTFeedAd {
        private String classificationName;
        private String status;
        /**
         * The id fields here are ints defaulting to 0, while templateId, recordId and userId are
         * strings defaulting to null.
         */
        private int templateClassificationId;
        private int templateConfigId;
        private String templateId;
        private String recordId;
        private String templateName;
        private String templateLabel;
        private String userId;
        private String templateUrl;
        private String userName;
        /**
         * Null unless setTTFeedAd is called.
         */
        private TTFeedAd ttFeedAd;

        /**
         * Public, and also reached through isSelect() and setSelect(); both paths touch this same
         * field, so either may be used.
         */
        public boolean isSelect;

        public String getClassificationName() {
            return classificationName;
        }

        public String getRecordId() {
            return recordId;
        }

        public String getStatus() {
            return status;
        }

        @Override
        public TTFeedAd getTTFeedAd() {
            return ttFeedAd;
        }

        public int getTemplateClassificationId() {
            return templateClassificationId;
        }

        public int getTemplateConfigId() {
            return templateConfigId;
        }

        public String getTemplateId() {
            return templateId;
        }

        public String getTemplateLabel() {
            return templateLabel;
        }

        public String getTemplateName() {
            return templateName;
        }

        public String getTemplateUrl() {
            return templateUrl;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setClassificationName(String classificationName) {
            this.classificationName = classificationName;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        /**
         * The parameter name differs from the field, so the assignment writes the public isSelect
         * field without a this qualifier.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        @Override
        public void setTTFeedAd(TTFeedAd ttFeedAd) {
            this.ttFeedAd = ttFeedAd;
        }

        public void setTemplateClassificationId(int templateClassificationId) {
            this.templateClassificationId = templateClassificationId;
        }

        public void setTemplateConfigId(int templateConfigId) {
            this.templateConfigId = templateConfigId;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        public void setTemplateLabel(String templateLabel) {
            this.templateLabel = templateLabel;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }

        public void setTemplateUrl(String templateUrl) {
            this.templateUrl = templateUrl;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
