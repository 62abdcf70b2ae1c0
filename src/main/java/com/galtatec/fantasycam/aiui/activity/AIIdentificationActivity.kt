/*
 * Runs the ID-photo screen. The user taps a photo size, confirms a reminder dialog, then picks the
 * camera or the gallery; the chosen image is uploaded, and the build button sends the uploaded
 * path, the template URL and the size id to the presenter. When showResultImage receives the
 * finished image, the same button switches to saving it to the gallery. The button's text,
 * selectedImagePath, typeId and resultUrl together hold the screen's state. Request codes 66
 * (gallery), 1001 (camera) and 204 (permissions) link each launch to its result handler.
 */
package com.galtatec.fantasycam.aiui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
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
import com.galtatec.fantasycam.aiui.dialog.CommonRemindDialog
import com.galtatec.fantasycam.aiui.dialog.IdentificationDialog
import com.galtatec.fantasycam.aiui.presenter.AiIdentificationPresenter
import com.galtatec.fantasycam.base.BaseMvpActivity
import com.galtatec.fantasycam.constant.FeatureCodes
import com.galtatec.fantasycam.databinding.ActivityAiIdentificationBinding
import com.galtatec.fantasycam.ext.loadImage
import com.galtatec.fantasycam.ext.openImagePicker
import com.galtatec.fantasycam.manager.UploadFileManager
import com.galtatec.fantasycam.network.bean.IdentificationType
import com.galtatec.fantasycam.network.interfaces.DialogClickListener
import com.galtatec.fantasycam.utils.AIToolsRemindUtils
import com.galtatec.fantasycam.utils.AuthRightUtils
import com.galtatec.fantasycam.utils.CommonSetting

import java.io.File
import java.io.IOException

class AIIdentificationActivity : BaseMvpActivity<AiIdentificationPresenter>() {
    /**
     * Assigned in inflateBinding, which must run before initView and every later use of the views.
     */
    lateinit var binding: ActivityAiIdentificationBinding
    /**
     * Null until an upload callback fills it from CommonSetting; building needs it non-null.
     */
    var selectedImagePath: String? = null
    var selectedMedia: ArrayList<Media>? = null
    /**
     * Set once in initView to 12dp in pixels and reused for every image load, so the preview keeps
     * the same rounding.
     */
    var cornerRadius: Float = 0f
    /**
     * Taken from the tapped size entry; passed to submitPhoto and used as the index into
     * FEATURE_NAMES for tracking.
     */
    var typeId = 0

    /**
     * Keeps the inflated binding in the field and also hands it to the base class as the content
     * view.
     */
    override fun inflateBinding(): ViewBinding {
        binding = ActivityAiIdentificationBinding.inflate(getLayoutInflater())
        return binding
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //禁止截屏，并在最近任务中隐藏页面内容
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }


