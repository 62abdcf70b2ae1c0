package com.galtatec.fantasycam.video;

/**
 * 视频播放模式
 */
public final class VideoMode {
    /**
     * 列表模式
     */
    public static final String MODE_LIST = "list";

    /**
     * 自由流动
     */
    public static final String MODE_SEAMLESS = "seamless";

    /**
     * 画中画
     */
    public static final String MODE_PIP = "pip";
}
