/*
 * Bundles eight public String fields, including key, scene, content and timestamp, with no
 * behavior.
 */
package com.galtatec.fantasycam.network.bean;

public class PersonalInfo {

    public String key;
    public String collectNum;
    public String scene;
    public String objective;
    public String time;
    public String content;
    public String look;
    public String timestamp;

}
