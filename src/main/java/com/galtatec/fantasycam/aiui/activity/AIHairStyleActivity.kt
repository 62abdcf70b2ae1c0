/*
 * Lets the user supply a photo, choose a hairstyle template from tabbed categories, request a
 * generated image, and then save that result to the gallery. Photos arrive through the
 * "imageSelect" extra or from the image picker result. Each photo is uploaded, and
 * selectedImagePath is overwritten with the returned URL, which the build button later passes to
 * the presenter together with templateId. The category list given to onRequstData becomes tabs
 * plus an adapter whose selection lives in a shared Ref.IntRef, written by the item-click and tab
 * listeners. showResult switches the build button into a save mode that loadResultImage serves.
 */
package com.galtatec.fantasycam.aiui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dmcbig.mediapicker.entity.Media
import com.google.android.material.tabs.TabLayout
import com.ixvavik.module.gravity.helper.GravityEngineHelper
import com.galtatec.baseutils.utils.ToastUtils
import com.galtatec.fantasycam.BaseApplication
import com.galtatec.fantasycam.R
import com.galtatec.fantasycam.aiui.presenter.AIHairStylePresenter
import com.galtatec.fantasycam.base.BaseMvpActivity
import com.galtatec.fantasycam.bean.AIPortraitBean
import com.galtatec.fantasycam.constant.FeatureCodes
import com.galtatec.fantasycam.databinding.ActivityAiHairBinding
import com.galtatec.fantasycam.ext.loadImage
import com.galtatec.fantasycam.ext.openImagePicker
import com.galtatec.fantasycam.manager.ExportManager
import com.galtatec.fantasycam.manager.UploadFileManager
import com.galtatec.fantasycam.utils.AuthRightUtils
import com.galtatec.fantasycam.utils.CommonSetting
import kotlin.jvm.internal.Ref

class AIHairStyleActivity : BaseMvpActivity<AIHairStylePresenter>() {

    lateinit var binding: ActivityAiHairBinding

    var selectedImagePath: String? = null

    /**
     * Read from the "type" extra; it indexes FeatureCodes.FEATURE_NAMES for tracking and picks the
     * quantity shown on the build button.
     */
    private var imageType = 0

    /**
     * Template sent with the next build; an empty value makes the build click show a toast instead
     * of calling the presenter.
     */
    var templateId: String = ""

    var resultImageUrl = ""

    /**
     * Passed to openImagePicker and matched in onActivityResult, where the parameter of the same
     * name shadows it, hence this.requestCode there.
     */
    var requestCode = 70

