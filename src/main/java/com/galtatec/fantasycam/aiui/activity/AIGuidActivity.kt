/*
 * Shows a preview screen for one AI feature picked by an integer type, which comes either from a
 * deep-link URI's "type" query parameter or from intent extras. initView reads the type, then
 * refreshView sets the title and the feature's content: a PAG animation, a video template
 * carousel, or a list of portrait covers. It then wires the build button to a reminder dialog that
 * routes to the feature screen. Chosen templates are held in danceTemp and signTemp. Both the
 * build button and onActivityResult pass them on as "tempBean". Banner ads load only for types
 * other than photoSing, aiPhoto and aiDance; any auto-refresh handle they start is stopped in
 * onDestroy.
 */
package com.galtatec.fantasycam.aiui.activity

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dmcbig.mediapicker.entity.Media
import com.dmcbig.mediapicker.utils.ScreenUtils
import com.ixvavik.ad.gromore.manager.AdStrategyManager
import com.ixvavik.ad.gromore.manager.AdStrategyManager.AutoRefreshHandle
import com.ixvavik.ad.gromore.manager.BannerAdManager
import com.ixvavik.module.gravity.helper.GravityEngineHelper
import com.galtatec.baseutils.utils.ToastUtils
import com.galtatec.fantasycam.BaseApplication
import com.galtatec.fantasycam.R
import com.galtatec.fantasycam.aiui.presenter.AIGuidPresenter
import com.galtatec.fantasycam.base.BaseMvpActivity
import com.galtatec.fantasycam.bean.AIPortraitBean
import com.galtatec.fantasycam.bean.Image2SingTempBean
import com.galtatec.fantasycam.constant.FeatureCodes
import com.galtatec.fantasycam.constant.FeatureCodes.aiDance
import com.galtatec.fantasycam.constant.FeatureCodes.aiEliminate
import com.galtatec.fantasycam.constant.FeatureCodes.aiExpand
import com.galtatec.fantasycam.constant.FeatureCodes.aiHairstyle
import com.galtatec.fantasycam.constant.FeatureCodes.aiMakeup
import com.galtatec.fantasycam.constant.FeatureCodes.aiPhoto
import com.galtatec.fantasycam.constant.FeatureCodes.extractPortrait
import com.galtatec.fantasycam.constant.FeatureCodes.genderSwap
import com.galtatec.fantasycam.constant.FeatureCodes.idPhoto
import com.galtatec.fantasycam.constant.FeatureCodes.photoAnimate
import com.galtatec.fantasycam.constant.FeatureCodes.photoColorize
import com.galtatec.fantasycam.constant.FeatureCodes.photoSing
import com.galtatec.fantasycam.constant.FeatureCodes.smartCutout
import com.galtatec.fantasycam.databinding.ActivityAiGuidBinding
import com.galtatec.fantasycam.ext.loadImage
import com.galtatec.fantasycam.manager.ChargeManager
import com.galtatec.fantasycam.manager.TemplateCache
import com.galtatec.fantasycam.utils.AIToolsRemindUtils
import com.galtatec.fantasycam.utils.AuthRightUtils
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.socks.library.KLog
import java.io.File
import org.libpag.PAGFile
import org.libpag.PAGImageView

/**
 *   预览界面
 *
 */
class AIGuidActivity : BaseMvpActivity<AIGuidPresenter>() {
    /**
     * Filled only on the extras launch path, when the "detailImages" extra is an ArrayList. The
     * aiPhoto list reads it, and most build-button branches forward it as an extra.
     */
    var detailImages: ArrayList<AIPortraitBean>? = null
    lateinit var binding: ActivityAiGuidBinding
    /**
     * Handle for the banner auto-refresh loop. loadBanner replaces it, and onDestroy stops it and
     * clears it so refreshBanner is no longer called after the screen is gone.
     */
    private var autoRefreshHandle: AutoRefreshHandle? = null
    var previewImage: ImageView?=null
    /**
     * Feature code that every branch in this class switches on. It is set once in initView before
     * refreshView and shouldShowBanner read it, and it stays 0 if nothing supplies it.
     */
    private var type = 0

