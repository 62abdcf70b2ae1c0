/*
 * Binds a list of CourseBean items into cards that show a title and a cover image. Each holder
 * inflates its own view binding once, when it is created. Each bind fills the title and has Glide
 * load the cover into the background image with a corner-rounding transform.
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
import com.galtatec.fantasycam.databinding.ItemVideoRvBinding
import com.galtatec.fantasycam.network.bean.CourseBean

class VideoRVAdapter : BaseQuickAdapter<CourseBean, VideoRVAdapter.ItemVH>() {
    class ItemVH (
        parent: ViewGroup,
        val viewBinding:ItemVideoRvBinding= ItemVideoRvBinding.inflate(LayoutInflater.from(parent.context),parent,false)
    ):RecyclerView.ViewHolder(viewBinding.root){
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
        return ItemVH(parent)
    }

    /**
     * The cover load runs even when item is null, in which case Glide is handed a null model. The
     * radius is 10 dp converted to pixels, applied to the top-left and top-right corners.
     */
    override fun onBindViewHolder(holder: ItemVH, position: Int, item: CourseBean?) {
        if (item != null) {
            // The title is written only when both the item and its title are non-null; otherwise
            // the text view is left as it is.
            if (item.title != null) {
                holder.viewBinding.nameTv.text=item.title
            }
        }
        // Only the top corners are rounded
        Glide.with(holder.viewBinding.bgIv.context)
            .load(item?.cover)
            .apply(
                RequestOptions.bitmapTransform(
                    GranularRoundedCorners(
                        ScreenUtils.dp2px(context,10f).toFloat(),
                        ScreenUtils.dp2px(context,10f).toFloat(),
                        0f,
                        0f
                    )
                )
            )
            .into(holder.viewBinding.bgIv)
    }
}
