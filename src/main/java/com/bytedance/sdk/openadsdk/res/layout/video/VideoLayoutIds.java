/*
 * Declares an empty final class with no members.
 */
package com.bytedance.sdk.openadsdk.res.layout.video;

public final class VideoLayoutIds {
}
