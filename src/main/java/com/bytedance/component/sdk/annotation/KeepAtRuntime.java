package com.bytedance.component.sdk.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 运行时保留的标记注解
 */
@Keep
@Retention(RetentionPolicy.RUNTIME)
public @interface KeepAtRuntime {
}
