/*
 * Holds a serializable portrait template item that can nest child items in list and can carry a
 * feed ad via HasTTFeedAd; the ad field is @Transient, so Java serialization drops it.
 */
package com.galtatec.fantasycam.bean

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.ixvavik.ad.gromore.bean.HasTTFeedAd
import java.io.Serializable

data class AIPortraitBean(
    var id: Int,
    var name: String,
    var coverurl: String,
    var iscat: Int,
    var templateid: String,
    var pid: Int,
    var list: List<AIPortraitBean>? = null,
    @Transient
    private var ad: TTFeedAd? = null
) : Serializable, HasTTFeedAd {

    /**
     * Defaults give zero ids, empty strings, an empty child list and no ad.
     */
    constructor() : this(
        id = 0,
        name = "",
        coverurl = "",
        iscat = 0,
        templateid = "",
        pid = 0,
        list = emptyList(),
        ad = null
    )
    override fun getTTFeedAd(): TTFeedAd? {
        return ad
    }
    override fun setTTFeedAd(ttFeedAd: TTFeedAd?) {
        this.ad = ttFeedAd
    }

}
