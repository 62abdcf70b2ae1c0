/*
 * Defines three distinct string keys for media event types: record, music and refresh.
 */
package com.galtatec.fantasycam.rxbus;

public class MediaEventKeys {
    public static final String RECORD_TYPE = "record";
    public static final String MUSIC_TYPE = "music";
    public static final String REFRESH_TYPE = "refresh";
}
