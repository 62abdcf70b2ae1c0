/*
 * Runs a single screen for several AI photo tools, picking the active tool from the integer "type"
 * in the launching intent and showing only the controls that tool needs. An image arrives either
 * from the intent or from the media picker; it is uploaded and the resulting path is kept in
 * imagePath. submitTask hands imagePath and the current control values (selectMode, intensity,
 * selectedTempId, expand level) to the presenter. handleImageResult then shows the returned image,
 * stores it in currentImageUrl and relabels the build button. The button's text decides what the
 * next tap does: while it reads "保存图片" a tap saves currentImageUrl to the gallery, and otherwise
 * it submits a new task.
 */
package com.galtatec.fantasycam.aiui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.SeekBar
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dmcbig.mediapicker.entity.Media
import com.dmcbig.mediapicker.utils.ScreenUtils
import com.ixvavik.module.gravity.helper.GravityEngineHelper
import com.galtatec.baseutils.utils.ToastUtils
import com.galtatec.fantasycam.BaseApplication
import com.galtatec.fantasycam.R
import com.galtatec.fantasycam.aiui.presenter.AIBuildPresenter
import com.galtatec.fantasycam.base.BaseMvpActivity
import com.galtatec.fantasycam.bean.AIPortraitBean
import com.galtatec.fantasycam.bean.SimpleFaceTempBean
import com.galtatec.fantasycam.constant.FeatureCodes
import com.galtatec.fantasycam.databinding.ActivityAiBuildBinding
import com.galtatec.fantasycam.ext.loadImage
import com.galtatec.fantasycam.ext.openImagePicker
import com.galtatec.fantasycam.manager.ExportManager
import com.galtatec.fantasycam.manager.TemplateCache
import com.galtatec.fantasycam.manager.UploadFileManager
import com.galtatec.fantasycam.utils.CommonSetting

class AIBuildActivity : BaseMvpActivity<AIBuildPresenter>() {

    /**
     * Tool code read from the intent's "type" extra and compared against FeatureCodes constants
     * throughout. It stays 0 when the extra is absent, which matches no branch in refreshView,
     * openMediaPicker or submitTask.
     */
    private var type: Int = 0
    var pageTitle: String? = ""
    /**
     * Holds either the local picked path or the path set by an upload callback, depending on which
     * step ran last. Every presenter call in submitTask is skipped while it is null.
     */
    var imagePath: String? = null
    var imageList: List<String>? = null
    var faceTemps: List<SimpleFaceTempBean>? = null
    /**
     * Template id sent to applyMakeup. The face-template list overwrites it with the tapped
     * template's id.
     */
    var selectedTempId: Int = 1
    /**
     * Makeup strength set from the seek bar as progress / 10, so progress 5 gives 0.5, which
     * equals this starting value.
     */
    var intensity: Double = 0.5
    /**
     * 0 or 1; picks which gender option is highlighted in refreshView and is passed as-is to
     * changeGender.
     */
    var selectMode: Int = 0
    var traceId: String = "1933079208654409728"
    /**
     * Image that downloadResultBitmap saves. It is set from a tapped aiPhoto thumbnail or from
     * handleImageResult.
     */
    var currentImageUrl: String = ""
    var portraitList: List<AIPortraitBean>? = null

    var tutorialUrl: String = "file:///android_asset/KeyboardTutorial.mp4"

    /**
     * The fields from here to img2SignType serve as request codes for openImagePicker.
     * onActivityResult matches requestCode against them to choose the upload folder and the
     * follow-up action.
     */
    var colorCode = 66

    var outfitType = 67

    var hairType = 68

    var aiDanceType = 69

    var portraitType = 70

    var colorSizeType = 71


    var scaleImageType = 72

    var swapGenderType = 73

    var cutFigureType = 74

    var faceMakeupType = 75

    var img2VideoType = 76

    var img2SignType = 77

    lateinit var binding: ActivityAiBuildBinding

