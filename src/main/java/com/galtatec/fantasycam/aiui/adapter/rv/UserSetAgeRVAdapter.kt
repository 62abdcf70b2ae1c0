/*
 * Age picker made of up to six tiles. Each tile gets a background by position and a selection
 * overlay driven by the item's isSelected flag. toggleSelection lets a tap select a tile or clear
 * it again, while selectByTitle sets the choice from a saved title. Both clear the other tiles, so
 * at most one stays selected, except when titles repeat. Every flag change is followed by
 * notifyItemChanged so the overlay rebinds. The drag and swipe callbacks map to removeAt and swap.
 */
package com.galtatec.fantasycam.aiui.adapter.rv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback
import com.galtatec.fantasycam.R
import com.galtatec.fantasycam.databinding.ItemUserSetAgeBinding
import com.galtatec.fantasycam.network.bean.TextBean

class UserSetAgeRVAdapter : BaseQuickAdapter<TextBean, UserSetAgeRVAdapter.ItemVH>(),
    DragAndSwipeDataCallback {

    override fun onBindViewHolder(
        holder: ItemVH,
        position: Int,
        item: TextBean?
    ) {
        item?.let { textBean ->
            holder.binding.titleTv.text = textBean.title

            // Positions 0 to 5 each get their own background drawable. A tile at position 6 or
            // later keeps whatever background the recycled view had.
            when (position) {
                0 -> holder.binding.bgIv.setBackgroundResource(R.drawable.rect_user_set_age_1)
                1 -> holder.binding.bgIv.setBackgroundResource(R.drawable.rect_user_set_age_2)
                2 -> holder.binding.bgIv.setBackgroundResource(R.drawable.rect_user_set_age_3)
                3 -> holder.binding.bgIv.setBackgroundResource(R.drawable.rect_user_set_age_4)
                4 -> holder.binding.bgIv.setBackgroundResource(R.drawable.rect_user_set_age_5)
                5 -> holder.binding.bgIv.setBackgroundResource(R.drawable.rect_user_set_age_6)
            }

            // INVISIBLE rather than GONE keeps the overlay's space, so the tile size does not
            // change when the selection toggles.
            if (textBean.isSelected) {
                holder.binding.bgSelectIv.visibility = View.VISIBLE
            } else {
                holder.binding.bgSelectIv.visibility = View.INVISIBLE
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
        return ItemVH(parent)
    }

    class ItemVH(
        parent: ViewGroup,
        viewBinding: ItemUserSetAgeBinding = ItemUserSetAgeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(viewBinding.root) {
        val binding: ItemUserSetAgeBinding = viewBinding
    }

    /**
     * Tapping the selected tile clears it, and tapping another tile moves the selection there. For
     * example, with tile 2 selected, toggleSelection(2) leaves none selected, while
     * toggleSelection(4) selects 4 and clears 2.
     */
    fun toggleSelection(position: Int) {
        for (i in 0 until itemCount) {
            val item = getItem(i)
            if (i == position) {
                // A null item at this position leaves its state as it was.
                if (item != null) {
                    item.isSelected = !item.isSelected
                    notifyItemChanged(position)
                }
            } else {
                if (item != null && item.isSelected) {
                    item.isSelected = false
                    notifyItemChanged(i)
                }
            }
        }
    }

    // 根据标题选中项
    fun selectByTitle(title: String): Int {
        var selectedPosition = -1
        for (i in 0 until itemCount) {
            val item = getItem(i)
            // Kotlin's equals on a nullable receiver is false for a null item or null title, and
            // the comparison is case-sensitive.
            if (item?.getTitle().equals(title)) {
                if (item != null) {
                    item.isSelected = true
                    notifyItemChanged(i)
                }
                // Set for every match, so duplicate titles all become selected and the last index
                // is returned. With no match the result is -1 and every tile is cleared.
                selectedPosition = i
            } else {
                if (item != null && item.isSelected) {
                    item.isSelected = false
                    notifyItemChanged(i)
                }
            }
        }
        return selectedPosition
    }

    // 获取当前选中的项
    fun getSelectedItem(): TextBean? {
        // Scans in order and returns the first selected item, or null when nothing is selected.
        for (i in 0 until itemCount) {
            val item = getItem(i)
            if (item?.isSelected == true) {
                return item
            }
        }
        return null
    }

    override fun dataRemoveAt(position: Int) {
        // A swipe removes the age entry from the adapter's list.
        removeAt(position)
    }

    override fun dataMove(fromPosition: Int, toPosition: Int) {
        // Exchanges the two entries. The backgrounds follow positions, not items, so a moved tile
        // changes color when it is rebound.
        swap(fromPosition, toPosition)
    }
}