    /**
     * Created lazily and shared by loadBanner and refreshBanner, so each auto-refresh reuses the
     * instance and listener that loadBanner set up.
     */
    private var bannerAdManager: BannerAdManager? = null
    /**
     * Template chosen for photoSing. onRequstDanceData sets it to the first template and updates
     * it on each tap; it is sent on as "tempBean".
     */
    var signTemp: Image2SingTempBean?=null
    /**
     * Template chosen for aiDance. It is filled the same way as signTemp, but only once
     * onRequstDanceData has run for this type, so it can still be null when the button is tapped.
     */
    var danceTemp: Image2SingTempBean?=null
    /**
     * Read from the "title" extra. Calling toString on a missing extra produces the text "null",
     * so this field is never null; the deep-link path leaves it empty.
     */
    var title: String =""
    /**
     * onActivityResult matches this and the next two codes (0x42 = 66, 0x43 = 67, 0x44 = 68) to
     * fill ivAdd1, ivAdd2 and ivResult. Any other request code takes the path that launches a
     * feature screen.
     */
    var add1RequestCode= 0X42
    var add2RequestCode= 0X43
    var resultRequestCode= 0X44

    // Map功能类型到标题
    var typeTitles = mapOf(
        aiEliminate to "AI消除",
        smartCutout to "智能抠图",
        aiDance to "AI舞蹈",
        photoColorize to "照片上色",
        aiPhoto to "AI写真",
        aiExpand to "AI扩图",
        genderSwap to "性别转换",
        extractPortrait to "提取人像",
        aiMakeup to "AI美妆",
        photoAnimate to "照片变活",
        photoSing to "照片会唱歌",
        aiHairstyle to "AI换发型",
        idPhoto to "AI证件照"

    )

    val typeKeys: Map<Int, String> = mapOf(
        aiPhoto to "portraint",
        photoColorize to "colorsize",
        aiDance to "aidance",
        aiExpand to "scaleImage",
        genderSwap to "swapGender",
        smartCutout to "cutfigure",
        aiMakeup to "facemakeup",
        photoAnimate to "img2video",
        photoSing to "img2sign"
    )

    /**
     * Callback for the auto-refresh loop started in loadBanner. It reloads the banner into the
     * same container. Unlike loadBanner, it neither changes the container's visibility nor sets
     * the listener again; it relies on the one already attached to the shared manager.
     */
    private fun refreshBanner(
        manager: AdStrategyManager,
        location: String,
        activity: AIGuidActivity,
        mAdContainer: FrameLayout
    ) {

        // The ad id is looked up again on every refresh so a changed id takes effect. An empty id
        // returns early and leaves the container showing whatever it already had.
        val adId = manager.getBannerAdId(location)
        if (TextUtils.isEmpty(adId)) {
            return
        }
        // Normally already created by loadBanner; this check only matters if the callback fires
        // before that.
        if (bannerAdManager == null) {
            bannerAdManager = BannerAdManager()
        }

        bannerAdManager?.loadBannerAd(activity, mAdContainer, adId, location)
    }