    override fun initView() {
        setImmersiveBarWithTitle(binding.titleLayout.titleLayout, true)
        binding.titleLayout.titleLayout.setBackgroundColor(getResources().getColor(R.color.transparent))
        binding.titleLayout.mTitleTv.setText("证件照")

        binding.titleLayout.mRightTv.setText("更换图片")
        binding.titleLayout.mRightTv.setBackgroundResource(R.drawable.rect_e4d0f9_r15)
        binding.titleLayout.mRightTv.setVisibility(View.GONE)
        // 从Intent中获取url
        val url = intent.getStringExtra("url")
        // Captured by the build-button closure; if the extra is absent, tapping build never
        // submits.
        val templateUrl = intent.getStringExtra("templateurl")
        // For example, 12dp on a screen with density 3 gives 36 pixels.
        cornerRadius = ScreenUtils.dp2px(this, 12f).toFloat()
        binding.resultImage.loadImage(url, cornerRadius)
        initBackButton()
        initphotoSizeAdapter()
        // Reopens the gallery with request code 66 and resets the button text, so the next tap
        // builds again instead of saving the old result.
        binding.titleLayout.mRightTv.setOnClickListener {
            this@AIIdentificationActivity.openImagePicker(66)
            binding.buildButton.setText("开始制作")
        }
        // The button has two modes, chosen by comparing its current text with the save label that
        // showResultImage sets.
        binding.buildButton.setOnClickListener {
            if (binding.buildButton.getText().equals("保存图片")) {
                // The bitmap is loaded with the application context, so the request is not bound
                // to this activity's lifecycle.
                resultUrl?.let { src ->
                    Glide
                        .with(BaseApplication.context)
                        .asBitmap()
                        .load(src)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                saveBitmapToGallery(resource)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                                // 不需要处理
                            }
                        })
                }
            } else {
                if (selectedImagePath.isNullOrEmpty()) {
                    ToastUtils.show(this, "请选择图片和尺寸")
                }
                //选择了图片的处理
                if (selectedImagePath != null && templateUrl != null) {
                    presenter.submitPhoto(selectedImagePath!!, templateUrl, typeId)
                    GravityEngineHelper.trackFunctionClick(
                        FeatureCodes.idPhoto,
                        FeatureCodes.FEATURE_NAMES[typeId],
                        "AIBuild",
                        "Build"
                    )
                }
            }
        }
        // The points cost is read only once, when initView runs, and shown as a subtitle while the
        // button is in build mode.
        if (!binding.buildButton.getText().equals("保存图片")) {
            binding.buildButton.setSubText("(${AuthRightUtils.getRightQuantity(FeatureCodes.idPhoto)}积分)")
        }

    }

    /**
     * Property initializers run at construction, so identificationTypes is already filled when
     * initView calls this method.
     */
    private fun initphotoSizeAdapter() {
        val typeAdapter = object : BaseQuickAdapter<IdentificationType?, BaseViewHolder>(
            R.layout.item_identification_type, identificationTypes
        ) {
            override fun convert(helper: BaseViewHolder, item: IdentificationType?) {
                helper.setText(R.id.tv_type_name, item?.typeName)
                // Shows the printed size and pixel size; the first entry reads
                // "大小:25×35mm|295×413".
                helper.setText(
                    R.id.tv_type_size,
                    "大小:" + item?.sizeStr + "|" + item?.pixelStr
                )
            }
        }
        binding.photoTypeRecycler.setAdapter(typeAdapter)
        // Forwards the tapped position to onTypeItemClick, which indexes identificationTypes with
        // it.
        typeAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            onTypeItemClick(this, adapter, view, position)
        })
    }

    /**
     * Starts as an empty string, not null, and is replaced only by a non-null URL in
     * showResultImage.
     */
    var resultUrl: String? = ""

    /**
     * Displays the generated photo, shows the reminder text and switches the button to save mode;
     * a null URL leaves the screen unchanged.
     */
    fun showResultImage(url: String?) {
        if (url != null) {
            binding.remindText.setVisibility(View.VISIBLE)
            resultUrl = url
            binding.resultImage.loadImage(url, cornerRadius)
            binding.buildButton.setText("保存图片")
        }
    }

    /**
     * Each entry holds the type id, the display name, the printed size in millimetres and the
     * pixel size.
     */
    var identificationTypes: MutableList<IdentificationType> = mutableListOf(
        IdentificationType(1, "一寸", "25×35mm", "295×413"),
        IdentificationType(2, "二寸", "35×49mm", "413×579"),
        IdentificationType(3, "小一寸", "22×32mm", "260×378"),
        IdentificationType(4, "小二寸", "35×45mm", "413×531")
    )

    private var cameraFile: File? = null
    private var cameraUri: Uri? = null

    /**
     * Creates an empty file named from "IMG_" plus the current milliseconds, with a random suffix
     * from createTempFile, in the app's external Pictures folder; returns null on IOException.
     */
    private fun createImageFile(): File? {
        val timeStamp: String = System.currentTimeMillis().toString()
        val imageFileName = "IMG_$timeStamp"
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        var imageFile: File? = null
        try {
            imageFile = File.createTempFile(imageFileName, ".jpg", storageDir)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return imageFile
    }

    /**
     * Launches the camera so that it writes to a file this activity owns; if no file can be
     * created, nothing is launched.
     */
    private fun openCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraFile = createImageFile()
        if (cameraFile != null) {
            // 使用FileProvider生成URI
            cameraUri = FileProvider.getUriForFile(
                this,
                "com.galtatec.fantasycam.fileprovider",
                cameraFile!!
            )
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
            startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE)
        }
    }

    /**
     * Distinct from the gallery code 66 and the permission code 204, so the handlers below do not
     * overlap.
     */
    private val CAMERA_REQUEST_CODE = 1001
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hides the reminder on every returned result, cancelled ones included.
        binding.remindText.setVisibility(View.GONE)

        // Gallery result: an empty selection does nothing, while a missing Intent shows a
        // file-error toast.
        if (requestCode == 66) {
            if (data != null) {
                val mSelected: ArrayList<Media>? =
                    data.getParcelableArrayListExtra<Media>("select_result")
                if (!mSelected.isNullOrEmpty())
                UploadFileManager.getInstance(this).uploadFile(
                    this,
                    "identification",
                    mSelected[0].path,
                    "png"
                ) {
                    // The uploaded path is read from CommonSetting inside the callback, not from
                    // any callback argument.
                    selectedImagePath = CommonSetting.instance().aiToolsUrl
                    binding.resultImage.loadImage(selectedImagePath, cornerRadius)
                    // After an upload, the size list and hint are hidden and the change-image
                    // button appears, so the size can no longer be changed on this screen.
                    binding.sizeText.visibility = View.GONE
                    binding.photoTypeRecycler.visibility = View.GONE
                    binding.titleLayout.mRightTv.visibility = View.VISIBLE
                }
            }else{
                ToastUtils.show(this, "文件出错，请重新选择文件！")
            }

        }  // 拍照的处理
        else if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            UploadFileManager.getInstance(this).uploadFile(
                this,
                "identification",
                cameraFile?.getAbsolutePath(),
                "png"
            ) {
                selectedImagePath = CommonSetting.instance().aiToolsUrl
                binding.photoTypeRecycler.visibility = View.GONE
                binding.sizeText.visibility = View.GONE
                binding.titleLayout.mRightTv.visibility = View.VISIBLE
                binding.resultImage.loadImage(selectedImagePath, cornerRadius)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Answers the request made in onTypeItemClick, but only the first result, which is the
        // camera permission, is checked before opening the camera.
        if (requestCode == 204) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera()
            } else {
                // 处理权限拒绝情况
                Toast.makeText(this, "需要相机权限", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Entry point for tapping a size: records the type, then chains two dialogs before any image
     * is picked.
     */
    private fun onTypeItemClick(
        activity: AIIdentificationActivity,
        mAdapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        // typeId changes as soon as the item is tapped, even if the reminder dialog is cancelled
        // afterwards.
        activity.typeId = activity.identificationTypes.get(position).typeId
        val dialog = IdentificationDialog(activity)
        dialog.setOnDialogClickListener(object : DialogClickListener {
            override fun onClick(buttonId: Int) {
                super.onClick(buttonId)
                // Button 0 chooses the camera and button 1 the gallery; other ids are ignored.
                if (buttonId == 0) {
                    // 检查相机权限是否已经授予
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // 权限已经授予，打开相机
                        activity.openCamera()
                    } else {
                        // 权限未授予，请求权限
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf<String?>(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ),
                            204
                        )
                    }
                } else if (buttonId == 1) {
                    activity.openImagePicker(66)
                }

            }
        })

        // The feature reminder is shown first, and only its confirm opens the camera-or-gallery
        // dialog; cancel leaves the screen as it is.
        val remindDialog = CommonRemindDialog(
            activity, AIToolsRemindUtils.getRemindStr(
                FeatureCodes.idPhoto
            )
        )
        remindDialog.setListener(object : CommonRemindDialog.ConfirmListener {
            override fun onConfirm() {
                dialog.show()
            }

            override fun onCancel() {
            }
        })
        remindDialog.show()

    }
}
