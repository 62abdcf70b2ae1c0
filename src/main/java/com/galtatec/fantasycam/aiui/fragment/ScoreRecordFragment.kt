/*
 * Displays a paged list of user rights records inside a pull-to-refresh layout, showing each
 * quantity as a gain or a deduction according to a page type taken from the fragment arguments.
 * initView reads that type, builds the adapter over the shared records list and wires refresh and
 * load-more to reset or advance page before calling initListeners, which asks the presenter for
 * that page. showRecords and showEmpty are the display entry points for loaded results. A
 * "refresh" bus event whose type is pay_vip_success starts a new refresh.
 */
package com.galtatec.fantasycam.aiui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.viewbinding.ViewBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dmcbig.mediapicker.utils.ScreenUtils
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.galtatec.fantasycam.R
import com.galtatec.fantasycam.aiui.fragment.presenter.ScoreRecordPresenter
import com.galtatec.fantasycam.base.BaseMvpFragment
import com.galtatec.fantasycam.databinding.FragmentScoreRecordsBinding
import com.galtatec.fantasycam.network.bean.UserRightsRecord
import com.galtatec.fantasycam.rxbus.CouponEvent
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class ScoreRecordFragment : BaseMvpFragment<ScoreRecordPresenter>() {

    lateinit var binding: FragmentScoreRecordsBinding

    override fun getViewBinding(): ViewBinding {
        binding = FragmentScoreRecordsBinding.inflate(layoutInflater)
        return binding
    }

    var recordAdapter: BaseQuickAdapter<UserRightsRecord.RecordsBean, BaseViewHolder>? = null
    var records: MutableList<UserRightsRecord.RecordsBean> = mutableListOf()
    var pageType = "add"
    var page = 1
    var pageSize = 20

    @SuppressLint("SetTextI18n")
    override fun initView(view: View) {
        // A missing argument becomes the string "null", which the adapter treats like any type
        // other than "add", so the rows show minus signs.
        pageType = arguments?.getString("pageType").toString()
        binding.refreshLoading.autoRefresh()
        binding.refreshLoading.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more advances to the next page and fetches it with the same pageType and
                // pageSize.
                page++
                initListeners()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                // A short page may have turned load-more off earlier, so a refresh turns it back
                // on before reloading page 1.
                binding.refreshLoading.setEnableLoadMore(true)
                initListeners()
            }
        })
        ScreenUtils.dp2px(context, 15F)
        recordAdapter = object : BaseQuickAdapter<UserRightsRecord.RecordsBean, BaseViewHolder>(R.layout.item_user_records,records){
            override fun convert(
                helper: BaseViewHolder,
                item: UserRightsRecord.RecordsBean?
            ) {
                helper.setText(R.id.tv_title,item?.desc)
                helper.setText(R.id.tv_date,item?.timeformat)
                // The sign comes from pageType, not from the record: an "add" page prefixes a plus
                // and every other page a minus, after quantity is converted with toInt.
                if ("add" == pageType) {
                    helper.setText(R.id.tv_count,"+${item?.quantity?.toInt()}")
                } else {
                    helper.setText(R.id.tv_count,"-${item?.quantity?.toInt()}")
                }
            }
        }
        binding.recyclerView.adapter = recordAdapter
        initListeners()
    }

    fun showEmpty() {
        binding.refreshLoading.finishRefresh()
        binding.recyclerView.visibility = View.GONE
        binding.rlEmpty.visibility = View.VISIBLE

    }

    /**
     * RxBus delivers this event on the main thread, so the refresh layout can be touched directly.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("refresh")])
    fun onRefresh(refresh: CouponEvent) {
        if (refresh.type == "pay_vip_success") {
            binding.refreshLoading.autoRefresh()
        }
    }


    override fun initListeners() {
        presenter.loadRecords(pageType, page, pageSize)
    }

    fun showRecords(listRecords: List<UserRightsRecord.RecordsBean>?) {
        // Page 1 replaces the whole list and ends both spinners, because a refresh and a load-more
        // may both be pending.
        if(page == 1){
            records.clear()
            binding.refreshLoading.finishRefresh()
            binding.refreshLoading.finishLoadMore()
            if (listRecords != null) {
                records.addAll(listRecords)
                binding.recyclerView.visibility = View.VISIBLE
                binding.rlEmpty.visibility = View.GONE
                // With pageSize 20, a page of 13 items means nothing is left, so load-more is
                // disabled. A full page of 20 keeps it on.
                if(listRecords.size < pageSize){
                    binding.refreshLoading.setEnableLoadMore(false)
                }
                recordAdapter?.setNewData(records)
                recordAdapter?.notifyDataSetChanged()
            } else {
                // Only a null list shows the empty view. A non-null empty list leaves the recycler
                // visible with no rows.
                showEmpty()
            }
        }else{
            binding.refreshLoading.finishLoadMore()
            // On later pages a null list keeps the rows already shown and only stops the load-more
            // spinner.
            if (listRecords != null) {
                records.addAll(listRecords)
                if(listRecords.size < pageSize){
                    binding.refreshLoading.setEnableLoadMore(false)
                }
                recordAdapter?.replaceData(records)
                recordAdapter?.notifyDataSetChanged()
            }
        }

    }


    companion object Factory {
        /**
         * The title is stored in the arguments next to pageType, but this class reads only
         * pageType.
         */
        fun createFragment(pageType: String = "add", title: String): ScoreRecordFragment {
            val fragment = ScoreRecordFragment()
            val bundle = Bundle()
            bundle.putString("pageType", pageType)
            bundle.putString("title", title)
            fragment.arguments = bundle
            return fragment
        }
    }
}
