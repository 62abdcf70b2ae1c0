package com.mi.milink.sdk.callback;

import com.mi.milink.core.exception.CoreException;
import com.mi.milink.sdk.data.MiLinkOptions;

import unnamed.KeepAnnotation;

/**
 * 调用报告侦听器
 */
public interface OnCallReportListener {

    /**
     * 设置是否启用基础模式
     *
     * @param basicModeEnable 是否启用基础模式
     */
    void setBasicModeEnable(boolean basicModeEnable);

    /**
     * 调用成功
     *
     * @param options       Milink选项
     * @param serviceName   服务名
     * @param type          报告类型
     * @param methodName    方法名
     * @param callCount     调用次数
     * @param costTime      花销时间
     * @param sentBytes     发送字节数
     * @param recvBytes     收到字节数
     * @param key           可用Key
     */
    void onCallSuccess(@KeepAnnotation MiLinkOptions options, String serviceName, int type, String methodName, int callCount, long costTime, long sentBytes, long recvBytes, @KeepAnnotation String key);

    /**
     * 调用失败
     *
     * @param options       Milink选项
     * @param serviceName   服务名
     * @param type          报告类型
     * @param methodName    方法名
     * @param errCode       错误码
     * @param exception     异常
     * @param costTime      花销时间
     * @param recvBytes     收到字节数
     * @param sentBytes     发送字节数
     * @param key           可用Key
     */
    void onCallFail(@KeepAnnotation MiLinkOptions options, String serviceName, int type, String methodName, int errCode, CoreException exception, long costTime, long recvBytes, long sentBytes, @KeepAnnotation String key);
}
