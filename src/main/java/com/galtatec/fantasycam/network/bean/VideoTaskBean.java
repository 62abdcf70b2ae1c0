/*
 * Holds one page of video tasks: paging counters plus a list of VideoTaskListBean items, each
 * carrying a task's identifiers, status strings, time strings, media URLs and duration. Each item
 * also implements HasTTFeedAd, so the same list can carry feed-ad slots. An item can be flagged as
 * an ad placeholder and can hold a TTFeedAd, and both live in transient fields apart from the task
 * data. Nothing in these classes fetches data, checks that the paging numbers agree, or links
 * placeholders to ads; callers set and read all of this through the accessors.
 */
package com.galtatec.fantasycam.network.bean;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.ixvavik.ad.gromore.bean.HasTTFeedAd;

import java.util.List;

public class VideoTaskBean {

    /**
     * Stored and returned as the same reference, so items added or removed through getList change
     * this page's list.
     */
    private List<VideoTaskListBean> list;
    private int pagenum;
    private int pagesize;
    private int total;
    private int totalpages;

    public List<VideoTaskListBean> getList() {
        return list;
    }

    public int getPagenum() {
        return pagenum;
    }

    public int getPagesize() {
        return pagesize;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public void setList(List<VideoTaskListBean> list) {
        this.list = list;
    }

    public void setPagenum(int pagenum) {
        this.pagenum = pagenum;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    public static class VideoTaskListBean implements HasTTFeedAd {

        /**
         * Marked transient like ttFeedAd, so Java serialization and any serializer that honors the
         * modifier skip it. It starts as false.
         */
        private transient boolean adPlaceholder;
        private String code;
        private String createtime;
        private String endtime;
        private String imgurl;
        /**
         * A boxed Boolean that starts as false. setIsSelect accepts null, after which getIsSelect
         * returns null and unboxing it in a condition throws NullPointerException.
         */
        private Boolean isSelect = false;
        private String message;
        private String ossoutputurl;
        private String scheduledtime;
        private String submittime;
        private String taskid;
        private String taskstatus;
        private String taskstatusstr;
        private int tooltype;
        private String traceid;
        /**
         * videoduration and tooltype are ints, while every time value in this item is a String, so
         * no date parsing happens in this class.
         */
        private int videoduration;
        private String videoossurl;
        /**
         * Backs the HasTTFeedAd accessors and stays null until setTTFeedAd runs.
         */
        private transient TTFeedAd ttFeedAd;

        public String getCode() {
            return code;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getImgurl() {
            return imgurl;
        }

        public Boolean getIsSelect() {
            return isSelect;
        }

        public String getMessage() {
            return message;
        }

        public String getOssoutputurl() {
            return ossoutputurl;
        }

        public String getScheduledtime() {
            return scheduledtime;
        }

        public String getSubmittime() {
            return submittime;
        }

        @Override
        public TTFeedAd getTTFeedAd() {
            return ttFeedAd;
        }

        public String getTaskid() {
            return taskid;
        }

        public String getTaskstatus() {
            return taskstatus;
        }

        public String getTaskstatusstr() {
            return taskstatusstr;
        }

        public int getTooltype() {
            return tooltype;
        }

        public String getTraceid() {
            return traceid;
        }

        public int getVideoduration() {
            return videoduration;
        }

        public String getVideoossurl() {
            return videoossurl;
        }

        public boolean isAdPlaceholder() {
            return adPlaceholder;
        }

        public void setAdPlaceholder(boolean adPlaceholder) {
            this.adPlaceholder = adPlaceholder;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public void setIsSelect(Boolean isSelect) {
            this.isSelect = isSelect;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setOssoutputurl(String ossoutputurl) {
            this.ossoutputurl = ossoutputurl;
        }

        public void setScheduledtime(String scheduledtime) {
            this.scheduledtime = scheduledtime;
        }

        public void setSubmittime(String submittime) {
            this.submittime = submittime;
        }

        /**
         * Stores the reference as given, with no check that this item is flagged as an ad
         * placeholder.
         */
        @Override
        public void setTTFeedAd(TTFeedAd ttFeedAd) {
            this.ttFeedAd = ttFeedAd;
        }

        public void setTaskid(String taskid) {
            this.taskid = taskid;
        }

        public void setTaskstatus(String taskstatus) {
            this.taskstatus = taskstatus;
        }

        public void setTaskstatusstr(String taskstatusstr) {
            this.taskstatusstr = taskstatusstr;
        }

        public void setTooltype(int tooltype) {
            this.tooltype = tooltype;
        }

        public void setTraceid(String traceid) {
            this.traceid = traceid;
        }

        public void setVideoduration(int videoduration) {
            this.videoduration = videoduration;
        }

        public void setVideoossurl(String videoossurl) {
            this.videoossurl = videoossurl;
        }

    }
}
