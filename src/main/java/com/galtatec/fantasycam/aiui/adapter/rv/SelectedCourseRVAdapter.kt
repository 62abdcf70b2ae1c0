/*
 * Shows TemplateBean entries as course cards inside a mediation feed adapter, which may also hold
 * rows of other view types. onCreateViewHolder and onBindViewHolder handle view type 0 here and
 * pass every other type to the superclass. The card style depends on pageType, which is fixed at
 * construction: type 2 shows a label on a white card, and any other value shows only the image on
 * a gray card. Clicks on course cards go to one listener, which setOnItemClickListener replaces.
 */
package com.galtatec.fantasycam.aiui.adapter.rv

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixvavik.ad.gromore.adapter.MediationFeedRecyclerViewAdapter
import com.galtatec.fantasycam.BaseApplication
import com.galtatec.fantasycam.R
import com.galtatec.fantasycam.databinding.ItemSelectedCourseBinding
import com.galtatec.fantasycam.network.bean.TemplateBean

class SelectedCourseRVAdapter(
    private val pageType: Int,
    activity: Activity,
    data: List<TemplateBean>
) : MediationFeedRecyclerViewAdapter<TemplateBean>(activity, data) {

    companion object {
        /**
         * This is the only view type this class builds and binds. The superclass's getItemViewType
         * decides which rows get it.
         */
        private const val VIEW_TYPE_COURSE = 0

        /**
         * The listener is read when the click happens, so a listener set after binding still gets
         * clicks. A null listener ignores them.
         */
        private fun dispatchItemClick(adapter: SelectedCourseRVAdapter, position: Int, view: View) {
            adapter.listener?.onItemClick(view, position)
        }
    }

    private var listener: OnItemClickListener? = null

    class SelectedCourseViewHolder(
        parent: ViewGroup,
        viewBinding: ItemSelectedCourseBinding = ItemSelectedCourseBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(viewBinding.root) {
        val binding: ItemSelectedCourseBinding = viewBinding
    }

    private fun bindTemplate(holder: SelectedCourseViewHolder, item: TemplateBean) {
        // Page type 2 shows the trimmed label and loads the image only when the URL is non-empty.
        if (pageType == 2) {
            item.templateLabel?.let { holder.binding.nameTv.text = trimText(it) }
            holder.binding.nameTv.visibility = View.VISIBLE
            loadImage(holder.binding.bgIv, item.templateUrl, 12f)
            holder.binding.linearBg.setBackgroundResource(R.drawable.rect_white_r12)
            return
        }

        // Any other page type hides the label and scales the image to fit inside the view. Glide
        // is bound to the application context here, not to the view's context.
        holder.binding.nameTv.visibility = View.GONE
        holder.binding.bgIv.scaleType = ImageView.ScaleType.FIT_CENTER
        Glide.with(BaseApplication.context)
            .load(item.templateUrl)
            .into(holder.binding.bgIv)
        holder.binding.linearBg.setBackgroundResource(R.drawable.rect_gray_12)
    }

    private fun trimText(text: String): String = text.trim()

    private fun loadImage(imageView: ImageView, url: String?, radius: Float) {
        // A null or empty URL skips the load, so the view keeps any image it already had.
        if (!url.isNullOrEmpty()) {
            Glide.with(imageView.context)
                .load(url)
                .into(imageView)
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == VIEW_TYPE_COURSE) {
            // The type check and the bounds check on mData skip binding but do not skip setting
            // the click listener.
            if (viewHolder is SelectedCourseViewHolder && position < mData.size) {
                bindTemplate(viewHolder, mData[position])
            }
            // The lambda captures position as of this bind, so a click reports that value until
            // the row is bound again.
            viewHolder.itemView.setOnClickListener { v ->
                dispatchItemClick(this, position, v)
            }
            return
        }
        super.onBindViewHolder(viewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_COURSE) {
            SelectedCourseViewHolder(parent)
        } else {
            // The !! throws if the superclass returns no holder for an unknown view type.
            super.onCreateViewHolder(parent, viewType)!!
        }
    }
}
