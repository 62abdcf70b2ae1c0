/*
 * Shows the sub-items of one AIPortraitBean in a two-column staggered grid and opens a follow-up
 * screen when an item is tapped. The creation arguments pick the page type and where the parent
 * bean comes from. initView resolves that bean, keeps its list in secondList and builds the feed
 * adapter over it. It then passes the adapter and list to loadFeedAd, and only after that attaches
 * the adapter and click listener. Page type 1 leads to the identification screen and the ID-photo
 * ad placement; any other value leads to the AI photo guide and the photo placement.
 */
package com.galtatec.fantasycam.aiui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBinding
import com.ixvavik.ad.gromore.manager.AdStrategyManager
import com.ixvavik.ad.gromore.manager.FeedAdManager
import com.galtatec.fantasycam.aiui.activity.AIGuidActivity
import com.galtatec.fantasycam.aiui.activity.AIIdentificationActivity
import com.galtatec.fantasycam.aiui.activity.AIIdentificationListActivity
import com.galtatec.fantasycam.aiui.adapter.rv.AIPortraitFeedAdapter
import com.galtatec.fantasycam.aiui.fragment.presenter.AIPortraitPresenter
import com.galtatec.fantasycam.base.BaseMvpFragment
import com.galtatec.fantasycam.bean.AIPortraitBean
import com.galtatec.fantasycam.constant.FeatureCodes
import com.galtatec.fantasycam.databinding.FragmentAiPortraintBinding
import com.galtatec.fantasycam.manager.ChargeManager
import com.galtatec.fantasycam.utils.NavigateUtils

class AIPortraintFragment : BaseMvpFragment<AIPortraitPresenter>() {
    lateinit var binding: FragmentAiPortraintBinding
    var adapter: AIPortraitFeedAdapter? = null
    /**
     * Defaults to 1 here and in initView when the argument is missing, though newInstance defaults
     * it to 0.
     */
    var pageType = 1

    companion object factory {
        /**
         * Always stores an index, so fragments made here take the lookup path in initView rather
         * than the serialized "item" path.
         */
        fun newInstance(pageType: Int = 0, index: Int): AIPortraintFragment {
            return AIPortraintFragment().apply {
                arguments = Bundle().apply {
                    putInt("pageType", pageType)
                    putInt("index", index)
                }
            }
        }
    }

    override fun getViewBinding(): ViewBinding {
        binding = FragmentAiPortraintBinding.inflate(layoutInflater)
        return binding
    }

    private var selectedBean: AIPortraitBean? = null
    /**
     * Set once in initView before the adapter is built; the click listener indexes into it by the
     * clicked position.
     */
    private lateinit var secondList: List<AIPortraitBean>

    override fun initView(view: View) {
        arguments?.let {
            pageType = it.getInt("pageType", 1)
        }
        // With no arguments at all, index is null rather than -1, so the else branch runs and both
        // lookups yield null, which leaves an empty grid.
        val index = arguments?.getInt("index", -1)
        if (index == -1) {
            selectedBean = arguments?.getSerializable("item") as? AIPortraitBean
        } else {
            // The top item from AIIdentificationListActivity wins; PhotoFragment.getPortrait is
            // consulted only when that returns null.
            selectedBean = (index?.let { AIIdentificationListActivity.getTopItem(it) })
                ?: index?.let { PhotoFragment.getPortrait(it) }
        }
        secondList = selectedBean?.list ?: emptyList()

        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.setHasFixedSize(true)
        adapter = AIPortraitFeedAdapter(requireActivity(), secondList, pageType)
        this.loadFeedAd(adapter!!,secondList)
        binding.recyclerView.adapter = adapter
        adapter!!.setOnItemClickListener { position, _ ->
            if (pageType == 1) {
                val intent = Intent(requireContext(), AIIdentificationActivity::class.java)
                intent.putExtra("title", selectedBean?.name)
                // The same cover URL is sent under both the template and url keys.
                intent.putExtra("templateurl", secondList[position].coverurl)
                intent.putExtra("url", secondList[position].coverurl)
                startActivity(intent)
            } else {//AI拍照
                val intent = Intent(requireContext(), AIGuidActivity::class.java)
                intent.putExtra("type", FeatureCodes.aiPhoto)
                intent.putExtra("title", secondList[position].name)
                // The sub-item's own list is copied into an ArrayList before it goes into the
                // extra.
                intent.putExtra("detailImages", ArrayList(secondList[position].list))
                // Unlike the other branch, navigation here goes through NavigateUtils instead of a
                // direct startActivity.
                NavigateUtils.gotoAiGuid(requireActivity(), intent)
            }
        }

    }
    private fun loadFeedAd(adapter: AIPortraitFeedAdapter, data: List<AIPortraitBean>) {
        // Any exception here, including requireContext on a detached fragment, is swallowed, so
        // failed ad setup just means no ads. Because runCatching is inline, the returns below
        // leave loadFeedAd itself.
        runCatching {
            val context = requireContext()
            val strategyManager = AdStrategyManager.get(context)
            val isVip = ChargeManager.getInstance().hasVipStatus()
            // Example: pageType 1 reads "Feed_Android_Idphoto", while 0 or any other value reads
            // "Feed_Android_Photo".
            val placementKey = if (pageType==1) "Feed_Android_Idphoto" else "Feed_Android_Photo"
            // No ads are loaded when ads are disabled overall or when the strategy refuses this
            // placement for the user's VIP state.
            if (!strategyManager.isAdEnabled() || !strategyManager.canShowFeed(placementKey, isVip)) {
                return
            }
            val adId = strategyManager.getFeedAdId(placementKey)
            val firstIndex = strategyManager.getFeedFirstIndex(placementKey)
            val interval = strategyManager.getFeedInterval(placementKey)
            val maxCount = strategyManager.getFeedAdCount(placementKey)
            // The position and count settings are read before this check but are only used once a
            // non-empty ad id exists.
            if (adId.isNullOrEmpty()) return
            val feedAdMgr = FeedAdManager<AIPortraitBean>()
            // firstIndex, interval and maxCount are passed through unchanged, together with the
            // same list the adapter was built over.
            feedAdMgr.loadFeedAd(requireActivity(),adapter, data,adId,firstIndex, interval, maxCount, placementKey)
        }
    }
    override fun onResume() {
        super.onResume()
    }
}