    /**
     * Sets up the screen for one feature code. A code missing from typeTitles gives a null title,
     * which shows as empty text. aiEliminate, idPhoto and unmatched codes get only the title bar
     * and the credit subtext, because no branch below handles them.
     */
    private fun refreshView(type: Int) {
        //title
        binding.tvTitle.text = typeTitles[type]
        // Makes the title bar transparent and shows the separate title background view behind it.
        binding.layoutTitle.titleLayout.setBackgroundColor(getColor(R.color.transparent))
        binding.layoutTitle.mTitleBg.visibility = View.VISIBLE
        when (type) {
            // Both cutout-style features share one bundled animation. It plays in pivThumb with
            // the same repeat setting as the other animated branches.
            smartCutout, extractPortrait -> {
                binding.pivThumb.visibility = View.VISIBLE
                binding.pivThumb.path = "assets://cutfigure.pag"
                binding.pivThumb.repeatCount = -1
                binding.pivThumb.play()
            }

            genderSwap  -> {
                binding.pivThumb.visibility = View.VISIBLE
                binding.pivThumb.path = "assets://gender.pag"
                binding.pivThumb.repeatCount = -1
                binding.pivThumb.play()
            }

            aiHairstyle     -> {
                binding.pivThumb.visibility = View.VISIBLE
                binding.pivThumb.path = "assets://hair.pag"
                binding.pivThumb.repeatCount = -1
                binding.pivThumb.play()
            }

            photoAnimate -> {
                binding.pivThumb.visibility = View.VISIBLE
                binding.pivThumb.path = "assets://img2live.pag"
                binding.pivThumb.repeatCount = -1
                binding.pivThumb.play()
            }

            // The template list for this type is requested through the presenter, so danceTemp and
            // the carousel are only set once onRequstDanceData is called with the result.
            aiDance -> {
                binding.videoPlayer.visibility = View.VISIBLE
                binding.tvTempName.visibility = View.VISIBLE
                // 隐藏结果区/卡片/缩略
                binding.ivResult.visibility = View.GONE
                binding.cardView.visibility = View.GONE
                binding.pivThumb.visibility = View.GONE
                // Replaces the button caption for the template-based features; the other branches
                // keep the layout's default text.
                binding.tvGotoBuild.text="做同款"
                // 加载模板数据
                presenter.loadImageSingTemplates()
            }

            // Reads templates from the in-memory cache and builds the carousel right away.
            // onRequstDanceData indexes element 0, so the cache must hold at least one template by
            // this point. pivThumb is not hidden here, unlike in aiDance.
            photoSing -> {
                binding.videoPlayer.visibility = View.VISIBLE
                // 隐藏结果区/卡片/缩略
                binding.ivResult.visibility = View.GONE
                binding.cardView.visibility = View.GONE
                binding.tvGotoBuild.text="做同款"
                binding.tvTempName.visibility = View.VISIBLE
                val templates= TemplateCache.getInstance().image2SingTemplates
                onRequstDanceData(templates)
            }
            aiPhoto->{
                // The deep-link path never sets detailImages, so in that case nothing is bound
                // here. When it is set, the list must be non-empty because element 0 is loaded at
                // once.
                if (detailImages!=null){
                    // Corner radius of 10 dp converted to pixels; both the list items and ivResult
                    // use it.
                    val radius = ScreenUtils.dp2px(BaseApplication.context, 10f).toFloat()
                    // A local shared by the adapter's convert and the click listener. It starts at
                    // 0, so the first cover is bordered and shown before any tap.
                    var selectedIdx=0
                    val imgAdapter = object :
                        BaseQuickAdapter<AIPortraitBean, BaseViewHolder>(R.layout.item_simple_img, detailImages!!) {
                        override fun convert(helper: BaseViewHolder, item: AIPortraitBean?) {
                            val context = BaseApplication.context
                            if (context != null) { // Crucial: Check for null context
                                Glide.with(context)
                                    .load(item?.coverurl)
                                    .apply(
                                        RequestOptions.bitmapTransform(
                                            GranularRoundedCorners(radius, radius, radius, radius)
                                        )
                                    )
                                    .into(helper.getView<ImageView>(R.id.iv_preview))

                                // 根据是否选中设置边框
                                if (helper.adapterPosition==selectedIdx){
                                    // The selected row gets the rounded border drawable and every
                                    // other row is reset to transparent. The reset matters because
                                    // recycled rows would otherwise keep a stale border.
                                    helper.getView<ImageView>(R.id.iv_preview)
                                        .setBackgroundResource(R.drawable.bg_selected_border_r10)
                                }else{
                                    helper.getView<ImageView>(R.id.iv_preview)
                                        .setBackgroundResource(android.R.color.transparent)
                                }
                            }

                        }
                    }

                    binding.recycleImg.adapter = imgAdapter
                    // A tap stores the new index and redraws every row, which moves the border off
                    // the old item. It then shows the tapped cover in ivResult.
                    imgAdapter.setOnItemClickListener { adapter, view, position ->
                        // 存储当前选中项下标
                        selectedIdx=position
                        adapter.notifyDataSetChanged()
                        binding.ivResult.loadImage(detailImages!![position].coverurl,radius)
                    }

                    binding.ivResult.loadImage(detailImages!![0].coverurl,radius)
                    }
            }
        }
        // Runs for every type, including those with no branch above, and shows the credit cost
        // that AuthRightUtils reports for this type.
        binding.tvGotoBuild.setSubText("(${AuthRightUtils.getRightQuantity(type)}积分)")
    }


