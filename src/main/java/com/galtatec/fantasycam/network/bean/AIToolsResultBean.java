/*
 * Holds one task result: a status and its text form, a failure reason, a trace id, and imgurl,
 * ossimageurl, ossurl and videourl. Every field is a String with a plain getter and setter and no
 * logic, so unset fields stay null.
 */
package com.galtatec.fantasycam.network.bean;

public class AIToolsResultBean {

    private String failReason;
    private String imgurl;
    private String ossimageurl;
    private String ossurl;
    /**
     * taskstatus is text, so compare it with equals, because == on Strings compares references,
     * not content.
     */
    private String taskstatus;
    private String taskstatusstr;
    private String traceid;
    private String videourl;
    public String getFailReason() {
        return failReason;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getOssimageurl() {
        return ossimageurl;
    }

    public String getOssurl() {
        return ossurl;
    }

    public String getTaskstatus() {
        return taskstatus;
    }

    public String getTaskstatusstr() {
        return taskstatusstr;
    }

    public String getTraceid() {
        return traceid;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setOssimageurl(String ossimageurl) {
        this.ossimageurl = ossimageurl;
    }

    public void setOssurl(String ossurl) {
        this.ossurl = ossurl;
    }

    public void setTaskstatus(String taskstatus) {
        this.taskstatus = taskstatus;
    }

    public void setTaskstatusstr(String taskstatusstr) {
        this.taskstatusstr = taskstatusstr;
    }

    public void setTraceid(String traceid) {
        this.traceid = traceid;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }
}
