/*
 * Shows saved collection records in a feed built on MediationFeedRecyclerViewAdapter. Type 0 rows
 * are inflated and bound here, and all other types go to the base class. appendData and
 * replaceData swap in a new mData list instead of editing the old one. editMode shows a selection
 * icon on normal rows, and toggleSelect flips one record's isSelect, skipping records that carry
 * ttFeedAd.
 */
package com.galtatec.fantasycam.aiui.adapter.rv

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.dmcbig.mediapicker.utils.ScreenUtils
import com.ixvavik.ad.gromore.adapter.MediationFeedRecyclerViewAdapter
import com.galtatec.baseutils.utils.toDisplayText
import com.galtatec.fantasycam.R
import com.galtatec.fantasycam.ext.loadImage
import com.galtatec.fantasycam.network.bean.CollectionBean

class CollectionFeedAdapter(
    private val activity: Activity,
    data: List<CollectionBean.RecordsBean>?
) : MediationFeedRecyclerViewAdapter<CollectionBean.RecordsBean>(activity, data) {

    // ==== 常量定义 ====
    companion object {
        private const val VIEW_TYPE_NORMAL = 0
    }

    // ==== 数据状态 ====
    private var editMode = false
    /**
     * True only for an in-range record with ttFeedAd set; with 4 records, position 4, -1 or a null
     * list gives false.
     */
    fun isAdPosition(position: Int) =
        position >= 0 && (mData?.size ?: 0) > position && mData!![position].ttFeedAd != null

    fun appendData(more: List<CollectionBean.RecordsBean>) {
        // An empty batch returns before any notify call.
        if (more.isEmpty()) return

        // New rows start at the old size, so 10 existing records plus 5 more notifies positions 10
        // to 14 and leaves existing rows alone.
        val startPosition = mData?.size ?: 0
        val oldData = mData ?: emptyList()

        // 创建新的可修改列表并添加新数据
        val newList = oldData.toMutableList().also { it.addAll(more) }
        // mData is typed as a read-only List, so the records are added to a copy that then
        // replaces it.
        mData = newList

        // 通知适配器数据插入
        notifyItemRangeInserted(startPosition, more.size)
    }

    // ==== 创建 ViewHolder ====
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_NORMAL) {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.item_collection, parent, false)
            // NormalVH wraps BaseViewHolder so onBindViewHolder can tell these rows from
            // base-class rows by their type.
            NormalVH(BaseViewHolder(itemView))
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    // ==== 绑定数据 ====
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == VIEW_TYPE_NORMAL) {
            if (holder is NormalVH && position < (mData?.size ?: 0)) {
                bindNormalItem(holder.helper, mData!![position])
            }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    /** 绑定普通收藏项 */
    private fun bindNormalItem(helper: BaseViewHolder, item: CollectionBean.RecordsBean) {
        // The top corners are rounded by ScreenUtils.dp2px of 12f, and the bottom corners stay
        // square.
        val radius = ScreenUtils.dp2px(helper.itemView.context, 12f)
        val ivBg = helper.getView<ImageView>(R.id.bg_iv)
        ivBg.loadImage(
            item.templateUrl,
            topLeftRadiusdp = radius,
            topRightRadiusdp = radius,
            bottomRightRadiusdp = 0f,
            bottomLeftRadiusdp = 0f
        )
        val ivSelect = helper.getView<ImageView>(R.id.iv_select)
        helper.setText(R.id.name_tv, item.templateLabel.toDisplayText())
        // 可选位
        if (editMode) {
            ivSelect.visibility = android.view.View.VISIBLE
            // The icon follows item.isSelect, which toggleSelect flips.
            ivSelect.setImageResource(if (item.isSelect) R.mipmap.icon_choice_purple else R.mipmap.icon_unchoose_white)
        } else {
            ivSelect.visibility = android.view.View.GONE
        }
    }


    // ==== 编辑模式控制 ====

    /** 设置编辑模式 */
    fun setEditMode(enable: Boolean) {
        // Setting the same mode again skips the redraw; a change rebinds every row, since the icon
        // appears on every normal row.
        if (editMode != enable) {
            editMode = enable
            notifyDataSetChanged()
        }
    }

    // ==== 数据刷新 ====

    /** 替换数据 */
    fun replaceData(newList: List<CollectionBean.RecordsBean>) {
        // The given list becomes mData as it is, and every row is rebound.
        this.mData = newList
        notifyDataSetChanged()
    }

    // ==== ViewHolder ====
    inner class NormalVH(val helper: BaseViewHolder) : RecyclerView.ViewHolder(helper.itemView)

    /**
     * 切换某条数据是否选中
     * @param position 要切换的索引
     */
    fun toggleSelect(position: Int) {
        /**
         * Negative or out-of-range positions, or a null list, return with no change.
         */
        if (position < 0 || mData == null || position >= mData!!.size) return
        val item = mData!![position]

        // 广告项不可切换
        if (item.ttFeedAd != null) return

        /**
         * Only this row is rebound, and the new icon shows only while editMode is on.
         */
        item.isSelect = !item.isSelect
        notifyItemChanged(position)
    }
}