    /**
     * Shows the first media picked from the "select_result" list as a file URI. A missing or empty
     * list returns silently; only a null result intent shows the error toast.
     */
    private fun applyPickedImage(data: Intent?, imageView: ImageView) {
        if (data != null) {
            val selectList = data.getParcelableArrayListExtra<Media>("select_result")
            if (selectList == null) return
            if (selectList.size > 0) {
                val imagePath = selectList[0].path
                val uri = Uri.fromFile(File(imagePath))
                if (uri != null) imageView.setImageURI(uri)
            }
        } else {
            ToastUtils.showToast(this, "文件出错，请重新选择文件！")
        }
    }



    /**
     * Builds the template carousel and the looping preview player. The first template becomes the
     * default danceTemp or signTemp, depending on type; for any other type neither field changes.
     * The list must be non-empty because index 0 is read both here and for the first preview.
     */
    fun onRequstDanceData(singTemps: List<Image2SingTempBean>) {
        var selectedIdx=0
        if (type==aiDance){
            //默认第一个
            danceTemp = singTemps[0]
        }else if (type==photoSing){
            signTemp = singTemps[0]
        }
        val radius = ScreenUtils.dp2px(BaseApplication.context, 10f).toFloat()
        val tempAdapter = object :
            BaseQuickAdapter<Image2SingTempBean, BaseViewHolder>(R.layout.item_simple_img, singTemps) {
            override fun convert(helper: BaseViewHolder, item: Image2SingTempBean?) {
                val context = BaseApplication.context
                if (context != null) { // Crucial: Check for null context
                    // 获取 ViewHolder 中的 ImageView
                    val imageView = helper.getView<ImageView>(R.id.iv_preview)

                    // 加载圆角图片
                    imageView.loadImage(item?.coverurl, radius)

                    // 根据是否选中设置边框和 padding
                    if (helper.adapterPosition == selectedIdx) {
                        imageView.setBackgroundResource(R.drawable.bg_selected_border_r10)
                        val padding = ScreenUtils.dp2px(BaseApplication.context, 4f)
                        imageView.setPadding(padding, padding, padding, padding)
                    } else {
                        imageView.setBackgroundResource(android.R.color.transparent)
                        val padding = ScreenUtils.dp2px(BaseApplication.context, 2f)
                        imageView.setPadding(padding, padding, padding, padding)
                    }
                }
            }
        }

        binding.recycleImg.adapter = tempAdapter
        // A tap moves the border and rebuilds the player from the tapped template's video and
        // cover, then restarts playback. The rebuild happens only when both URLs are present;
        // otherwise startPlayLogic restarts the options built last time while the name still
        // changes.
        tempAdapter.setOnItemClickListener { adapter, view, position ->
            // 存储当前选中项下标
            selectedIdx=position
            adapter.notifyDataSetChanged()
            var videoUrl = singTemps[position].videourl
            val imageUrl = singTemps[position].coverurl
            if (videoUrl != null && imageUrl != null) {
                val gsyVideoOption=buildVideoPlayer(videoUrl,imageUrl)
                gsyVideoOption.build(binding.videoPlayer)
            }
            binding.tvTempName.text= singTemps[position].name
            binding.videoPlayer.startPlayLogic()
            // Keeps the tapped template so the build button and onActivityResult send the one the
            // user chose.
            if (type==aiDance){
                // 记录选中的模板
                danceTemp = singTemps[position]
            }else if (type==photoSing){
                signTemp = singTemps[position]
            }
        }
       //初始化
        var videoUrl = singTemps[selectedIdx].videourl
        val imageUrl = singTemps[selectedIdx].coverurl
        if (videoUrl != null && imageUrl != null) {
            binding.tvTempName.text= singTemps[selectedIdx].name
            val gsyVideoOption=buildVideoPlayer(videoUrl,imageUrl)
            gsyVideoOption.build(binding.videoPlayer)
        }
        binding.videoPlayer.startPlayLogic()
    }


