/*
 * Carries one template record: media links, display text, a prompt, several status values and a
 * resources list of unknown element type, all exposed through plain getters and setters. Every
 * value but id is kept as a String, so callers compare text rather than numbers or booleans. Being
 * Serializable lets a whole record be passed as one object.
 */
package com.galtatec.fantasycam.bean;

import java.io.Serializable;
import java.util.List;

/**
 * With no explicit serialVersionUID, Java derives one from the class shape, so adding, removing or
 * retyping any field changes it and older serialized copies will no longer read back.
 */
public class Image2SingTempBean implements Serializable {

    private String tempImage;
    private String name;
    /**
     * valid, isplay, isshow, isnew and ishot are stored as raw strings with no parsing, so "1" and
     * "true" stay distinct values.
     */
    private String valid;
    private String isplay;
    private String playvideourl;
    private String belongtype;
    private String videoresolution;
    private String version;
    private String videourl;
    private String isshow;
    /**
     * order is a String, so sorting by it is lexical: "10" comes before "9" unless the caller
     * parses it first.
     */
    private String order;
    private String isnew;
    private String duration;
    /**
     * The only numeric field; it reads 0 when the record never set it.
     */
    private int id;
    private String ishot;
    private String appid;
    private String audiourl;
    private String templateid;
    private String prompt;
    private String gifurl;
    private String coverurl;
    /**
     * mp3Url sits beside audiourl as a separate field; the class does not link the two, so setting
     * one leaves the other unchanged.
     */
    private String mp3Url;
    private String childtypeid;
    private String switchtype;
    /**
     * The wildcard element type means any list fits; for serialization to succeed, each element
     * must itself be Serializable.
     */
    private List<?> resources;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public String getPlayvideourl() {
        return playvideourl;
    }

    public void setPlayvideourl(String playvideourl) {
        this.playvideourl = playvideourl;
    }

    public String getBelongtype() {
        return belongtype;
    }

    public void setBelongtype(String belongtype) {
        this.belongtype = belongtype;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getIsnew() {
        return isnew;
    }

    public void setIsnew(String isnew) {
        this.isnew = isnew;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIshot() {
        return ishot;
    }

    public void setIshot(String ishot) {
        this.ishot = ishot;
    }


    /**
     * Returns the stored list itself, so changes made through it are visible in this record.
     */
    public List<?> getResources() {
        return resources;
    }

    public void setResources(List<?> resources) {
        this.resources = resources;
    }

    public String getTempImage() {
        return tempImage;
    }

    public void setTempImage(String tempImage) {
        this.tempImage = tempImage;
    }

    public String getIsplay() {
        return isplay;
    }

    public void setIsplay(String isplay) {
        this.isplay = isplay;
    }

    public String getVideoresolution() {
        return videoresolution;
    }

    public void setVideoresolution(String videoresolution) {
        this.videoresolution = videoresolution;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getIsshow() {
        return isshow;
    }

    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAudiourl() {
        return audiourl;
    }

    public void setAudiourl(String audiourl) {
        this.audiourl = audiourl;
    }

    public String getTemplateid() {
        return templateid;
    }

    public void setTemplateid(String templateid) {
        this.templateid = templateid;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getGifurl() {
        return gifurl;
    }

    public void setGifurl(String gifurl) {
        this.gifurl = gifurl;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public String getMp3Url() {
        return mp3Url;
    }

    public void setMp3Url(String mp3Url) {
        this.mp3Url = mp3Url;
    }

    public String getChildtypeid() {
        return childtypeid;
    }

    public void setChildtypeid(String childtypeid) {
        this.childtypeid = childtypeid;
    }

    public String getSwitchtype() {
        return switchtype;
    }

    public void setSwitchtype(String switchtype) {
        this.switchtype = switchtype;
    }
}
