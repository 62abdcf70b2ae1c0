/*
 * Shows AIPortraitBean items in a feed whose base class, MediationFeedRecyclerViewAdapter, also
 * produces other rows. Rows of type VIEW_TYPE_PORTRAIT are inflated and bound here, and every
 * other view type goes back to the base class for both creation and binding. A click on a portrait
 * row hands its position and bean to the listener set through setOnItemClickListener.
 */
package com.galtatec.fantasycam.aiui.adapter.rv

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dmcbig.mediapicker.utils.ScreenUtils
import com.ixvavik.ad.gromore.adapter.MediationFeedRecyclerViewAdapter
import com.galtatec.fantasycam.R
import com.galtatec.fantasycam.bean.AIPortraitBean
import com.galtatec.fantasycam.ext.loadImage

class AIPortraitFeedAdapter(
    activity: Activity,
    data: List<AIPortraitBean>,
    private val pageType: Int
) : MediationFeedRecyclerViewAdapter<AIPortraitBean>(
    activity,
    data
) {

    /**
     * Stays null until setOnItemClickListener runs; clicks before then do nothing.
     */
    private var onItemClickListener: ((Int, AIPortraitBean) -> Unit)? = null

    companion object {
        /**
         * The type for each position comes from the inherited getItemViewType; this class only
         * treats 0 as its own.
         */
        private const val VIEW_TYPE_PORTRAIT = 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_PORTRAIT) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_photo_rv, parent, false)
            PortraitViewHolder(view)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    fun setOnItemClickListener(l: (Int, AIPortraitBean) -> Unit) {
        this.onItemClickListener = l
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == VIEW_TYPE_PORTRAIT) {
            // Binding is skipped for a holder of another kind or a position past mData.
            if (holder is PortraitViewHolder && position < mData.size) {
                val item = mData[position]
                holder.bindPortrait(item)
                // The listener captures the position at bind time and is replaced on each rebind.
                holder.itemView.setOnClickListener { v ->
                    onItemClick(position, v)
                }
            }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    private fun onItemClick(position: Int, v: View?) {
        if (onItemClickListener != null) {
            onItemClickListener?.invoke(position, mData[position])
        }
    }

    inner class PortraitViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.name_tv)!!
        val coverView: ImageView = view.findViewById(R.id.bg_iv)!!
        fun bindPortrait(item: AIPortraitBean) {
            // A pageType of 1 hides the name; any other value shows item.name.
            if (pageType == 1) {
                nameView.visibility = View.GONE
            } else {
                nameView.visibility = View.VISIBLE
                nameView.text = item.name
            }
            // Only the top-left radius is passed; the other corners use loadImage's defaults.
            val radius = ScreenUtils.dp2px(coverView.context, 10f)
            coverView.loadImage(
                item.coverurl,
                topLeftRadiusdp = radius
            )
        }
    }
}