    override fun inflateBinding(): ViewBinding {
        binding = ActivityAiHairBinding.inflate(layoutInflater)
        return binding
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    override fun initView() {
        setImmersiveBarWithTitle(binding.titleLayout.titleLayout, true)
        initBackButton()
        requestTemplates()
        imageType = intent.getIntExtra("type", 0)
        selectedImagePath = intent.getStringExtra("imageSelect")
        binding.titleLayout.titleLayout.setBackgroundColor(resources.getColor(R.color.transparent))
        setupTitleBar()
        setClickListeners(
            binding.selectText,
            binding.titleLayout.mRightTv,
            binding.buildButton
        )
        // A photo handed over by the caller hides the picker prompt and is uploaded straight away;
        // until the upload succeeds, selectedImagePath still holds the local path.
        if (selectedImagePath != null) {
            binding.selectText.visibility = View.GONE
            uploadImage(selectedImagePath!!)
        }
    }

    private fun setupTitleBar() {
        binding.apply {
            titleLayout.mTitleTv.text = "AI换发型"
            titleLayout.mBackIv.visibility = View.VISIBLE
            titleLayout.titleLayout.setBackgroundColor(resources.getColor(R.color.transparent))
            titleLayout.mRightTv.text = "更换图片"
            titleLayout.mRightTv.setBackgroundResource(R.drawable.rect_e4d0f9_r15)
        }
    }

    private fun requestTemplates() {
        presenter.loadPortraits()
    }

    /**
     * Tabs are added inside groupCategories before TabSelectListener is registered, so the first
     * tab's default selection never reaches the listener, and the first category's list and first
     * template are installed here directly. Example: categories A with 3 items and B with 2 give
     * tabs A and B; the adapter shows A's three covers with index 0 highlighted, and templateId is
     * A's first id.
     */
    fun onRequstData(categoryList:List<AIPortraitBean>) {
        val templates = groupCategories(categoryList)
        var mTemplates = templates.keys.firstOrNull()
        // Shared with the adapter, which reads it to highlight, and with both listeners, which
        // write it; the Ref gives them one mutable value.
        val indexRef = Ref.IntRef()
        indexRef.element = 0
        templateId = categoryList[0].list?.get(0)?.templateid.toString()
        val adapterRef = Ref.ObjectRef<HairStyleAdapter>()
        adapterRef.element = HairStyleAdapter(
            indexRef,
            R.layout.item_simple_img,
            templates[mTemplates]
        )
        binding.subItemsRecycler.adapter = adapterRef.element

        binding.tabLayout.addOnTabSelectedListener(
            TabSelectListener(
                indexRef,
                adapterRef,
                templates
            )
        )

        // notifyDataSetChanged is needed because the adapter reads indexRef only while binding, so
        // the old highlight would otherwise stay.
        adapterRef.element?.setOnItemClickListener { adapter, view, position ->

            indexRef.element = position
            adapterRef.element?.notifyDataSetChanged()
            val index = adapter.getItem(position)
            templateId = (index as? AIPortraitBean)?.templateid.toString()

        }
    }

    inner class TabSelectListener(

        private val indexRef: Ref.IntRef,
        private val adapterRef: Ref.ObjectRef<HairStyleAdapter>,
        private val templates: Map< String,  List<AIPortraitBean>>
    ) : TabLayout.OnTabSelectedListener {

        /**
         * The tab text matches a map key because both come from the same category names; the
         * highlight and templateId reset to that category's first entry, or templateId becomes
         * empty if the category has none.
         */
        override fun onTabSelected(tab: TabLayout.Tab?) {
            var mTemplates = tab?.text.toString()
            indexRef.element = 0
            templateId = templates[mTemplates]?.firstOrNull()?.templateid?.toString() ?: ""
            adapterRef.element?.setNewData(templates[mTemplates])
            adapterRef.element?.notifyDataSetChanged()
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {

        }

        override fun onTabReselected(tab: TabLayout.Tab?) {

        }
    }

    /**
     * LinkedHashMap keeps the incoming order, and one tab is added per category as a side effect,
     * so calling this twice duplicates tabs. Every category's list must be non-null. A repeated
     * name keeps a single map entry holding the later list but still adds a second tab.
     */
    private fun groupCategories( categoryList: List<AIPortraitBean>): Map< String,  List<AIPortraitBean>> {
        val mCategories = LinkedHashMap<String, List<AIPortraitBean>>()
        for (category in categoryList) {
            val categoryName = category.name
            val mItems = java.util.ArrayList<AIPortraitBean>()
            val items = category.list!!
            for (item in items) {
                mItems.add(item)
            }
            mCategories.put(categoryName, mItems)
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(categoryName))
        }
        return mCategories
    }

    /**
     * On success, selectedImagePath is replaced by the uploaded URL and that URL is previewed in
     * resultImage.
     */
    fun uploadImage(imgPtah:String){
        UploadFileManager.getInstance(this)
            .uploadFile(this, "hairstyle", imgPtah, "png",
                object : ExportManager.SuccessCallback {
                    override fun onSuccess(url: String) {
                        selectedImagePath = url
                        binding.resultImage.loadImage(
                            selectedImagePath, 0f)
                    }
                })
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // The reminder is hidden on any return from another activity, before the data is checked.
        binding.remindText.visibility = View.GONE

        // The let block ends in an if, which yields Unit, so the run branch fires only when no
        // Intent came back.
        data?.let {
            binding.selectText.visibility = View.GONE
            if (requestCode == this.requestCode) {
                val mediaList: ArrayList<Media>? =  it.getParcelableArrayListExtra("select_result")
                if (mediaList != null&&mediaList.isNotEmpty()) {
                    // Only the first picked media item is used; it goes through the same upload
                    // handling as uploadImage.
                    val item = mediaList.get(0)
                    UploadFileManager.getInstance(this)
                        .uploadFile(this, "hairstyle", item.path, "png",
                            object : ExportManager.SuccessCallback {
                                override fun onSuccess(url: String) {
                                    selectedImagePath = url
                                    binding.resultImage.loadImage(
                                        selectedImagePath, 0f)
                                }
                            })
                }
            }
        }?:run {
            binding.selectText.visibility = View.VISIBLE
            ToastUtils.show(this,"照片文件出错，请重新选择文件！")
        }
    }


    override fun onClick(v: View?) {
        super.onClick(v)
        if (v == binding.selectText) {
            // 此处可以打开图片选择器
            openImagePicker(requestCode, 1)
        }
        else if (v == binding.titleLayout.mRightTv) {
            // 更换图片：重新选择图片并显示发型列表
            binding.buildButton.text="开始制作"
            // Reopening the picker also restores the template UI that showResult hid and shows the
            // quantity for imageType again.
            openImagePicker(requestCode, 1)
            binding.tabLayout.visibility = View.VISIBLE
            binding.subItemsRecycler.visibility = View.VISIBLE
            binding.buildButton.setSubText("("+ AuthRightUtils.getRightQuantity(imageType)+"积分)")

        }
        else if (v == binding.buildButton) {
            binding.buildButton.setSubText("")
            // The save label is set only by showResult, so this branch runs once a result exists;
            // otherwise the click generates.
            if (binding.buildButton.text == "保存图片") {
                loadResultImage()
                GravityEngineHelper.trackFunctionClick(
                    FeatureCodes.aiHairstyle,
                    FeatureCodes.FEATURE_NAMES[imageType],
                    "AIBuild",
                    "Build"
                )
            } else {
                // With no photo yet, the click does nothing. The value sent is whatever
                // selectedImagePath holds, which is the uploaded URL once the upload has finished.
                selectedImagePath?.let {
                    if (templateId.isNullOrEmpty()) {
                        ToastUtils.show(this, "当前发型不可用,请更换其他发型重试")
                        return
                    }
                    presenter.generateHairStyle(it, arrayOf(templateId), 0)
                }
            }
        }
    }

    /**
     * Downloads resultImageUrl as a Bitmap through the application context, so the request is not
     * bound to this activity's lifecycle, then hands the Bitmap to saveBitmapToGallery and
     * showSavedToast.
     */
    fun loadResultImage(){
        if (resultImageUrl != null) {
            // 使用Glide加载资源文件
            Glide.with(BaseApplication.context).asBitmap()
                .load(resultImageUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // 保存图片
                        saveBitmapToGallery(resource)
                        showSavedToast()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // 加载被清除时无需处理
                    }
                })
        }
    }

    /**
     * Moves to the result state: it hides template selection, stores the URL for loadResultImage,
     * and relabels the button so the next build click saves instead of generating.
     */
    fun showResult(imgUrl:String){
        binding.tabLayout.visibility = View.GONE
        binding.subItemsRecycler.visibility = View.GONE
        binding.remindText.visibility = View.VISIBLE
        resultImageUrl = imgUrl
        binding.resultImage.loadImage(imgUrl)
        binding.buildButton.text="保存图片"
        GravityEngineHelper.trackFunctionClick(
            FeatureCodes.aiHairstyle,
            FeatureCodes.FEATURE_NAMES[imageType],
            "AIResult",
            "Result"
        )
    }
}
