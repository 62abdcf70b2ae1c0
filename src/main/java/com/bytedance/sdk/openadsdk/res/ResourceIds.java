/*
 * Declares an empty final class with no members.
 */
package com.bytedance.sdk.openadsdk.res;

public final class ResourceIds {
}
