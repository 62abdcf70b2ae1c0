/*
 * Binds each hairstyle template to a cover thumbnail and gives a selected border to the one whose
 * position equals the shared index. The adapter never changes that index itself; the activity
 * writes it and then calls notifyDataSetChanged.
 */
package com.galtatec.fantasycam.aiui.activity

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dmcbig.mediapicker.utils.ScreenUtils
import com.galtatec.fantasycam.BaseApplication
import com.galtatec.fantasycam.R
import com.galtatec.fantasycam.bean.AIPortraitBean
import com.galtatec.fantasycam.ext.loadImage
import kotlin.jvm.internal.Ref

class HairStyleAdapter(private val indexRef: Ref.IntRef, itemView: Int, data: List<AIPortraitBean>?) :
    BaseQuickAdapter<AIPortraitBean, BaseViewHolder>(itemView, data) {
    override fun convert(helper: BaseViewHolder, item: AIPortraitBean?) {
        // Binding is skipped while the application context is unset, since dp2px needs it.
        if (BaseApplication.context ==null){
            return
        }
        // Both branches load the same cover with the same dp value; only the background differs.
        if (helper.adapterPosition == indexRef.element) {
            helper.getView<ImageView>(R.id.iv_preview)
                .loadImage(item?.coverurl, ScreenUtils.dp2px(BaseApplication.context, 10.0f))
            helper.getView<ImageView>(R.id.iv_preview)
                .setBackgroundResource(R.drawable.bg_selected_border_r10)
        } else {
            helper.getView<ImageView>(R.id.iv_preview)
                .loadImage(item?.coverurl, ScreenUtils.dp2px(BaseApplication.context, 10.0f))
            helper.getView<ImageView>(R.id.iv_preview)
                .setBackgroundResource(android.R.color.transparent)
        }
    }

}