    /**
     * Order matters here: type and detailImages must be set before refreshView, the banner check
     * and the build-button handler read them. A deep link takes priority over extras whenever the
     * intent carries a data URI.
     */
    override fun initView() {
        setImmersiveBarWithTitle(binding.layoutTitle.titleLayout, isDarkMode = true)
        // 获取Intent中传递的type
        var detailImages: ArrayList<AIPortraitBean>?=null
        val data = intent?.data ?: null  // 获取URI数据
        if (data != null) {
            // 如果是通过DeepLink启动的，直接获取type
            val typeParam = data.getQueryParameter("type")
            typeParam?.let {
                // A non-numeric deep-link value sets type to 0. A missing
                // parameter leaves type at 0. This path sets neither title nor detailImages, so
                // title stays "" and the field keeps its null default.
                type = it.toIntOrNull() ?: 0  // 将type从字符串转换为整数类型
            }
        } else {
            // A missing "type" extra gives 0, which matches no branch in refreshView or the build
            // button except any feature code that happens to equal 0.
            type = intent.getIntExtra("type", 0)
            title = intent.getStringExtra("title").toString()+""
            var serializableExtra = intent.getSerializableExtra("detailImages")
            // Generic types are erased at runtime, so this checks only that the extra is an
            // ArrayList. The element type is not verified until items are read as AIPortraitBean.
            if (serializableExtra is ArrayList<*>) {
                detailImages = serializableExtra as? ArrayList<AIPortraitBean>
            }
            if (detailImages!=null){
                this.detailImages = detailImages
            }
        }
        refreshView(type)
        initBackButton()
        // Example: for aiExpand, shouldShowBanner returns true, so the container is shown and
        // loadBanner may hide it again if ads are off or the user is VIP.
        if (shouldShowBanner(type)){
            binding.flAd.visibility= View.VISIBLE
            loadBanner(binding.flAd, "Banner_Android_Preview")
        }else{
            binding.flAd.visibility= View.GONE
        }

        // For most features, the tap gets a route intent from AIToolsRemindUtils, attaches
        // detailImages and hands it to the reminder dialog with the typeTitles title, or an empty
        // one. aiDance and photoSing instead send type, the title field and the chosen template,
        // plus an extra true argument. aiEliminate opens its screen directly, and any other code
        // does nothing apart from tracking.
        binding.tvGotoBuild.setOnClickListener {
            // 在这里执行跳转，使用 type 来决定跳转哪个 Activity
            when (type) {
                aiEliminate -> startActivity(Intent(this@AIGuidActivity, AIEliminateActivity::class.java)) // 跳转到 AI 消除页面
                smartCutout -> {
                    val intent= AIToolsRemindUtils.getRouteIntent(this@AIGuidActivity, type)
                    intent.putExtra("detailImages", this.detailImages)
                    val pendingTitle = typeTitles[type] ?: ""
                    showRemindDialog(
                        this@AIGuidActivity,
                        type,
                        pendingTitle,
                        intent)
                }  // 跳转到智能抠图
                photoColorize -> {
                    val intent=AIToolsRemindUtils.getRouteIntent(this@AIGuidActivity,type)
                    intent.putExtra("detailImages", this.detailImages)
                    val pendingTitle = typeTitles[type] ?: ""
                    showRemindDialog(
                        this@AIGuidActivity,
                        type,
                        pendingTitle,
                        intent)
                }  // 跳转到照片上色
                aiExpand -> {
                    val intent=AIToolsRemindUtils.getRouteIntent(this@AIGuidActivity,type)
                    intent.putExtra("detailImages", this.detailImages)
                    val pendingTitle = typeTitles[type] ?: ""
                    showRemindDialog(
                        this@AIGuidActivity,
                        type,
                        pendingTitle,
                        intent)
                }  // 跳转到 AI 扩图
                genderSwap -> {
                    val intent=AIToolsRemindUtils.getRouteIntent(this@AIGuidActivity,type)
                    intent.putExtra("detailImages", this.detailImages)
                    val pendingTitle = typeTitles[type] ?: ""
                    showRemindDialog(
                        this@AIGuidActivity,
                        type,
                        pendingTitle,
                        intent)
                }  // 跳转到性別轉換
                extractPortrait -> {
                    val intent=AIToolsRemindUtils.getRouteIntent(this@AIGuidActivity,type)
                    intent.putExtra("detailImages", this.detailImages)
                    val pendingTitle = typeTitles[type] ?: ""
                    showRemindDialog(
                        this@AIGuidActivity,
                        type,
                        pendingTitle,
                        intent)
                } // 跳转到提取人像
                aiMakeup -> {
                    val intent=AIToolsRemindUtils.getRouteIntent(this@AIGuidActivity,type)
                    intent.putExtra("detailImages", this.detailImages)
                    val pendingTitle = typeTitles[type] ?: ""
                    showRemindDialog(
                        this@AIGuidActivity,
                        type,
                        pendingTitle,
                        intent)
                }  // 跳转到 AI 美妆
                photoAnimate -> {
                    val intent=AIToolsRemindUtils.getRouteIntent(this@AIGuidActivity,type)
                    intent.putExtra("detailImages", this.detailImages)
                    val pendingTitle = typeTitles[type] ?: ""
                    showRemindDialog(
                        this@AIGuidActivity,
                        type,
                        pendingTitle,
                        intent)
                } // 跳转到照片变活
                photoSing -> {
                    // signTemp is read when the button is tapped, so the template last tapped in
                    // the carousel is the one sent.
                    val tempBean=signTemp
                    val intent=AIToolsRemindUtils.getRouteIntent(this@AIGuidActivity,type)
                    intent.putExtra("type",type)
                    intent.putExtra("title", title)
                    intent.putExtra("tempBean", tempBean)
                    showRemindDialog(
                        this@AIGuidActivity,
                        type,
                        title,
                        intent,
                        true
                    )
                }  // 跳转到照片会唱歌
                aiHairstyle -> {
                    val intent=AIToolsRemindUtils.getRouteIntent(this@AIGuidActivity,type)
                    intent.putExtra("detailImages", this.detailImages)
                    val pendingTitle = typeTitles[type] ?: ""
                    showRemindDialog(
                        this@AIGuidActivity,
                        type,
                        pendingTitle,
                        intent)
                }  // 跳转到 AI 换发型
                aiDance -> {
                    // If the presenter has not delivered templates yet, danceTemp is still null
                    // and a null tempBean is sent.
                    val tempBean=danceTemp
                    val intent=AIToolsRemindUtils.getRouteIntent(this@AIGuidActivity,type)
                    intent.putExtra("type", type)
                    intent.putExtra("title", title)
                    intent.putExtra("tempBean", tempBean)
                    showRemindDialog(
                        this@AIGuidActivity,
                        type,
                        title,
                        intent,
                        true
                    )
                }  // 跳转到AI舞蹈

                aiPhoto -> {
                    val intent=AIToolsRemindUtils.getRouteIntent(this@AIGuidActivity,type)
                    intent.putExtra("detailImages", this.detailImages)
                    val pendingTitle = typeTitles[type] ?: ""
                    showRemindDialog(
                        this@AIGuidActivity,
                        type,
                        pendingTitle,
                        intent)
                }  // 跳转到 AI 照片
                else -> {
                }
            }
            // Runs after every tap, whichever branch ran, including codes that open nothing.
            GravityEngineHelper.trackFunctionClick(
                type, FeatureCodes.FEATURE_NAMES[type], "AIBuild-Preview", "Preview"
            )

        }
    }

