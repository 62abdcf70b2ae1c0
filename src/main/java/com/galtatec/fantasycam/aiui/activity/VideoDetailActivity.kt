/*
 * Shows a generated result from intent extras read in initView: a looping video player sized to
 * the clip's aspect ratio, or a still image when no video URL arrives. The single action button
 * branches on the type extra. Type 0 gates saving behind a rewarded ad, whose callback either
 * downloads the video into the gallery with a progress dialog or loads the image as a bitmap
 * through Glide and saves it. Any other type routes to the matching creation screen through a
 * reminder dialog. onActivityResult forwards a picked media path with the same extras to
 * AIVideoActivity, and the lifecycle callbacks pause, resume and release the shared GSY player
 * manager.
 */
package com.galtatec.fantasycam.aiui.activity

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dmcbig.mediapicker.entity.Media
import com.dmcbig.mediapicker.utils.ScreenUtils
import com.ixvavik.ad.gromore.manager.AdStrategyManager
import com.galtatec.baseutils.utils.ToastUtils
import com.galtatec.fantasycam.BaseApplication
import com.galtatec.fantasycam.aiui.activity.mine.VipCenterActivity
import com.galtatec.fantasycam.aiui.dialog.CommonTipsDialog
import com.galtatec.fantasycam.aiui.presenter.VideoDetailPresenter
import com.galtatec.fantasycam.base.BaseMvpActivity
import com.galtatec.fantasycam.bean.Image2SingTempBean
import com.galtatec.fantasycam.constant.FeatureCodes
import com.galtatec.fantasycam.databinding.ActivityVideoDetailBinding
import com.galtatec.fantasycam.ext.loadImage
import com.galtatec.fantasycam.utils.AIToolsRemindUtils
import com.galtatec.fantasycam.utils.DownloadUtil
import com.galtatec.fantasycam.utils.PermissionUtils
import com.galtatec.fantasycam.utils.Utils
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 视频详情页面
 */
class VideoDetailActivity : BaseMvpActivity<VideoDetailPresenter>() {
    /**
     * A value of 0 means viewing mode with a save button. Any other value is treated as a feature
     * code, used both for routing from the button and in onActivityResult.
     */
    private var actionType = 0
    var pageTitle: String? = ""
    var imgUrl: String? = ""
    var videoUrl: String? = ""
    /**
     * Assigned in inflateBinding, which must run before initView because every view access below
     * goes through this binding.
     */
    lateinit var binding: ActivityVideoDetailBinding
    /**
     * Created anew on each saveVideo call. The download callbacks dereference it with !!, so they
     * rely on it being set before the download starts.
     */
    var progressDialog: CommonTipsDialog? = null

    /**
     * Never read here, only forwarded unchanged to the next screen.
     */
    var tempBean: Image2SingTempBean? = null

    override fun inflateBinding(): ViewBinding {
        binding = ActivityVideoDetailBinding.inflate(layoutInflater)
        return binding
    }

    override fun initView() {
        setImmersiveBarWithTitle(binding.layoutTitle.titleLayout,true)
        actionType = intent.getIntExtra("type", 0)
        pageTitle = intent.getStringExtra("title")
        imgUrl = intent.getStringExtra("imgUrl")
        videoUrl = intent.getStringExtra("videoUrl")
        // as? yields null when the extra is missing or of another type, so a bad extra leaves
        // tempBean null instead of throwing.
        tempBean = intent.getSerializableExtra("tempBean") as? Image2SingTempBean

        if (pageTitle != null)
            binding.layoutTitle.mTitleTv.text = pageTitle
        updateActionButton(actionType)
        initBackButton()
        // The video branch is taken only for a non-null, non-empty URL. Everything else falls to
        // the image branch, even when imgUrl is empty too.
        if (videoUrl?.isNotEmpty() == true) {
            // 动态调整视频区域大小 保持原始比例
            adjustVideoLayout()
            if (videoUrl != null) {
                // The builder's options are applied to the player view first, and only then does
                // startPlayLogic begin playback.
                createVideoPlayer().build(binding.videoPlayer)
                binding.videoPlayer.startPlayLogic()
            }
        } else {
            binding.videoPlayer.visibility = View.GONE
            binding.tvRemind.text = "图片由AI生成"
            binding.ivResult.visibility = View.VISIBLE
            // The cast assumes tvRemind sits in a RelativeLayout. The rules pin the label to the
            // bottom-left of ivResult with a 25dp left margin.
            val params = binding.tvRemind.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.ALIGN_BOTTOM, binding.ivResult.id)
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            params.leftMargin = ScreenUtils.dp2px(this,25f).toInt()
            binding.tvRemind.layoutParams = params
            binding.ivResult.loadImage(imgUrl)
        }

