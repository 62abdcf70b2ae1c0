/*
 * Tab strip version of a single-choice TextBean list, where each item's isSelected flag drives the
 * selected state of its text view on bind. Selection can be made by position, by id or by object;
 * each way clears the old flags first and refreshes every row it changes. getSelectedItem reads
 * the flags back. The drag and swipe callbacks remove or swap entries in the adapter's list.
 */
package com.galtatec.fantasycam.aiui.adapter.rv

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback
import com.galtatec.fantasycam.databinding.ItemSpeechGeneratorTabBinding
import com.galtatec.fantasycam.network.bean.TextBean

class SpeechGeneratorTabRVAdapter : BaseQuickAdapter<TextBean, SpeechGeneratorTabRVAdapter.ItemVH>(),
    DragAndSwipeDataCallback {

    override fun onBindViewHolder(
        holder: ItemVH,
        position: Int,
        item: TextBean?
    ) {
        holder.binding.nameTv.text = item?.name
        // A null item shows as unselected.
        holder.binding.nameTv.isSelected = item?.isSelected == true
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
        return ItemVH(parent)
    }

    class ItemVH(
        parent: ViewGroup,
        viewBinding: ItemSpeechGeneratorTabBinding = ItemSpeechGeneratorTabBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(viewBinding.root) {
        val binding: ItemSpeechGeneratorTabBinding = viewBinding
    }

    fun selectPosition(position: Int) {
        // Clearing finds the row with indexOf, which returns the first equal element when items
        // are duplicated.
        items.forEach {
            if (it.isSelected) {
                it.isSelected = false
                notifyItemChanged(items.indexOf(it))
            }
        }
        // If getItem gives null, the tabs end up with none selected.
        getItem(position)?.apply {
            isSelected = true
            notifyItemChanged(position)
        }
    }

    // 根据typeId选中，返回其位置
    fun selectById(typeId: Int): Int {
        var selectedPosition = -1
        
        // Every item whose id equals typeId is marked. The returned index is the last match, or -1
        // when there is no match, leaving no tab selected.
        items.forEachIndexed { index, item ->
            // 清除旧的选中状态
            if (item.isSelected) {
                item.isSelected = false
                notifyItemChanged(index)
            }
            
            // 选中符合typeId的项
            if (item.id == typeId) {
                item.isSelected = true
                notifyItemChanged(index)
                selectedPosition = index
            }
        }
        
        return selectedPosition
    }
    
    // 根据数据对象选中，返回其位置
    fun selectItem(textBean: TextBean): Int {
        var selectedPosition = -1
        
        // Matches with equals and returns the last matching index. It returns -1 and clears every
        // selection when textBean is not in the list.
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

    // 获取当前选中的项
    fun getSelectedItem(): TextBean? {
        // Returns the first item with isSelected set, or null.
        return items.find { it.isSelected }
    }

    override fun dataRemoveAt(position: Int) {
        // Called by the drag and swipe helper when a tab is swiped away.
        removeAt(position)
    }

    override fun dataMove(fromPosition: Int, toPosition: Int) {
        // Swaps the two positions rather than shifting the items between them.
        swap(fromPosition, toPosition)
    }

}