    /**
     * Assigns the lateinit binding. Any use of binding before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun inflateBinding(): ViewBinding {
        binding = ActivityAiGuidBinding.inflate(layoutInflater)
        return binding
    }



    /**
     * Example: aiDance returns false, so the ad container is hidden; aiExpand returns true.
     */
    fun shouldShowBanner(type: Int): Boolean {
        return when (type) {
            photoSing,aiPhoto,aiDance -> false
            else -> true

        }
    }

    /**
     * resultCode is ignored, so a cancelled pick is told apart only by a missing or empty
     * "select_result" list. Example: requestCode 0x43 (67) fills ivAdd2, while any unlisted code
     * launches a feature screen with the first picked path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode==add1RequestCode){
            applyPickedImage(data, binding.ivAdd1)
        }else if (requestCode==add2RequestCode){
            applyPickedImage(data, binding.ivAdd2)
        }else if (requestCode==resultRequestCode){
            applyPickedImage(data, binding.ivResult)
        }else{
            // A missing or empty selection returns without any message, unlike applyPickedImage's
            // toast for a null intent.
            val selectList = data?.getParcelableArrayListExtra<Media>("select_result")
            if (selectList == null || selectList.isEmpty()) return;
            if (type == aiHairstyle) {
                val intent= Intent(this, AIHairStyleActivity::class.java)
                intent.putExtra("type", type)
                intent.putExtra("imageSelect", selectList.get(0).path)
                startActivity(intent)
            }else if (type == aiPhoto) {
                val intent= Intent(this, AIBuildActivity::class.java)
                intent.putExtra("type", type)
                intent.putExtra("title", title)
                intent.putExtra("imageSelect", selectList.get(0).path)
                // Reads detailImages again from the launching intent rather than from the field,
                // so a deep-link launch forwards a null extra.
                val serializableExtra = getIntent().getSerializableExtra("detailImages")
                intent.putExtra("detailImages", serializableExtra)
                startActivity(intent)
            }
            else if (type == photoAnimate) {
                val intent= Intent(this, AIVideoActivity::class.java)
                intent.putExtra("type", type)
                intent.putExtra("title", typeTitles[type])
                intent.putExtra("imageSelect", selectList.get(0).path)
                startActivity(intent)
                // photoAnimate and the fallback branch close this screen after launching. The
                // hairstyle, aiPhoto, aiDance and photoSing branches keep it on the back stack.
                finish()
            }else if (type == aiDance) {
                val intent= Intent(this, AIVideoActivity::class.java)
                intent.putExtra("type", type)
                // The template name becomes the next screen's title; it is null if no template was
                // chosen.
                intent.putExtra("title", danceTemp?.name)
                intent.putExtra("imageSelect", selectList.get(0).path)
                intent.putExtra("tempBean", danceTemp)
                startActivity(intent)
            }else if (type == photoSing) {
                val intent= Intent(this, AIVideoActivity::class.java)
                intent.putExtra("type", type)
                intent.putExtra("title", signTemp?.name)
                intent.putExtra("imageSelect", selectList.get(0).path)
                intent.putExtra("tempBean", signTemp)
                startActivity(intent)
            }
            else{
                val intent= Intent(this, AIBuildActivity::class.java)
                intent.putExtra("type", type)
                intent.putExtra("title", typeTitles[type])
                intent.putExtra("imageSelect", selectList.get(0).path)
                startActivity(intent)
                finish()
            }

        }
    }

    /**
     * Stops the refresh loop so refreshBanner no longer touches this destroyed activity. It then
     * resets GSYVideoPlayer's global show type to 0 and releases every player the manager holds,
     * not just this screen's.
     */
    override fun onDestroy() {
        super.onDestroy()
        autoRefreshHandle?.stop()
        autoRefreshHandle = null
        GSYVideoType.setShowType(0)
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos()
    }

