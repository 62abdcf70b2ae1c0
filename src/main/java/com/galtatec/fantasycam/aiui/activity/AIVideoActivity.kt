/*
 * Lets the user pick a photo, upload it and submit one of three AI video jobs, chosen by the
 * integer "type" extra, then play the returned video and save it to the gallery. initView reads
 * the extras and lays out the screen for the type through refreshTypeView, and uploads a
 * preselected image at once. clickView drives picking, aspect-ratio choice, submission to the
 * presenter and saving. onActivityResult uploads a picked photo. The upload callbacks write
 * imagePath, which the build button reads. showVideoResult and onTraceReady switch the screen to
 * playback and log the result event.
 */
package com.galtatec.fantasycam.aiui.activity

import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.viewbinding.ViewBinding
import com.dmcbig.mediapicker.entity.Media
import com.ixvavik.module.gravity.helper.GravityEngineHelper
import com.galtatec.baseutils.utils.ToastUtils
import com.galtatec.fantasycam.R
import com.galtatec.fantasycam.aiui.dialog.LoadingDialog3
import com.galtatec.fantasycam.aiui.presenter.AIVideoPresenter
import com.galtatec.fantasycam.base.BaseMvpActivity
import com.galtatec.fantasycam.bean.Image2SingTempBean
import com.galtatec.fantasycam.constant.FeatureCodes.aiDance
import com.galtatec.fantasycam.constant.FeatureCodes.FEATURE_NAMES
import com.galtatec.fantasycam.constant.FeatureCodes.photoAnimate
import com.galtatec.fantasycam.constant.FeatureCodes.photoSing
import com.galtatec.fantasycam.databinding.ActivityAiVideoBinding
import com.galtatec.fantasycam.ext.loadImage
import com.galtatec.fantasycam.ext.openImagePicker
import com.galtatec.fantasycam.manager.TemplateCache
import com.galtatec.fantasycam.manager.ExportManager
import com.galtatec.fantasycam.manager.UploadFileManager
import com.galtatec.fantasycam.utils.CommonSetting
import com.galtatec.fantasycam.utils.DownloadUtil
import com.galtatec.fantasycam.utils.PermissionUtils
import com.galtatec.fantasycam.utils.Utils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AIVideoActivity : BaseMvpActivity<AIVideoPresenter>() {

    /**
     * Feature code read from the intent, defaulting to 0. It picks the request code, fallback
     * title, layout branch, upload folder name and analytics name, so a value matching none of the
     * three codes leaves the screen without a type-specific layout.
     */
    private var type = 0

    lateinit var binding: ActivityAiVideoBinding
    var title = ""
    /**
     * Holds the intent's local path until an upload callback replaces it. Build submissions refuse
     * null or "", so nothing is sent until a path is present.
     */
    var imagePath: String? = ""
    var traceId = ""
    /**
     * Empty until showVideoResult stores the result URL, and the save button downloads from it.
     */
    var videoUrl = ""

    /**
     * Template supplied by the caller. aiDance and photoSing builds are skipped without a message
     * while it is null.
     */
    var tempBean: Image2SingTempBean? = null
    /**
     * Only photoSing uses this: "1:1" from rlRatio0 or "3:4" from rlRatio1, sent with the audio
     * job.
     */
    var aspectRatio = "3:4"

    /**
     * These three codes differ so onActivityResult can tell which upload folder a picked photo
     * belongs to.
     */
    var aiDanceRequestCode = 69
    var img2VideoRequestCode = 70
    var img2SingRequestCode = 71

    var requestCodeByType = mapOf(
        aiDance to aiDanceRequestCode,
        photoAnimate to img2VideoRequestCode,
        photoSing to img2SingRequestCode,
    )

    /**
     * Used only when the intent carries no "title" extra.
     */
    var titleByType = mapOf(
        aiDance to "AI舞蹈",
        photoAnimate to "照片变活",
        photoSing to "照片会唱歌",
    )

    /**
     * binding is lateinit, so it must be assigned here before initView or any click handler reads
     * it.
     */
    override fun inflateBinding(): ViewBinding {
        binding = ActivityAiVideoBinding.inflate(layoutInflater)
        return binding
    }

    override fun initView() {
        setImmersiveBar(binding.layoutTitle.titleLayout, true)
        binding.layoutTitle.titleLayout.setBackgroundColor(getColor(R.color.transparent))
        type = intent.getIntExtra("type", 0)
        // Title priority: the explicit extra, then the per-type default, then "".
        title = intent.getStringExtra("title") ?: titleByType[type] ?: ""
        var serializableExtra = intent.getSerializableExtra("tempBean")
        // Type check so that a missing or foreign extra leaves tempBean null instead of throwing.
        if (serializableExtra is Image2SingTempBean) tempBean = serializableExtra
        imagePath = intent.getStringExtra("imageSelect")
        // A photo chosen before this screen opened hides the select prompt, shows the "change
        // image" button and starts uploading right away.
        if (imagePath != null) {
            binding.tvSelect.visibility = GONE
            binding.layoutTitle.mRightTv.text = "更换图片"
            binding.layoutTitle.mRightTv.visibility = VISIBLE
            binding.layoutTitle.mRightTv.setBackgroundResource(R.drawable.rect_e4d0f9_r15)
            uploadImage(imagePath!!)
        }
        refreshTypeView(type)
        setClickListeners(
            binding.tvGotoBuild, binding.tvSave, binding.tvSelect,
            binding.layoutTitle.mRightTv,
            binding.rlRatio0, binding.rlRatio1
        )
        // Reuses an existing dialog and creates one only when none exists.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog3(this)
        }
        // Cancelling the loading dialog clears the presenter's busy flag and closes the screen,
        // abandoning the pending job.
        loadingDialog!!.setListener(object : LoadingDialog3.CancelListener {
            override fun onCancel() {
                super.onCancel()
                presenter.busy = false
                finish()
            }
        })
    }

    private fun refreshTypeView(type: Int) {
        binding.layoutTitle.mTitleTv.text = title ?: titleByType[type]
        binding.layoutTitle.mRightTv.setBackgroundResource(R.drawable.rect_e4d0f9_r15)
        if (type == photoAnimate) {
            binding.llDescription.visibility = VISIBLE
            binding.etDescription.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                // Shows the count against 50 and enables build only while text is present. For
                // example, typing "run" shows "3/50" and enables the button, and clearing the text
                // disables it.
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    val length = p0.toString().length
                    binding.tvInputCount.text = "${length}/50"
                    if (length > 0) binding.tvGotoBuild.isEnabled = true
                    else binding.tvGotoBuild.isEnabled = false
                }

                override fun afterTextChanged(editable: Editable) {}
            })
            binding.ivClear.setOnClickListener {
                binding.etDescription.text.clear()
            }
        } else if (type == photoSing) {
            TemplateCache.getInstance().image2SingTemplates
            binding.videoPlayer.visibility = GONE
            binding.llDescription.visibility = GONE
            binding.llRatio.visibility = VISIBLE
            // Outlines the chosen ratio tile: rlRatio0 for "1:1", otherwise rlRatio1 for "3:4".
            if ("1:1" == this.aspectRatio) {
                binding.rlRatio0.setBackgroundResource(R.drawable.rect_white_7_theme_line)
                binding.rlRatio1.setBackgroundResource(R.drawable.rect_white_7)
            } else {
                binding.rlRatio0.setBackgroundResource(R.drawable.rect_white_7)
                binding.rlRatio1.setBackgroundResource(R.drawable.rect_white_7_theme_line)
            }
        } else if (type == aiDance) {
            binding.videoPlayer.visibility = GONE
            binding.ivResult.visibility = VISIBLE
            binding.llDescription.visibility = GONE
        }
    }

    override fun clickView(v: View?) {
        super.clickView(v)
        // The select prompt and the title's right button both open the picker with the type's
        // request code. An unmapped type opens nothing.
        if (v == binding.tvSelect || v == binding.layoutTitle.mRightTv) {
            var code = requestCodeByType[type]
            if (code != null) openImagePicker(code, 1)
        } else if (v == binding.rlRatio0) {
            aspectRatio = "1:1"
            // Re-running refreshTypeView only repaints the ratio tiles for photoSing.
            refreshTypeView(type)
        } else if (v == binding.rlRatio1) {
            aspectRatio = "3:4"
            refreshTypeView(type)
        } else if (v == binding.tvGotoBuild) {
            // Each type checks that an image is present. photoAnimate also needs a trimmed
            // description, and the other two need a template.
            if (type == aiDance) {
                if (imagePath.isNullOrEmpty()) {
                    ToastUtils.show(this, "请选择图片")
                } else if (tempBean != null) {
                    presenter.submitTemplateVideo(imagePath!!, tempBean!!.templateid)
                }
            } else if (type == photoAnimate) {
                val describe = binding.etDescription.text.toString().trim()
                if (imagePath.isNullOrEmpty()) {
                    ToastUtils.show(this, "请选择图片")
                    return
                }
                if (describe.isEmpty()) {
                    ToastUtils.show(this, "请输入您想要的动作描述")
                    return
                }
                presenter.submitImageVideo(imagePath!!, describe)
            } else if (type == photoSing) {
                if (imagePath.isNullOrEmpty()) {
                    ToastUtils.show(this, "请选择图片")
                } else if (tempBean != null) {
                    presenter.submitAudioVideo(imagePath!!, tempBean!!.mp3Url, aspectRatio)
                }
            }
            // aiDance and photoSing taps reach this event whether or not a job was submitted.
            // photoAnimate validation failures return before it.
            GravityEngineHelper.trackFunctionClick(type, FEATURE_NAMES[type], "AIBuild", "Build") // 生成
        } else if (v == binding.tvSave) {
            // Without the storage permission it opens the permission flow and stops, so the user
            // has to tap save again afterwards.
            if (!PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                var messages = ArrayList<String>()
                messages.add("存储权限用于保存图片!")
                var per = ArrayList<String>()
                per.add("android.permission.MANAGE_EXTERNAL_STORAGE")
                Utils.goPermission(this, messages, per)

                return
            }
            // 下载视频
            val fileName = "video_${
                SimpleDateFormat(
                    "yyyyMMdd_HHmmss", Locale.getDefault()
                ).format(Date())
            }.mp4"
            // Progress updates are ignored. A failure toasts the exception message, or a generic
            // text when there is none.
            DownloadUtil.downloadVideoToGallery(this, videoUrl, fileName,
                object : DownloadUtil.OnDownloadListener {
                    override fun onDownloadSuccess(file: File?) {
                        super.onDownloadSuccess(file)
                        ToastUtils.show(this@AIVideoActivity, "视频保存成功")
                    }

                    override fun onDownloading(progress: Int) {

                    }

                    override fun onDownloadFailed(e: Exception?) {
                        ToastUtils.show(this@AIVideoActivity, e?.message ?: "下载异常")

                    }

                })
        }
    }


    /**
     * Uploads the first selected photo to the folder matching the request code. On success,
     * imagePath is set from CommonSetting's AI tools URL rather than from the callback argument,
     * and the preview loads that URL.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var selectList = data?.getParcelableArrayListExtra<Media>("select_result")
        // The reminder is hidden on every result, including a cancelled pick with no selection.
        binding.tvRemind.visibility = GONE
        if (!selectList.isNullOrEmpty()) {
            if (requestCode == img2VideoRequestCode) {
                UploadFileManager.getInstance(this)
                    .uploadFile(this, "img2video", selectList.get(0).path, "png", ExportManager.SuccessCallback {
                        imagePath = CommonSetting.instance().getAIToolsUrl()

                        binding.tvSelect.visibility = GONE
                        binding.layoutTitle.mRightTv.visibility = VISIBLE
                        binding.ivResult.loadImage(imagePath)
                    })
            } else if (requestCode == img2SingRequestCode) {
                UploadFileManager.getInstance(this)
                    .uploadFile(this, "img2sing", selectList.get(0).path, "png", ExportManager.SuccessCallback {
                        imagePath = CommonSetting.instance().getAIToolsUrl()

                        binding.tvSelect.visibility = GONE
                        binding.layoutTitle.mRightTv.visibility = VISIBLE
                        binding.ivResult.loadImage(imagePath)
                    })
            } else if (requestCode == aiDanceRequestCode) {
                UploadFileManager.getInstance(this)
                    .uploadFile(this, "aidance", selectList.get(0).path, "png", ExportManager.SuccessCallback {
                        imagePath = CommonSetting.instance().getAIToolsUrl()

                        binding.tvSelect.visibility = GONE
                        binding.layoutTitle.mRightTv.visibility = VISIBLE
                        binding.ivResult.loadImage(imagePath)

                    })
            }
        }
    }

    /**
     * Turns the screen into playback mode: it hides the input controls and the change button,
     * stores the URL for saving, and swaps the build button for save.
     */
    fun showVideoResult(videoUrl: String) {
        binding.llRatio.visibility = GONE
        binding.llDescription.visibility = GONE
        binding.tvRemind.visibility = VISIBLE
        binding.layoutTitle.mRightTv.visibility = GONE
        this.videoUrl = videoUrl
        binding.videoPlayer.visibility = VISIBLE
        binding.tvSelect.visibility = GONE
        binding.layoutTitle.mRightTv.visibility = GONE
        binding.ivResult.visibility = GONE
        binding.videoPlayer.setVideoURI(Uri.parse(videoUrl))
        // Looping and start wait until the player is prepared, because starting earlier would have
        // no loaded media.
        binding.videoPlayer.setOnPreparedListener {
            it.isLooping = true
            binding.videoPlayer.start()
        }
        binding.tvGotoBuild.visibility = GONE
        binding.tvSave.visibility = VISIBLE
    }

    /**
     * Upload folder follows the type, with "aitools" as the fallback. On success, imagePath
     * becomes the value returned by the callback while the preview shows the local file.
     */
    fun uploadImage(path: String) {
        val map = mapOf(
            aiDance to "aidance",
            photoAnimate to "img2video",
            photoSing to "img2sing"
            )
        UploadFileManager.getInstance(this)
            .uploadFile(this, map[type]?:"aitools", path, "png", ExportManager.SuccessCallback {
                imagePath = it
                binding.ivResult.loadImage(path)
            })
    }

    /**
     * Stores the trace id and logs the result analytics event under the current type's feature
     * name.
     */
    fun onTraceReady(traceid: String) {
        this.traceId = traceid
        GravityEngineHelper.trackFunctionClick(type, FEATURE_NAMES[type], "AIResult", "Result") // 结果

    }
}
