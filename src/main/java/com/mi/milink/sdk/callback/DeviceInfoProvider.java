package com.mi.milink.sdk.callback;

import unnamed.Nullable;

/**
 * 设备信息提供者
 * 用于获取重要的敏感信息
 */
public interface DeviceInfoProvider {

    /**
     * 获取国际移动装备辨识码
     * 这个需要使用READ_PHONE_STATE权限
     *
     * @return 国际移动装备辨识码
     */
    @Nullable
    String getIMEI();

    /**
     * 获取Google广告ID
     *
     * @return Google广告ID
     */
    @Nullable
    String getGAID();

    /**
     * 获取匿名设备标识符
     *
     * @return 匿名设备标识符
     */
    @Nullable
    String getOAID();
}