    /**
     * Pauses the player held by the global GSYVideoManager, which drives binding.videoPlayer.
     */
    override fun onPause() {
        super.onPause()
        com.shuyu.gsyvideoplayer.GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        com.shuyu.gsyvideoplayer.GSYVideoManager.onResume()
    }

    /**
     * Shows a PAG animation from a file in place of a static preview. A missing or zero-length
     * file, or a failed load, is logged and returns with both views left as they were. The preview
     * is hidden and pagView shown only after playback starts.
     */
    fun loadPagPreview(pagView: PAGImageView, previewImage: ImageView, pagFile: File) {
        if (!pagFile.exists() || pagFile.length() == 0L) {
            KLog.e("PAG", "Invalid PAG file: ${pagFile.absolutePath}")
            return
        }
        val pagFileLoaded = PAGFile.Load(pagFile.absolutePath)
        if (pagFileLoaded == null) {
            KLog.e("PAG", "PAGFile.Load() returned null")
            return
        }

        pagView.composition = pagFileLoaded
        pagView.repeatCount = -1
        pagView.play()
        previewImage.visibility = View.GONE
        pagView.visibility = View.VISIBLE
    }

    /**
     * Hides the player's title, back button and bottom progress drawable right away, as a side
     * effect. It returns an option builder that does nothing until the caller calls build on the
     * player view. The options loop the video, cache while playing, skip the Wi-Fi prompt and use
     * a seek ratio of 1.
     */
    fun buildVideoPlayer(videoUrl: String, imgUrl: String): GSYVideoOptionBuilder {
        binding.videoPlayer.titleTextView.visibility = View.GONE
        binding.videoPlayer.backButton.visibility = View.GONE
        binding.videoPlayer.setBottomProgressBarDrawable(null)

        // imgUrl is accepted but not used by this builder.
        val gsyVideoOption=GSYVideoOptionBuilder()
            .setUrl(videoUrl)
            .setCacheWithPlay(true)
            .setVideoTitle("")
            .setLooping(true)
            .setIsTouchWiget(true)
            .setIsTouchWigetFull(true)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setNeedShowWifiTip(false)
            .setAutoFullWithSize(false)
            .setShowPauseCover(true)
            .setSeekRatio(1f)
        return gsyVideoOption
    }

