package com.ixvavik.ad.gromore.bean;

import com.bytedance.sdk.openadsdk.TTFeedAd;

/**
 * A list item that can carry a feed ad. FeedAdManager inserts items whose ad is set, and
 * MediationFeedRecyclerViewAdapter shows such items as ad rows.
 */
public interface HasTTFeedAd {
    TTFeedAd getTTFeedAd();

    void setTTFeedAd(TTFeedAd ttFeedAd);
}
