// Stand-in for the UMeng SDK (library not served): only the members this app calls; analytics do nothing, sign-in and share are not available.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("wxsession"),
    QQ("qq");

    private final String name;

    SHARE_MEDIA(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
