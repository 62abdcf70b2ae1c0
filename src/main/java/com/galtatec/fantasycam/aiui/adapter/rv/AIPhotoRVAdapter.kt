/*
 * Shows CourseBean items as cards with a title and a cover image, using BaseQuickAdapter with a
 * single view type backed by ItemTempRvBinding.
 */
package com.galtatec.fantasycam.aiui.adapter.rv

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseQuickAdapter
import com.dmcbig.mediapicker.utils.ScreenUtils
import com.galtatec.fantasycam.databinding.ItemTempRvBinding
import com.galtatec.fantasycam.network.bean.CourseBean

class AIPhotoRVAdapter : BaseQuickAdapter<CourseBean, AIPhotoRVAdapter.ItemVH>() {
    /**
     * The Glide call below reads context, which is not a parameter of this method, so it comes
     * from the adapter, not from the holder's view.
     */
    override fun onBindViewHolder(holder: ItemVH, position: Int, item: CourseBean?) {
        // A null item or a null title leaves nameTv as it was, so a recycled holder keeps its
        // previous title.
        if (item != null && item.title != null) {
            holder.binding.nameTv.text = item.title
        }
        // Only the top corners are rounded, both by ScreenUtils.dp2px of 10f; the bottom corners
        // stay square.
        Glide.with(holder.binding.bgIv.context).load(item?.cover)
            .apply(
                RequestOptions.bitmapTransform(
                    GranularRoundedCorners(
                        ScreenUtils.dp2px(
                            context,
                            10f
                        ).toFloat(),
                        ScreenUtils.dp2px(
                            context,
                            10f
                        ).toFloat(),
                        0f,
                        0f
                    )
                )
            ).into(holder.binding.bgIv)
    }

    /**
     * viewType is ignored, and every row uses the same ItemVH.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
        return ItemVH(parent)
    }

    /**
     * The default argument inflates the binding against parent without attaching it, because
     * RecyclerView adds item views itself.
     */
    class ItemVH(
        parent: ViewGroup,
        val binding: ItemTempRvBinding = ItemTempRvBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ),
    ) : RecyclerView.ViewHolder(binding.root)
}
