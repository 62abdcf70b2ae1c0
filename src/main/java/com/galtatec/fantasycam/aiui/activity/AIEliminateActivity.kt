/*
 * Loads one picked photo into the mask view and lets the seek bar set the brush size. The page
 * offers undo and clear, and saves the composited result. A picked file arrives through
 * onActivityResult and is decoded on the main thread. It reaches the mask view only after layout,
 * and at that point hasImage turns true, which gates saving. binding is set in inflateBinding and
 * read everywhere else, so initView and clickView must run after it.
 */
package com.galtatec.fantasycam.aiui.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import android.widget.SeekBar
import androidx.viewbinding.ViewBinding
import com.dmcbig.mediapicker.entity.Media
import com.galtatec.baseutils.utils.ToastUtils
import com.galtatec.fantasycam.R
import com.galtatec.fantasycam.aiui.presenter.AIEliminatePresenter
import com.galtatec.fantasycam.base.BaseMvpActivity
import com.galtatec.fantasycam.databinding.ActivityAiEliminateBinding
import com.galtatec.fantasycam.ext.openImagePicker

/**
 * AI eliminate page: the user picks a photo and marks the areas to remove with the brush.
 */
class AIEliminateActivity : BaseMvpActivity<AIEliminatePresenter>() {

    lateinit var binding: ActivityAiEliminateBinding

    /**
     * The same code is passed to the picker and checked in onActivityResult, which ignores results
     * for any other code.
     */
    private val pickRequestCode = 78

    /**
     * Set only once an image reaches the mask view, and never cleared on this page.
     */
    private var hasImage = false

    override fun inflateBinding(): ViewBinding {
        binding = ActivityAiEliminateBinding.inflate(layoutInflater)
        return binding
    }

    override fun initView() {
        setImmersiveBar(binding.layoutTitle.titleLayout, true)
        initBackButton()
        binding.layoutTitle.mTitleTv.text = "AI消除"
        binding.layoutTitle.titleLayout.setBackgroundColor(resources.getColor(R.color.transparent))
        setClickListeners(binding.tvSelect, binding.tvUndo, binding.tvRollback, binding.tvGotoBuild)

        binding.seekbarPaint.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress 0 would give a zero-width brush, so the size is raised to 1, while the
                // label still shows 0.
                binding.scratchMaskView.setBrushSize(progress.coerceAtLeast(1).toFloat())
                binding.tvSize.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    override fun clickView(v: View?) {
        when (v) {
            // Opens the picker with pickRequestCode; the chosen file comes back through
            // onActivityResult.
            binding.tvSelect -> openImagePicker(pickRequestCode, 1)
            binding.tvUndo -> binding.scratchMaskView.undo()
            binding.tvRollback -> binding.scratchMaskView.clearAll()
            binding.tvGotoBuild -> {
                // Saves the photo with the marked areas.
                val result = binding.scratchMaskView.composited
                // hasImage covers a tap made between picking and the posted setImage. A null
                // composite also blocks saving.
                if (!hasImage || result == null) {
                    ToastUtils.show(this, "请先选择图片")
                } else {
                    saveBitmapToGallery(result)
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code and the presence of data are checked, so a pick that returns no
        // data ends here.
        if (requestCode != pickRequestCode || data == null) return
        val selected: ArrayList<Media>? = data.getParcelableArrayListExtra("select_result")
        // Only the first selected item is used. An empty list or a null path ends here without a
        // message.
        val path = selected?.firstOrNull()?.path ?: return
        // decodeFile loads the full-size image on the main thread and returns null for a missing
        // or unreadable file, which is handled next.
        val bitmap = BitmapFactory.decodeFile(path)
        if (bitmap == null) {
            ToastUtils.show(this, "照片文件出错，请重新选择文件！")
            return
        }
        // The select button is hidden before the posted setImage runs, so it is already gone while
        // hasImage is still false.
        binding.tvSelect.visibility = View.GONE
        // setImage needs the laid-out size of the view.
        binding.scratchMaskView.post {
            binding.scratchMaskView.setImage(bitmap)
            hasImage = true
        }
    }
}
