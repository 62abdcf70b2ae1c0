package com.galtatec.fantasycam.network.bean;

/**
 * One course of a course list: its title and the URL of its cover image.
 */
public class CourseBean {
    private String title;
    private String cover;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }
}
