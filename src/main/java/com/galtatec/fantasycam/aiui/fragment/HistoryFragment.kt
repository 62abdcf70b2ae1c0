/*
 * Shows one type of the user's video tasks, chosen by pageType, as a paged two-column grid with
 * status overlays, inserted feed ads and a multi-select delete mode. Pull-to-refresh, load-more
 * and reload set pageNo and call initListeners, which asks the presenter for that page.
 * onDataLoaded and showEmpty take the results. onDataLoaded replaces or appends rows and then
 * hands the adapter's list to FeedAdManager, so ad rows and task rows can share one list, and code
 * that counts or selects tells them apart with getTTFeedAd(). Selection lives in each bean's
 * isSelect flag, isSelectMode changes how rows draw and what a tap does, and counts go to
 * selectListener.
 */
package com.galtatec.fantasycam.aiui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dmcbig.mediapicker.utils.ScreenUtils
import com.ixvavik.ad.gromore.manager.AdStrategyManager
import com.ixvavik.ad.gromore.manager.FeedAdManager
import com.galtatec.baseutils.utils.ToastUtils
import com.galtatec.fantasycam.R
import com.galtatec.fantasycam.aiui.activity.VideoDetailActivity
import com.galtatec.fantasycam.aiui.fragment.presenter.HistoryPresenter
import com.galtatec.fantasycam.base.BaseMvpFragment
import com.galtatec.fantasycam.constant.FeatureCodes
import com.galtatec.fantasycam.databinding.FragmentHistoryBinding
import com.galtatec.fantasycam.enum_.TaskStatus
import com.galtatec.fantasycam.ext.loadImage
import com.galtatec.fantasycam.network.bean.VideoTaskBean
import com.galtatec.fantasycam.utils.CommonSetting
import com.galtatec.fantasycam.utils.NavigateUtils
import com.galtatec.fantasycam.utils.StringUtil
import com.galtatec.fantasycam.utils.TimestampUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class HistoryFragment : BaseMvpFragment<HistoryPresenter>() {
    /**
     * Read from the arguments in initView. It picks the task type that is loaded and deleted, the
     * guide that a failed row opens (0, 1 or 2), and whether the detail screen gets only an image
     * (3).
     */
    var pageType = 0
    var adapter: BaseQuickAdapter<VideoTaskBean.VideoTaskListBean, BaseViewHolder>? = null

    /**
     * Built only from the pageList values in onDataLoaded, so it holds the loaded task pages in
     * order and is extended by copying on each later page.
     */
    var dataList: List<VideoTaskBean.VideoTaskListBean>? = null
    /**
     * The page number starts at 1. onDataLoaded replaces the data when it is 1 and appends
     * otherwise, so it must be set before each request.
     */
    var pageNo = 1
    /**
     * A returned page shorter than this turns load-more off.
     */
    var pageSize = 20

    // 选择模式相关
    var isSelectMode = false

    lateinit var binding: FragmentHistoryBinding

    /** 信息流广告管理器 */
    private var feedAdManager: FeedAdManager<VideoTaskBean.VideoTaskListBean>? = null

    companion object {
        /**
         * initView reads pageType with arguments!!, so an instance created without this factory
         * crashes. The title is stored but not read in this class.
         */
        fun newInstance(pageType: Int = 0, title: String): HistoryFragment {
            return HistoryFragment().apply {
                arguments = Bundle().apply {
                    putInt("pageType", pageType)
                    putString("title", title)
                }
            }
        }
    }

    override fun initView(view: View) {
        pageType = arguments!!.getInt("pageType")
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to 1 makes onDataLoaded replace the list instead of appending to it.
                pageNo = 1
                initListeners()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // pageNo is incremented before the request goes out, so the result is appended as
                // the next page.
                pageNo++
                initListeners()
            }
        })
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        // The 15dp corner radius is converted once to pixels and used for every thumbnail.
        val radius = ScreenUtils.dp2px(context, 15f)
        adapter = object : BaseQuickAdapter<VideoTaskBean.VideoTaskListBean, BaseViewHolder>(
            R.layout.item_task_rv,
            dataList
        ) {
            // Views are recycled, so each branch sets the visibility of every view it relies on.
            // Otherwise an ad row could leave a task row's views hidden.
            override fun convert(helper: BaseViewHolder, item: VideoTaskBean.VideoTaskListBean?) {
                val adContainer = helper.getView<FrameLayout>(R.id.ad_container)
                val iv = helper.getView<ImageView>(R.id.bg_iv)
                val tvTime = helper.getView<TextView>(R.id.name_tv)
                val llStatus = helper.getView<RelativeLayout>(R.id.rl_status)
                val ivStatus = helper.getView<ImageView>(R.id.iv_status)
                val tvStatus = helper.getView<TextView>(R.id.tv_status)

                // 处理广告位
                val ttFeedAd = item?.getTTFeedAd()
                // An ad row shows only the ad container and returns early, skipping the thumbnail,
                // status and selection handling.
                if (ttFeedAd != null) {
                    adContainer.visibility = View.VISIBLE
                    iv.visibility = View.GONE
                    tvTime.visibility = View.GONE
                    llStatus.visibility = View.GONE
                    ivStatus.visibility = View.GONE
                    tvStatus.visibility = View.GONE

                    val adView = ttFeedAd.adView
                    if (adView != null) {
                        // 避免重复添加时报 parent 已存在的问题
                        (adView.parent as? ViewGroup)?.removeView(adView)
                        adContainer.removeAllViews()
                        adContainer.addView(adView)
                    }
                    return
                }
                adContainer.visibility = View.GONE
                iv.visibility = View.VISIBLE
                tvTime.visibility = View.VISIBLE
                if (this@HistoryFragment.context != null) {
                    // Rows with tooltype 2 use the output URL as their thumbnail. All other rows,
                    // and null items, use imgurl.
                    if (item != null && item.tooltype == 2) {
                        iv.loadImage(item.ossoutputurl, radius)
                    } else {
                        iv.loadImage(item?.imgurl, radius)
                    }
                }
                tvTime.text = TimestampUtil.getTimeDisplay(item?.createtime)
                when (item?.taskstatus) {
                    // Any in-progress status shows the looping loading GIF with the "composing"
                    // text.
                    TaskStatus.RUNNING.value, TaskStatus.SUSPENDED.value, TaskStatus.PENDING.value, TaskStatus.INSERT_INTO_DB.value -> {
                        llStatus.visibility = View.VISIBLE
                        tvStatus.visibility = View.VISIBLE
                        ivStatus.visibility = View.VISIBLE
                        tvStatus.text = "视频合成中"
                        Glide.with(this@HistoryFragment.context!!).asGif().load(R.drawable.loading)
                            .into(ivStatus)
                    }
                    // Failed and unknown statuses show the fail icon and a prompt to upload again.
                    // A tap on these rows opens the guide in onItemClick.
                    TaskStatus.FAILED.value, TaskStatus.UNKNOWN.value -> {
                        llStatus.visibility = View.VISIBLE
                        tvStatus.visibility = View.VISIBLE
                        ivStatus.visibility = View.VISIBLE
                        tvStatus.text = "视频合成失败\n请重新上传"
                        ivStatus.setImageResource(R.mipmap.icon_status_fail)
                    }
                    else -> {
                        llStatus.visibility = View.GONE
                        tvStatus.visibility = View.GONE
                        ivStatus.visibility = View.GONE
                    }
                }

                // 处理选择状态
                val ivSelect = helper.getView<ImageView>(R.id.iv_select)
                // In select mode llStatus is made visible whatever the status branch chose, and
                // the icon shows this row's isSelect flag.
                if (isSelectMode) {
                    llStatus.visibility = View.VISIBLE
                    ivSelect.visibility = View.VISIBLE
                    ivSelect.setImageResource(if (item?.isSelect == true) R.mipmap.icon_choice_purple else R.mipmap.icon_unchoose_white)
                } else {
                    ivSelect.visibility = View.GONE
                }
            }
        }
        binding.recyclerView.adapter = adapter
        adapter!!.setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
        // Loads the first page. initListeners is the single "fetch current page" call used
        // throughout.
        initListeners()
    }

    /** 数据加载后按广告策略向列表插入信息流广告 */
    private fun loadFeedAd() {
        // Nothing is done if the fragment is detached.
        val act = activity ?: return
        val vipStatus = CommonSetting.instance().vipStatus
        // Only the exact value "1" counts as VIP. It goes to canShowFeed, which decides whether
        // ads appear.
        val isVip = !StringUtil.isEmpty(vipStatus) && vipStatus == "1"
        val config = AdStrategyManager.get(act)
        // No ad is loaded if ads are off, the scene is not allowed, or no ad position id is
        // configured.
        if (!config.isAdEnabled()) return
        val scene = "Feed_Android_History"
        if (!config.canShowFeed(scene, isVip)) return
        val posId = config.getFeedAdId(scene) ?: return
        val firstGap = config.getFeedFirstIndex(scene)
        val interval = config.getFeedInterval(scene)
        val maxGroup = config.getFeedAdCount(scene)
        val history = adapter ?: return
        val listAdapterModels = history.data ?: return
        // The manager is created once and reused for every later page.
        if (feedAdManager == null) {
            feedAdManager = FeedAdManager()
        }
        feedAdManager?.loadFeedAd(
            act,
            history,
            listAdapterModels,
            posId,
            firstGap,
            interval,
            maxGroup,
            scene,
        )
    }

    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View?,
        position: Int,
    ) {
        if (isSelectMode) {
            // position indexes the adapter's list, which can include ad rows, not dataList.
            val item = this.adapter!!.data[position]
            val currentList = this.adapter!!.data
            val selectedCount = currentList.count { it.isSelect == true }

            // 如果当前未选中且已经选了10个，则不允许继续选
            if (!item.isSelect && selectedCount >= 10) {
                ToastUtils.showToast(context, "最多只能选择10条")
                return
            }

            item.isSelect = !item.isSelect
            this.adapter!!.notifyItemChanged(position)
            // The count is taken again after the toggle, so the listener gets the new total.
            selectListener?.onSelectCountChanged(this.adapter!!.data.count { it.isSelect == true })
        } else {
            val dataList = this.adapter!!.data
            val item = dataList[position]
            // A failed or unknown row opens the guide for the feature that matches pageType and
            // returns. For other pageType values the tap does nothing.
            if (item.taskstatus.equals(TaskStatus.FAILED.value)
                || item.taskstatus.equals(TaskStatus.UNKNOWN.value)
            ) {
                when (pageType) {
                    0 -> {
                        NavigateUtils.gotoAiGuid(activity, FeatureCodes.aiDance)
                    }
                    1 -> {
                        NavigateUtils.gotoAiGuid(activity, FeatureCodes.photoAnimate)
                    }
                    2 -> {
                        NavigateUtils.gotoAiGuid(activity, FeatureCodes.photoSing)
                    }
                }
                return
            }
            // A row without an output URL ignores the tap.
            if (dataList[position].ossoutputurl != null) {
                val intent = Intent(requireContext(), VideoDetailActivity::class.java)
                // pageType 3 sends the output as imgUrl only. The other types send it as videoUrl
                // along with the thumbnail.
                if (pageType == 3) {
                    intent.putExtra("imgUrl", dataList[position].ossoutputurl)
                } else {
                    intent.putExtra("videoUrl", dataList[position].ossoutputurl)
                    intent.putExtra("imgUrl", dataList[position].imgurl)
                }
                startActivity(intent)
            }
        }
    }
    /**
     * Works like a pull-to-refresh started from code: back to page 1, then fetch.
     */
    fun reload() {
        pageNo = 1
        initListeners()
    }

    override fun initListeners() {
        presenter.loadToolTasksByType(pageType, pageNo, pageSize)
    }

    override fun getViewBinding(): ViewBinding {
        // binding is assigned only here, so every member that touches it relies on this having run
        // first.
        binding = FragmentHistoryBinding.inflate(layoutInflater)
        return binding
    }

    fun onDataLoaded(pageList: List<VideoTaskBean.VideoTaskListBean>?) {
        // Load-more stays on only after a full page. 20 rows keep it on, while 7 rows or null turn
        // it off.
        if (pageList == null || pageList.size < pageSize) {
            binding.refreshLayout.setEnableLoadMore(false)
        } else {
            binding.refreshLayout.setEnableLoadMore(true)
        }
        // Page 1 replaces both dataList and the adapter data, clearing any ads inserted earlier,
        // and then requests ads again for the new list.
        if (pageNo == 1) {
            binding.refreshLayout.finishRefresh()
            dataList = pageList

            adapter?.setNewData(pageList)
            binding.recyclerView.visibility = View.VISIBLE
            binding.emptyLayout.visibility = View.GONE
            loadFeedAd()
        } else {
            binding.emptyLayout.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            binding.refreshLayout.finishLoadMore()
            // On a later page a null pageList only finishes load-more and leaves the data
            // unchanged.
            val newList = dataList?.toMutableList() ?: mutableListOf()
            pageList?.let {
                newList.addAll(it)
                dataList = newList
                adapter?.addData(it)
                loadFeedAd()
            }
        }
    }

    /**
     * 是否还存在任何非广告的真实数据
     */
    fun hasNonAdItems(): Boolean {
        // While showEmpty has hidden the list, the result is false whatever the adapter still
        // holds.
        if (binding.recyclerView.visibility == View.GONE) {
            return false
        }
        val currentList = adapter?.data
        if (currentList.isNullOrEmpty()) {
            return false
        }
        // True as soon as one row has no feed ad attached.
        return currentList.any { it.getTTFeedAd() == null }
    }

    fun exitSelectMode() {
        // Clears the flag on every row, not only visible ones, so the next select mode starts
        // empty.
        isSelectMode = false
        adapter?.data?.forEach { it.isSelect = false }
        adapter?.notifyDataSetChanged()
        selectListener?.onSelectCountChanged(0)
    }

    fun enterSelectMode() {
        // Existing isSelect flags are kept, so the reported count can start above 0.
        isSelectMode = true
        adapter?.notifyDataSetChanged()
        selectListener?.onSelectCountChanged(adapter?.data?.count { it.isSelect == true } ?: 0)
    }

    /**
     * Both branches end by redrawing every row and reporting the new selected count.
     */
    fun selectAll(select: Boolean) {
        if (select) {
            // The first 10 task rows in adapter order are selected and the rest, ad rows included,
            // are cleared. With 25 task rows, 10 are selected and a toast is shown.
            var selectedCount = 0
            adapter?.data?.forEach { bean ->
                if (bean.getTTFeedAd() == null && selectedCount < 10) {
                    bean.isSelect = true
                    selectedCount++
                } else {
                    bean.isSelect = false
                }
            }
            // 提示用户最多只能选10条
            if ((adapter?.data?.count { it.getTTFeedAd() == null } ?: 0) > 10) {
                ToastUtils.showToast(context, "最多只能选择10条")
            }
        } else {
            adapter?.data?.forEach { it.isSelect = false }
        }
        adapter?.notifyDataSetChanged()
        selectListener?.onSelectCountChanged(adapter?.data?.count { it.isSelect == true } ?: 0)
    }

    fun submitSelection() {
        // The selected rows' traceid values go to the presenter for deletion.
        val selectedItems = adapter?.data?.filter { it.isSelect == true }

        if (!selectedItems.isNullOrEmpty()) {
            presenter.deleteTasksByType(pageType, selectedItems.map { it.traceid }.toMutableList())
        }
        // Select mode ends right after the request is sent, whether or not anything was selected,
        // and every flag is cleared.
        exitSelectMode()
    }

    interface OnSelectCountListener {
        fun onSelectCountChanged(count: Int)
    }

    /**
     * Optional. While it is unset, count changes are not reported.
     */
    var selectListener: OnSelectCountListener? = null

    /**
     * Only the refresh is finished here. The grid is hidden and the empty layout shown, which also
     * makes hasNonAdItems return false.
     */
    fun showEmpty() {
        binding.refreshLayout.finishRefresh()
        binding.recyclerView.visibility = View.GONE
        binding.emptyLayout.visibility = View.VISIBLE
    }
}