        binding.tvSave.setOnClickListener {
            if (actionType == 0) {
                if(videoUrl?.isNotEmpty() == true){
                    videoUrl?.let {
                        // AdStrategyManager reports the reward check to RewardSaveCallback, which
                        // saves only on success.
                        AdStrategyManager.get(this@VideoDetailActivity).doShowRewardAdFunction(this@VideoDetailActivity,"Reward_Android_VideoSave",false,VipCenterActivity::class.java,RewardSaveCallback(this@VideoDetailActivity))
                    }
                }else if(imgUrl?.isNotEmpty() == true) {
                    AdStrategyManager.get(this@VideoDetailActivity)
                        .doShowRewardAdFunction(
                            this@VideoDetailActivity, "Reward_Android_ImageSave", false,
                            VipCenterActivity::class.java, RewardCoverCallback(this@VideoDetailActivity)
                        )
                }
            } else {
                // The route intent carries the same type, title and tempBean forward.
                // showRemindDialog is told to finish this activity.
                val intent = AIToolsRemindUtils.getRouteIntent(this@VideoDetailActivity, actionType)
                intent.putExtra("type", actionType)
                intent.putExtra("title", pageTitle)
                intent.putExtra("tempBean", tempBean)

                showRemindDialog(
                    this,
                    actionType,
                    pageTitle ?: "",
                    intent, finishActivity = true
                )
            }
        }
    }

    /**
     * A nested class that holds the activity through an explicit field. It logs the result and
     * starts saveVideo only when the reward check succeeded.
     */
    private class RewardSaveCallback(private val activity: VideoDetailActivity) : AdStrategyManager.OnRewardCheckResult {
        override fun onResult(success: Boolean) {
            com.socks.library.KLog.d("AdStrageManager", "Reward-result:$success")
            if (success) {
                activity.saveVideo()
            }
        }
    }

    private class RewardCoverCallback(private val activity: VideoDetailActivity) : AdStrategyManager.OnRewardCheckResult {
        override fun onResult(success: Boolean) {
            com.socks.library.KLog.d("AdStrageManager", "Reward-result:$success")
            if (success) {
                // The load uses the application context, so the request is not bound to this
                // activity's lifecycle.
                Glide.with(BaseApplication.context)
                    .asBitmap()
                    .load(activity.imgUrl)
                    .into(CoverBitmapTarget(activity))
            }
        }

        /**
         * Once the bitmap is ready it is saved and a toast is shown. onLoadCleared does nothing
         * because the bitmap is not kept in any view.
         */
        private class CoverBitmapTarget(private val activity: VideoDetailActivity) : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                activity.saveBitmapToGallery(resource)
                activity.showSavedToast()
            }
            override fun onLoadCleared(placeholder: Drawable?) = Unit
        }
    }

    /**
     * 动态调整视频播放器布局 保持视频原始比例
     */
    private fun adjustVideoLayout() {
        // 在布局完成后执行调整
        binding.videoPlayer.post {
            // Runs inside post, after the player has been laid out. A zero width or height returns
            // early and keeps the inflated size.
            val widthHeight = Utils.getVideoWidthHeight(videoUrl)
            val videoWidth = widthHeight[0].toFloat()
            val videoHeight = widthHeight[1].toFloat()

            if (videoWidth == 0f || videoHeight == 0f) return@post

            // 获取屏幕尺寸
            val screenWidth = resources.displayMetrics.widthPixels.toFloat()
            val screenHeight = resources.displayMetrics.heightPixels.toFloat()
            val padding = ScreenUtils.dp2px(this, 36f)
            val maxWidth = screenWidth - padding
            val maxHeight = ScreenUtils.dp2px(this, 600f).toFloat()

            // 计算适合屏幕的尺寸，保持视频比例
            val videoRatio = videoWidth / videoHeight
            // Fit to width first, then clamp by height. Example at density 3 on a 1080px-wide
            // screen: maxWidth 972 and maxHeight 1800. A 1920x1080 clip has ratio 1.78, giving
            // height 547 and width 972. A 720x1600 clip has ratio 0.45, giving height 2160, which
            // exceeds 1800, so the height becomes 1800 and the width 810.
            val resultHeight = maxWidth / videoRatio
            val resultWidth = if (resultHeight > maxHeight) {
                val adjustedHeight = maxHeight
                val adjustedWidth = adjustedHeight * videoRatio
                adjustedWidth
            } else {
                maxWidth
            }
            // Uses the same comparison as resultWidth, so width and height are always clamped
            // together.
            val finalHeight = if (resultHeight > maxHeight) maxHeight else resultHeight

            // 设置视频播放器尺寸
            val layoutParams = binding.videoPlayer.layoutParams
            layoutParams.width = resultWidth.toInt()
            layoutParams.height = finalHeight.toInt()
            binding.videoPlayer.layoutParams = layoutParams
            // When overlayLayout is null this step is skipped. Otherwise the overlay spans the
            // full screen width at the player's final height.
            overlayLayout?.layoutParams = FrameLayout.LayoutParams(screenWidth.toInt(), finalHeight.toInt())
        }
    }

    /**
     * 根据类型更新按钮文本
     */
    private fun updateActionButton(type: Int) {
        // Type 0 shows the AI-generated label and a save caption. Other types hide the label and
        // show a make caption.
        if (type == 0) {
            binding.tvRemind.visibility = View.VISIBLE
            binding.tvSave.text = "保存"
        } else {
            binding.tvRemind.visibility = View.GONE
            binding.tvSave.text = "去制作"
        }
    }

    /**
     * Public and nullable, starting as null. adjustVideoLayout resizes it only when it is set.
     */
    var overlayLayout: ImageView? = null
    /**
     * 创建视频播放器配置
     */
    fun createVideoPlayer(): com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder {
        // Hides the player's own title and back button, leaving the activity's title bar as the
        // only header.
        val videoBuilder = binding.videoPlayer.titleTextView
        videoBuilder.visibility = View.GONE
        binding.videoPlayer.backButton.visibility = View.GONE

        // Caches while playing, loops, turns off auto rotation, full-screen animation and the
        // Wi-Fi tip, and keeps the pause cover. The URL is the current videoUrl.
        val builder =
            com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder().setUrl(videoUrl).setCacheWithPlay(true).setVideoTitle("").setLooping(true)
                .setIsTouchWiget(true).setIsTouchWigetFull(true).setRotateViewAuto(false).setLockLand(false).setShowFullAnimation(false).setNeedLockFull(true).setNeedShowWifiTip(false)
                .setAutoFullWithSize(false).setShowPauseCover(true).setSeekRatio(1.0f)

        // 设置封面
        if (!imgUrl.isNullOrEmpty()) {
            // CENTER_INSIDE fits the whole cover inside the player before playback starts.
            val coverView = ImageView(this)
            coverView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            coverView.loadImage(imgUrl)
            builder.setThumbImageView(coverView)
        }

        return builder
    }

    /**
     * 保存视频
     */
    fun saveVideo() {
        // 检查必要的权限
        val manageStoragePermission = PermissionUtils.checkPermission(
            this,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE
        )

        // Without MANAGE_EXTERNAL_STORAGE, the permission request is started and this call returns
        // without saving.
        if (!manageStoragePermission) {
            // 需要申请权限
            val rationales = arrayListOf("存储权限用于保存图片!")
            val permissions = arrayListOf(
                Manifest.permission.MANAGE_EXTERNAL_STORAGE
            )
            Utils.goPermission(this, rationales, permissions)
            return
        }
        // 权限已授予，可以执行保存操作
        val fileName =
            "video_${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())}.mp4"

        // Both listener callbacks are empty, so the dialog's buttons do nothing to the download
        // from here.
        progressDialog = CommonTipsDialog(this, object: CommonTipsDialog.CommonTipsListener{
            override fun onDialogCancel() {
            }

            override fun onConfirm() {
            }

        })
        progressDialog!!.showWithConfirm("视频下载中,请稍候","取消")
        progressDialog!!.showProgress(0)
        DownloadUtil.downloadVideoToGallery(this, videoUrl, fileName, object : DownloadUtil.OnDownloadListener{
            override fun onDownloading(progress: Int) {
                // Launched on Main so the dialog updates on the UI thread whatever thread reports
                // progress. lifecycleScope stops these launches once the activity is destroyed.
                lifecycleScope.launch(Dispatchers.Main) {
                    progressDialog!!.updateProgress(100, progress)
                }
                Log.d("TEST", "====下载进度:$progress")
            }

            override fun onDownloadSuccess(file: File) {
                super.onDownloadSuccess(file)
                // Success and failure both dismiss the dialog. Failure shows the exception
                // message, or a fallback text when there is none.
                progressDialog!!.dismissSafely()
                ToastUtils.show(this@VideoDetailActivity, "视频保存成功")
            }

            override fun onDownloadFailed(e: Exception?) {
                progressDialog!!.dismissSafely()
                ToastUtils.show(this@VideoDetailActivity, e?.message ?: "下载异常")
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returns when data is null or the list is empty. Only the first item's path is forwarded.
        val selectList = data?.getParcelableArrayListExtra<Media>("select_result")
        if (selectList.isNullOrEmpty()) {
            return
        }

        // Both feature codes start AIVideoActivity with identical extras and then close this
        // screen. Any other code does nothing.
        if (actionType == FeatureCodes.aiDance) {
            val intent = Intent(this@VideoDetailActivity, AIVideoActivity::class.java)
            intent.putExtra("type", actionType)
            intent.putExtra("title", pageTitle)
            intent.putExtra("imageSelect", selectList[0].path)
            intent.putExtra("tempBean", tempBean)
            this@VideoDetailActivity.startActivity(intent)
            finish()
        } else if (actionType == FeatureCodes.photoSing) {
            val intent = Intent(this@VideoDetailActivity, AIVideoActivity::class.java)
            intent.putExtra("type", actionType)
            intent.putExtra("title", pageTitle)
            intent.putExtra("imageSelect", selectList[0].path)
            intent.putExtra("tempBean", tempBean)
            this@VideoDetailActivity.startActivity(intent)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // GSYVideoType and GSYVideoManager are process-wide, so the show type is reset and all
        // players are released.
        GSYVideoType.setShowType(0)
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        // Forwards pause and resume to the shared manager so playback follows the activity's
        // visibility.
        com.shuyu.gsyvideoplayer.GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        com.shuyu.gsyvideoplayer.GSYVideoManager.onResume()
    }
}
