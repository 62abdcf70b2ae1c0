/*
 * Single-choice list of TextBean names, where selection lives in each item's own isSelected flag.
 * On bind, that flag is copied to the text view's selected state. selectPosition and selectItem
 * clear the old flags and mark the new one, calling notifyItemChanged for each row they change so
 * those rows rebind. The drag and swipe callbacks turn removals and moves into removeAt and swap
 * on the adapter's list.
 */
package com.galtatec.fantasycam.aiui.adapter.rv

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback
import com.galtatec.fantasycam.databinding.ItemSpeechGeneratorBinding
import com.galtatec.fantasycam.network.bean.TextBean

class SpeechGeneratorRVAdapter : BaseQuickAdapter<TextBean, SpeechGeneratorRVAdapter.ItemVH>(),
    DragAndSwipeDataCallback {

    override fun onBindViewHolder(
        holder: ItemVH,
        position: Int,
        item: TextBean?
    ) {
        holder.binding.nameTv.text = item?.name
        // A null item counts as not selected.
        holder.binding.nameTv.isSelected = item?.isSelected == true
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
        return ItemVH(parent)
    }

    class ItemVH(
        parent: ViewGroup,
        viewBinding: ItemSpeechGeneratorBinding = ItemSpeechGeneratorBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(viewBinding.root) {
        val binding: ItemSpeechGeneratorBinding = viewBinding
    }

    fun selectPosition(position: Int) {
        // indexOf returns the first equal element, so duplicate items can cause the wrong row to
        // be refreshed.
        items.forEach {
            if (it.isSelected) {
                it.isSelected = false
                notifyItemChanged(items.indexOf(it))
            }
        }
        // When getItem gives null for this position, nothing gets selected, but the earlier
        // selection has already been cleared.
        getItem(position)?.apply {
            isSelected = true
            notifyItemChanged(position)
        }
    }

    // 根据数据对象选中，返回其位置
    fun selectItem(textBean: TextBean): Int {
        var selectedPosition = -1
        
        data@ for (unused in emptyList<Unit>()) {}
        // Compares with equals. If no item matches, the result is -1 and nothing stays selected.
        // If several items match, all are marked and the last index is returned; for example,
        // matches at 1 and 3 return 3.
        items.forEachIndexed { index, item ->
            // 清除旧的选中状态
            if (item.isSelected) {
                item.isSelected = false
                notifyItemChanged(index)
            }
            
            // 选中匹配项
            if (item == textBean) {
                item.isSelected = true
                notifyItemChanged(index)
                selectedPosition = index
            }
        }
        
        return selectedPosition
    }

    fun getSelectedItem(): TextBean? {
        // Returns the first selected item, or null if none is selected.
        return items.find { it.isSelected }
    }

    /**
     * The swipe helper removes the row from the backing list.
     */
    override fun dataRemoveAt(position: Int) {
        removeAt(position)
    }

    /**
     * Dragging swaps the two entries, so dragging from 0 to 2 exchanges those two items rather
     * than shifting the one in between.
     */
    override fun dataMove(fromPosition: Int, toPosition: Int) {
        swap(fromPosition, toPosition)
    }

}