    /**
     * Hides the container and returns when ads are off, when the strategy refuses a banner for
     * this location and VIP status, or when no ad id exists. Otherwise it shows the container,
     * attaches a listener that reports each show, loads the ad and optionally starts auto-refresh.
     */
    fun loadBanner(mAdContainer: FrameLayout, location: String) {
        val manager = AdStrategyManager.get(this)
        val isVipStatus = ChargeManager.getInstance().hasVipStatus()
        if (!manager.isAdEnabled() || !manager.canShowBanner(location, isVipStatus)) {
            // VIP用户或其他原因，隐藏广告容器
            mAdContainer.visibility = View.GONE
            return
        }
        val adId = manager.getBannerAdId(location)
        if (TextUtils.isEmpty(adId)) {
            mAdContainer.visibility = View.GONE
            return
        }
        mAdContainer.visibility = View.VISIBLE

        // 广告，创建BannerAdManager
        if (bannerAdManager == null) {
            bannerAdManager = BannerAdManager()
        }
        // Only onAdShow does anything: it reports the impression to the strategy manager. Load and
        // render failures leave the container visible and empty.
        bannerAdManager?.setBannerAdListener(object : BannerAdManager.BannerAdListener {
            override fun onShow() {}
            override fun onSelected() {}
            override fun onCancel() {}
            override fun onNativeExpressAdLoad() {}
            override fun onRenderSuccess() {
            }

            override fun onRenderFail() {
            }

            override fun onLoadError(code: Int, message: String) {
            }

            override fun onAdShow() {
                // 广告展示时记录展示次数
                manager.onBannerShown(location)
            }

            override fun onAdClicked() {}
        })
        bannerAdManager?.loadBannerAd(this, mAdContainer, adId, location)
        //自动刷新
        if (autoRefreshHandle != null) {
            autoRefreshHandle?.stop()
            autoRefreshHandle = null
        }
        // An interval of 0 or less means no auto-refresh. A positive one hands refreshBanner to
        // the strategy manager as the callback to run on each tick.
        if (manager.getBannerRefreshInterval(location) > 0) {
            autoRefreshHandle = (manager.startBannerAutoRefresh(
                location,
                isVipStatus
            ){ refreshBanner(
                manager,
                location,
                this,
                mAdContainer
            ) })
        }
    }

}