    /**
     * Title shown in the title bar for each tool. A type with no entry sets a null title.
     */
    var typeNames: Map<Int, String> = mapOf(
        FeatureCodes.aiEliminate to "AI消除",
        FeatureCodes.smartCutout to "智能抠图",
        FeatureCodes.aiDance to "AI舞蹈",
        FeatureCodes.photoColorize to "照片上色",
        FeatureCodes.aiPhoto to "AI写真",
        FeatureCodes.aiExpand to "AI扩图",
        FeatureCodes.genderSwap to "性别转换",
        FeatureCodes.extractPortrait to "提取人像",
        FeatureCodes.aiMakeup to "AI美妆",
        FeatureCodes.photoAnimate to "照片变活",
        FeatureCodes.photoSing to "照片会唱歌",
        FeatureCodes.aiHairstyle to "AI换发型",
        FeatureCodes.idPhoto to "AI证件照"
    )

    /**
     * binding is assigned only here, so any use of it before this method has run throws
     * UninitializedPropertyAccessException.
     */
    override fun inflateBinding(): ViewBinding {
        binding = ActivityAiBuildBinding.inflate(layoutInflater)
        return binding
    }

    /**
     * Reads the intent extras, starts uploading an image passed in by the caller, builds the
     * tool-specific UI and wires the click and seek-bar listeners.
     */
    override fun initView() {

        setImmersiveBar(binding.layoutTitle.titleLayout, true)

        type = intent.getIntExtra("type", 0)

        pageTitle = intent.getStringExtra("title")

        imagePath = intent.getStringExtra("imageSelect")

        binding.run {
            (layoutTitle.titleLayout).setBackgroundColor(resources.getColor(R.color.transparent))

            // Uploads a preselected image right away. Until the upload succeeds, imagePath still
            // holds the local path from the intent.
            imagePath?.let {
                uploadImage(it)
            }

            (intent.getSerializableExtra("detailImages") as? ArrayList<AIPortraitBean>)?.let {
                portraitList = it
            }

            // portraitList is assigned just above, before this call. The aiPhoto branch of
            // refreshView reads it once imageList is set.
            refreshView(type)

            initBackButton()
            setClickListeners(tvSelect, layoutTitle.mRightTv, rlGender0, rlGender1, btnBuild)

            sbLevel.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Integer progress becomes a fraction: progress 7 gives intensity 0.7 and the
                    // label "7".
                    intensity = progress / (10.0)
                    tvLevel.text = progress.toString()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {

                }
            })
        }

        showInterstitialAd("Interstitial_Android_AIBuild", null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE stops the window content from showing in screenshots and in the recent-apps
        // preview.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    /**
     * Re-applies the title, the selected image and the tool-specific controls. It is called again
     * after picker launches, gender taps and aiPhoto results, so every branch must be safe to run
     * more than once.
     */
    private fun refreshView(type: Int) {
        binding.run {
            layoutTitle.mTitleTv.setText(typeNames[type])

            // Once an image exists, the empty-state select button is hidden and the title's right
            // button becomes a "change image" action.
            if (imagePath != null) {
                ivResult.let {
                    it.loadImage(imagePath)
                    tvSelect.visibility = View.GONE
                    layoutTitle.mRightTv.text = "更换图片"
                    layoutTitle.mRightTv.setBackgroundResource(R.drawable.rect_e4d0f9_r15)
                }
            }

            when (type) {
                FeatureCodes.aiExpand -> {
                    llExpanding.visibility = View.VISIBLE
                }

                FeatureCodes.extractPortrait -> {
                }

                FeatureCodes.aiMakeup -> {
                    llLevel.visibility = View.VISIBLE

                    refreshFaceTem()
                }

                FeatureCodes.photoAnimate -> {
                    llLevel.visibility = View.VISIBLE
                }

                FeatureCodes.photoSing -> {
                    llLevel.visibility = View.VISIBLE
                }

                FeatureCodes.genderSwap -> {
                    llGender.visibility = View.VISIBLE

                    // Highlight the selected gender option and clear the other one
                    if (selectMode == 0) {
                        ivGender0.setBackgroundResource(R.drawable.rect_bd8dff_r45)
                        ivCkGender0.visibility = View.VISIBLE
                        tvGender0.setTextColor(getColor(R.color.theme_color))
                        tvGender1.setTextColor(getColor(R.color.c_333))
                        ivCkGender1.visibility = View.GONE
                        ivGender1.background = null
                    } else {
                        ivGender1.setBackgroundResource(R.drawable.rect_bd8dff_r45)
                        ivCkGender1.visibility = View.VISIBLE
                        tvGender1.setTextColor(getColor(R.color.theme_color))
                        tvGender0.setTextColor(getColor(R.color.c_333))
                        ivCkGender0.visibility = View.GONE
                        ivGender0.background = null
                    }
                }

                FeatureCodes.aiPhoto -> {
                    // A caller-supplied title replaces the generic typeNames entry for this tool.
                    layoutTitle.mTitleTv.text = pageTitle ?: "AI写真"
                    // Runs only once handleImageResult has filled imageList, so the thumbnail
                    // strip appears only after generation.
                    imageList?.let {
                        recycleImg.visibility = View.VISIBLE

                        val width = ScreenUtils.dp2px(BaseApplication.context, 10f).toFloat()

                        // Captured by the adapter and by its click listener. A new adapter is
                        // built on every refreshView call, so the highlight resets to the first
                        // thumbnail each time.
                        var selectedIndex = 0

                        val imgAdapter = object :
                            BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_simple_img, it) {
                            override fun convert(baseHolder: BaseViewHolder, item: String?) {
                                BaseApplication.context?.let {
                                    Glide.with(it).load(item).apply(
                                        RequestOptions.bitmapTransform(
                                            GranularRoundedCorners(
                                                width, width, width, width
                                            )
                                        )
                                    ).into(baseHolder.getView(R.id.iv_preview) as ImageView)

                                    // Only the thumbnail at selectedIndex gets the border. The
                                    // others get a transparent background so rebinding clears old
                                    // highlights.
                                    if (baseHolder.adapterPosition == selectedIndex) {
                                        (baseHolder.getView(R.id.iv_preview) as ImageView).setBackgroundResource(R.drawable.bg_selected_border_r10)
                                    } else {
                                        (baseHolder.getView(R.id.iv_preview) as ImageView).setBackgroundResource(android.R.color.transparent)
                                    }
                                }
                            }
                        }

                        recycleImg.adapter = imgAdapter

                        imgAdapter.setOnItemClickListener { _, _, position ->
                            selectedIndex = position
                            // Rebinds every row so the previous border disappears and the new one
                            // is drawn.
                            imgAdapter.notifyDataSetChanged()
                            currentImageUrl = imageList?.get(position)!!
                            ivResult.loadImage(currentImageUrl, width)
                        }

                        // Before any thumbnail is tapped, the preview shows the cover of the first
                        // entry in portraitList.
                        ivResult.loadImage(portraitList!![0].coverurl, width)
                    }
                }
            }
        }
    }

    /**
     * Fills the shared recycler with the cached face templates for the makeup tool. Tapping a
     * template sets selectedTempId for the next applyMakeup call.
     */
    fun refreshFaceTem() {
        faceTemps = TemplateCache.getInstance().faceTemplates

        binding.recycleImg.visibility = View.VISIBLE

        val width = ScreenUtils.dp2px(BaseApplication.context, 30f).toFloat()

        var selectedPosition = 0

        val tempAdapter = object :
            BaseQuickAdapter<SimpleFaceTempBean, BaseViewHolder>(R.layout.item_simple_temp, faceTemps) {
            override fun convert(baseHolder: BaseViewHolder, item: SimpleFaceTempBean?) {
                // sourceId is treated as the name of a mipmap resource in this package and looked
                // up with getIdentifier. A name with no matching resource resolves to id 0.
                Glide.with(BaseApplication.context).load(
                    BaseApplication.context.resources.getIdentifier(
                        item?.sourceId, "mipmap", BaseApplication.context.packageName
                    )
                ).apply(
                    RequestOptions.bitmapTransform(
                        GranularRoundedCorners(
                            width, width, width, width
                        )
                    )
                ).into(baseHolder.getView(R.id.iv_preview) as ImageView)

                baseHolder.setText(R.id.tv_temp_title, item?.tempName)

                BaseApplication.context?.let {
                    // The check mark is shown only for selectedPosition, which starts at the first
                    // template.
                    if (baseHolder.adapterPosition == selectedPosition) {
                        (baseHolder.getView(R.id.iv_check) as ImageView).visibility = View.VISIBLE
                    } else {
                        (baseHolder.getView(R.id.iv_check) as ImageView).visibility = View.GONE
                    }
                }
            }
        }

        binding.recycleImg.adapter = tempAdapter

        // Updates both the visual highlight and selectedTempId; faceTemps must still be the list
        // the adapter was built from so that position maps to the same template.
        tempAdapter.setOnItemClickListener { _, _, position ->
            selectedPosition = position
            selectedTempId = faceTemps!![position].id
            tempAdapter.notifyDataSetChanged()
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)

        when (v) {
            // refreshView runs immediately after the picker is launched, not when it returns. The
            // picked image is handled later in onActivityResult.
            binding.tvSelect, binding.layoutTitle.mRightTv -> openMediaPicker().also { refreshView(type) }

            binding.rlGender0 -> {
                selectMode = 0

                refreshView(type)
            }

            binding.rlGender1 -> {
                selectMode = 1

                refreshView(type)
            }

            binding.btnBuild -> {
                // The button label serves as the mode flag. handleImageResult sets the save label,
                // and a new pick in onActivityResult sets the start label again.
                if (binding.btnBuild.text.equals("保存图片")) {
                    downloadResultBitmap()
                } else {
                    submitTask()
                }
            }
        }
    }

    /**
     * Launches the picker for a single image, using the request code tied to the current tool.
     * Cutout and portrait extraction share one code. Tools without an entry, including
     * aiEliminate, do nothing.
     */
    private fun openMediaPicker() = when (type) {
        FeatureCodes.aiPhoto -> {
            this@AIBuildActivity.openImagePicker(portraitType, 1)
        }

        FeatureCodes.photoColorize -> {
            this@AIBuildActivity.openImagePicker(colorSizeType, 1)
        }

        FeatureCodes.aiDance -> {
            this@AIBuildActivity.openImagePicker(aiDanceType, 1)
        }

        FeatureCodes.aiExpand -> {
            this@AIBuildActivity.openImagePicker(scaleImageType, 1)
        }

        FeatureCodes.genderSwap -> {
            this@AIBuildActivity.openImagePicker(swapGenderType, 1)
        }

        FeatureCodes.extractPortrait, FeatureCodes.smartCutout -> {
            this@AIBuildActivity.openImagePicker(cutFigureType, 1)
        }

        FeatureCodes.aiMakeup -> {
            this@AIBuildActivity.openImagePicker(faceMakeupType, 1)
        }

        FeatureCodes.photoAnimate -> {
            this@AIBuildActivity.openImagePicker(img2VideoType, 1)
        }

        FeatureCodes.photoSing -> {
            this@AIBuildActivity.openImagePicker(img2SignType, 1)
        }

        else -> Unit
    }

    /**
     * Sends the current image and control values to the matching presenter call. The analytics
     * event is recorded for every type, even when imagePath is null and no task starts.
     */
    fun submitTask() {
        when (type) {
            FeatureCodes.aiEliminate -> {
                val intent = Intent(this, AIEliminateActivity::class.java)
                this@AIBuildActivity.startActivity(intent)
            }

            FeatureCodes.smartCutout, FeatureCodes.extractPortrait -> {
                imagePath?.let {
                    presenter.applyBeautyEffect(it)
                }
            }

            FeatureCodes.photoColorize -> {
                imagePath?.let {
                    presenter.applyFilterStyle(it)
                }
            }

            FeatureCodes.aiExpand -> {
                imagePath?.let {
                    // Seek-bar progress is shifted by one, so progress 0 requests level 1 and
                    // progress 2 requests level 3.
                    presenter.upscaleImage(it, binding.seekBarExpand.progress + 1)
                }
            }

            FeatureCodes.genderSwap -> {
                imagePath?.let {
                    presenter.changeGender(it, selectMode)
                }
            }

            FeatureCodes.aiMakeup -> {
                imagePath?.let {
                    presenter.applyMakeup(it, intensity, selectedTempId)
                }
            }

            FeatureCodes.aiPhoto -> {
                portraitList?.let { it ->
                    val ids = it.map { it.templateid }.toTypedArray()

                    imagePath?.let {
                        presenter.generateTemplatePhotos(it, ids, 0)
                    }
                }
            }
        }

        GravityEngineHelper.trackFunctionClick(
            type, FeatureCodes.FEATURE_NAMES[type], "AIBuild", "Build"
        )
    }

    /**
     * Loads currentImageUrl through Glide as a Bitmap and passes it to saveBitmapToGallery,
     * showing a toast once the bitmap is ready.
     */
    fun downloadResultBitmap() {
        class BitmapTarget : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                saveBitmapToGallery(resource)
                showSavedToast()
            }

            /**
             * No view holds the bitmap, so there is nothing to release when Glide clears the
             * target.
             */
            override fun onLoadCleared(placeholder: Drawable?) {
            }
        }

        currentImageUrl?.apply {
            Glide.with(BaseApplication.context).asBitmap().load(this).into(BitmapTarget())
        }
    }

    /**
     * Uploads a file into a folder chosen by tool type, falling back to "aitools" for types
     * without an entry. On success, imagePath is replaced by the returned path.
     */
    fun uploadImage(imgPtah: String) {
        val uploadPath = mapOf(
            FeatureCodes.aiPhoto to "portraint",
            FeatureCodes.photoColorize to "colorsize",
            FeatureCodes.aiDance to "aidance",
            FeatureCodes.aiExpand to "scaleImage",
            FeatureCodes.genderSwap to "swapGender",
            FeatureCodes.smartCutout to "cutfigure",
            FeatureCodes.extractPortrait to "cutfigure",
            FeatureCodes.aiMakeup to "facemakeup",
            FeatureCodes.photoAnimate to "img2video",
            FeatureCodes.photoSing to "img2sign"
        )

        UploadFileManager.getInstance(this).uploadFile(
            this, uploadPath[type] ?: "aitools", imgPtah, "png", object : ExportManager.SuccessCallback {
                override fun onSuccess(filepath: String?) {
                    imagePath = filepath
                }
            })
    }

    fun updateTraceId(traceid: String) {
        traceId = traceid
    }

    /**
     * Shows a finished result for the current tool, sets currentImageUrl so the save action has a
     * source, and switches the build button to its save label.
     */
    fun handleImageResult(imgUrl: String) {
        // The remind text is shown for every tool except smart cutout.
        if (this@AIBuildActivity.type != FeatureCodes.smartCutout) {
            binding.tvRemind.visibility = View.VISIBLE
        }

        when (this@AIBuildActivity.type) {
            FeatureCodes.aiPhoto -> {
                // The result is split on commas, so "a,b,c" yields three thumbnails and the first
                // is shown and selected for saving.
                imageList = imgUrl.split(",")

                binding.btnBuild.text = "保存图片"

                // imageList must be set before this call, because the aiPhoto branch of
                // refreshView builds the thumbnail strip only when imageList is non-null.
                refreshView(this@AIBuildActivity.type)

                currentImageUrl = imageList!![0]

                binding.ivResult.loadImage(
                    imageList!![0], ScreenUtils.dp2px(BaseApplication.context, 10f)
                )

                binding.ivResult.setBackgroundResource(0)
            }

            FeatureCodes.photoColorize, FeatureCodes.genderSwap, FeatureCodes.extractPortrait, FeatureCodes.aiMakeup, FeatureCodes.aiExpand -> {
                binding.ivResult.loadImage(imgUrl)
                currentImageUrl = imgUrl
                // Storing the result as imagePath means a later submit without a new pick runs on
                // the previous result.
                imagePath = imgUrl

                binding.btnBuild.text = "保存图片"
                binding.llGender.visibility = View.GONE
            }

            FeatureCodes.smartCutout -> {
                // A transparent-pattern background sits behind the cutout image.
                binding.ivResult.setBackgroundResource(R.mipmap.bg_transparent)
                binding.ivResult.loadImage(imgUrl)
                currentImageUrl = imgUrl
                imagePath = imgUrl
                binding.btnBuild.text = "保存图片"
                binding.llGender.visibility = View.GONE
            }
        }

        GravityEngineHelper.trackFunctionClick(
            this@AIBuildActivity.type, FeatureCodes.FEATURE_NAMES[this@AIBuildActivity.type], "AIResult", "Build"
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Hides the remind text on every return from the picker, including cancelled ones.
        binding.tvRemind.visibility = View.GONE

        if (data != null) {
            // Maps each picker request code to the upload folder used by the final else branch.
            // aiDance, img2video and img2sign have their own branches below.
            val pathList = mapOf(
                portraitType to "portraint",
                colorSizeType to "colorsize",
                aiDanceType to "aidance",
                scaleImageType to "scaleImage",
                swapGenderType to "swapGender",
                cutFigureType to "cutfigure",
                faceMakeupType to "facemakeup",
                img2VideoType to "img2video",
                img2SignType to "img2sign",
            )

            var mSelectPath: MutableList<Media>?

            mSelectPath = data.getParcelableArrayListExtra("select_result")

            mSelectPath?.let {
                // An empty selection changes nothing. A non-empty one resets the screen to the
                // pre-build state, with the start label on the button and the thumbnail strip
                // hidden.
                if (!it.isEmpty()) {
                    binding.tvSelect.visibility = View.GONE

                    binding.layoutTitle.mRightTv.text = "更换图片"

                    binding.btnBuild.text = "开始制作"

                    binding.layoutTitle.mRightTv.setBackgroundResource(R.drawable.rect_e4d0f9_r15)

                    binding.recycleImg.visibility = View.GONE

                    // Only aiDance starts generation straight after the upload. The other tools
                    // wait for the build button.
                    if (requestCode == aiDanceType) {
                        UploadFileManager.getInstance(this).uploadFile(
                            this, "aidance", it.get(0).path, "png", object : ExportManager.SuccessCallback {
                                override fun onSuccess(filepath: String?) {
                                    // Every upload callback in this method sets imagePath to
                                    // CommonSetting's aiToolsUrl; the filepath argument is not
                                    // used.
                                    imagePath = CommonSetting.instance().aiToolsUrl

                                    imagePath?.let {
                                        presenter.generateVideo(it)
                                    }
                                }
                            })
                    } else if (requestCode == img2VideoType) {
                        UploadFileManager.getInstance(this).uploadFile(
                            this, "img2video", it.get(0).path, "png", object : ExportManager.SuccessCallback {
                                override fun onSuccess(filepath: String?) {
                                    imagePath = CommonSetting.instance().aiToolsUrl

                                    binding.ivResult.loadImage(imagePath)
                                }
                            })
                    } else if (requestCode == img2SignType) {
                        UploadFileManager.getInstance(this).uploadFile(
                            this, "img2sign", it.get(0).path, "png", object : ExportManager.SuccessCallback {
                                override fun onSuccess(filepath: String?) {
                                    imagePath = CommonSetting.instance().aiToolsUrl

                                    binding.ivResult.loadImage(imagePath)
                                }
                            })
                    } else {
                        UploadFileManager.getInstance(this).uploadFile(
                            this,
                            pathList[requestCode],
                            it.get(0).path,
                            "png",
                            object : ExportManager.SuccessCallback {
                                override fun onSuccess(filepath: String?) {
                                    imagePath = CommonSetting.instance().aiToolsUrl

                                    binding.ivResult.loadImage(imagePath)
                                }
                            })
                    }
                }
            }
        } else {
            // A null data intent brings the select button back and shows an error toast asking the
            // user to pick the file again.
            binding.tvSelect.visibility = View.VISIBLE
            ToastUtils.show(this, "照片文件出错，请重新选择文件！")
        }
    }
}
