/*
 * Shows a grid or list of home icons, each with a title and an image loaded by Glide from the
 * item's imageUrl. BaseQuickAdapter supplies the data and calls onCreateViewHolder and
 * onBindViewHolder.
 */
package com.galtatec.fantasycam.aiui.adapter.rv

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.galtatec.fantasycam.bean.HomeLayoutBean
import com.galtatec.fantasycam.databinding.ItemHomeIconsBinding

class HomeIconsRVAdapter : BaseQuickAdapter<HomeLayoutBean.AppLayoutContentDataVosBean, HomeIconsRVAdapter.ItemVH>() {

    override fun onBindViewHolder(
        holder: ItemVH,
        position: Int,
        item: HomeLayoutBean.AppLayoutContentDataVosBean?
    ) {
        // A null item or null contentTitle leaves the text view untouched, so a recycled holder
        // keeps the title it showed last.
        item?.contentTitle?.let { holder.binding.tvTitle.text = it }
        Glide.with(holder.binding.ivImg.context)
            .load(item?.imageUrl)
            .into(holder.binding.ivImg)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
        return ItemVH(parent)
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself.
     */
    class ItemVH(
        parent: ViewGroup,
        viewBinding: ItemHomeIconsBinding = ItemHomeIconsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(viewBinding.root) {
        val binding: ItemHomeIconsBinding = viewBinding
    }
}
