/*
 * Binds TextBean menu rows (a title, an optional description and an icon) through
 * BaseQuickAdapter, and tracks one selected position. updateSelection moves that position and asks
 * RecyclerView to rebind only the old and new rows instead of the whole list.
 */
package com.galtatec.fantasycam.aiui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.galtatec.fantasycam.databinding.ItemMineFunRegionBinding
import com.galtatec.fantasycam.network.bean.TextBean
import com.galtatec.fantasycam.utils.StringUtil

class MineMenuRVAdapter :
    BaseQuickAdapter<TextBean, MineMenuRVAdapter.ItemVH>() {

    var selectedPosition = 0
    fun updateSelection(position: Int) {
        // Reselecting the current row returns at once, so no rebind happens.
        if (selectedPosition == position) return

        // Out-of-range positions, and any position when the list is empty, are ignored and leave
        // the selection as it was; with 3 items, updateSelection(3) does nothing.
        if (position in 0 until itemCount) {
            val previousPosition = selectedPosition
            selectedPosition = position
            // 只刷新仅有的两个位置
            notifyItemChanged(previousPosition)
            notifyItemChanged(selectedPosition)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
        return ItemVH(parent)
    }


    override fun onBindViewHolder(holder: ItemVH, position: Int, item: TextBean?) {
        holder.binding.text.text = item?.title
        if (item != null) {
            // An empty description hides the view so the row collapses; a null item runs neither
            // branch, so a recycled holder keeps its earlier visibility.
            if (StringUtil.isNotEmpty(item.text)) {
                holder.binding.desText.text = item.text
                holder.binding.desText.visibility= View.VISIBLE
            }else{
                holder.binding.desText.visibility= View.GONE
            }
        }
        // imgId goes straight to Glide as the load model, and a null item passes a null model.
        Glide.with(holder.binding.icon.context).load(item?.imgId)
            .into(holder.binding.icon)
    }


    class ItemVH(
        parent: ViewGroup,
        val binding: ItemMineFunRegionBinding = ItemMineFunRegionBinding
            .inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
    ) : RecyclerView.ViewHolder(binding.root)
}
