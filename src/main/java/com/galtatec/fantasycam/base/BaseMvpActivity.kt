/*
 * Base activity for the app's screens: it builds its presenter by reflection from the subclass's
 * generic argument, inflates the binding, then calls initView, and registers with RxBus. It shares
 * a loading dialog, a click throttle, immersive-bar helpers and interstitial ads with subclasses.
 * It also runs a camera flow: startCameraWithPermission stores the target Intent, openCamera
 * writes into a temp file through a FileProvider URI, and onActivityResult forwards that file path
 * to the stored Intent. photoFile, pendingIntent and finishOnRoute go through the saved-instance
 * Bundle so the flow can finish after the activity is recreated. onDestroy unregisters the buses,
 * cancels child coroutines and releases ads owned by this activity.
 */
package com.galtatec.fantasycam.base

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.ixvavik.ad.gromore.manager.AdLifecycleRegistry
import com.ixvavik.ad.gromore.manager.AdStrategyManager
import com.ixvavik.ad.gromore.manager.InterstitialAdManager
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.style.CustomToastStyle
import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster
import com.hwangjr.rxbus.RxBus
import com.galtatec.baseutils.utils.ClickThrottle
import com.galtatec.fantasycam.R
import com.galtatec.fantasycam.aiui.dialog.CommonRemindDialog
import com.galtatec.fantasycam.aiui.dialog.ImageRemindDialog
import com.galtatec.fantasycam.aiui.dialog.LoadingDialog3
import com.galtatec.fantasycam.ext.openImagePicker
import com.galtatec.fantasycam.manager.ChargeManager
import com.galtatec.fantasycam.network.interfaces.DialogClickListener
import com.galtatec.fantasycam.utils.AIToolsRemindUtils
import com.galtatec.fantasycam.utils.BitMapUtils
import com.galtatec.fantasycam.utils.FileUtil
import com.galtatec.fantasycam.utils.PermissionUtils
import com.galtatec.fantasycam.utils.Utils

import java.io.File
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.net.HttpURLConnection
import java.net.URL

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeCompat

import org.greenrobot.eventbus.EventBus

abstract class BaseMvpActivity<P : BasePresenter<out BaseMvpActivity<P>>> :
    AppCompatActivity(),
    PresenterView<P>,
    CoroutineScope,
    View.OnClickListener {
    private var isExiting = false

    /** 拍照逻辑 */
    private val photoRequestCode = 1001
    private var photoFile: File? = null
    private var photoUri: Uri? = null

    // 拍照完成后要启动的页面
    var pendingIntent: Intent? = null

    // 根页 Activity，用于返回时 finish
    var activity: Activity? = null
    var finishOnRoute: Boolean? = false

    /**
     * A SupervisorJob lets one failed child coroutine end without cancelling its siblings;
     * onDestroy cancels only the children, so the job itself stays active.
     */
    private val coroutineJob: CompletableJob = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + coroutineJob

    /**
     * When true, the first back key-down is returned as false from onKeyDown and never reaches
     * super.
     */
    protected open var backBlocked: Boolean = false // 页面按需可改

    abstract fun inflateBinding(): ViewBinding

    abstract fun initView()

    var loadingDialog: LoadingDialog3? = null
    /**
     * Created during construction, before onCreate, from the class that getPresenterClass finds,
     * so the presenter type needs a public no-argument constructor.
     */
    val presenter: P = getPresenterClass().newInstance()

    /**
     * Camera state is restored before the layout is set. initView runs after setContentView so
     * subclasses can look up views, and the loading dialog exists only after initView returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let { restoreCameraState(it) }
        setContentView(inflateBinding().root)
        initView()
        loadingDialog = LoadingDialog3(this@BaseMvpActivity)
        registerEventBus()
    }

    /**
     * Initializers run in declaration order, so this block has to stay below the presenter
     * property or it would read presenter before it is assigned.
     */
    init {
        @Suppress("UNCHECKED_CAST")
        (presenter as BasePresenter<BaseMvpActivity<P>>).setView(this)
    }

    /**
     * Density is adjusted only when called on the main thread; calls from other threads get the
     * resources unchanged.
     */
    override fun getResources(): Resources {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 414f, true)
        }
        return super.getResources()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AutoSize.autoConvertDensity(this, 414f, true)
        }
    }

    private fun registerEventBus() {
        //初始化rxBus总线
        RxBus.get().register(this)
    }

    /**
     * Walks up the class chain until it finds a parameterized superclass and returns that class's
     * first type argument. For FooActivity : BaseMvpActivity<FooPresenter>() it returns
     * FooPresenter on the first step.
     */
    private fun getPresenterClass(): Class<P> {
        var clazz: Class<*> = javaClass
        while (true) {
            val type = clazz.genericSuperclass
            if (type is ParameterizedType) {
                val cls = type.actualTypeArguments.firstOrNull()
                if (cls != null) return cls as Class<P>
            }
            // 向上查找带泛型参数的父类
            clazz = clazz.superclass
        }
    }

    protected fun setImmersiveBar(titleBar: View?, isDarkMode: Boolean) {
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(isDarkMode).navigationBarDarkIcon(isDarkMode).init()
    }

    protected fun setImmersiveBarWithTitle(titleBar: View?, isDarkMode: Boolean) {
        ImmersionBar.with(this).titleBarMarginTop(titleBar).statusBarDarkFont(isDarkMode).navigationBarDarkIcon(isDarkMode).init()
    }

    protected fun setTitleBarImmersive(titleBar: View?) {
        setImmersiveBarWithTitle(titleBar, false)
    }

    protected fun setImmersiveBarDefault(titleBar: View?) {
        setImmersiveBar(titleBar, false)
    }

    /**
     * The !! throws when adLocation is null. VIP status is passed in so the ad manager can decide
     * whether to show anything. Every listener callback is empty, so ad events have no effect
     * here.
     */
    protected fun showInterstitialAd(adLocation: String?, fragment: Fragment?) {
        val adManager = AdStrategyManager.get(this)
        val hasVip = ChargeManager.getInstance().hasVipStatus()
        adManager.checkAndShowInterAD(
            this,
            adLocation!!,
            hasVip,
            object : InterstitialAdManager.InterstitialAdListener {
                override fun onAdShow() {
                }

                override fun onClick() {
                }

                override fun onClose() {
                }

                override fun onError(code: Int, msg: String) {
                }

                override fun onFullScreenVideoAdLoad() {
                }

                override fun onFullScreenVideoCached() {
                }

                override fun onSkippedVideo() {
                }

                override fun onVideoComplete() {
                }
            }
        )
    }

    /** 弹出进度dialog */
    fun showLoadingDialog(
        content: String,
        subContent: String,
        listener: LoadingDialog3.CancelListener
    ) {
        // Reuses the existing dialog and only creates one when none exists, so the cancel
        // behaviour of an existing dialog stays as it was.
        loadingDialog?.let {
            it.setContent(content, subContent).setListener(listener).show()
        } ?: run {
            loadingDialog = LoadingDialog3(this@BaseMvpActivity)
            loadingDialog!!.setContent(content, subContent).setListener(listener).show()
        }
    }

    /**
     * Every click routed through this listener is throttled; subclasses handle the allowed clicks
     * by overriding clickView.
     */
    override fun onClick(v: View?) {
        if (ClickThrottle.isClickAllowed()) {
            clickView(v)
        }
    }

    open fun clickView(v: View?) {}

    fun dismissLoading() {
        if (loadingDialog != null && loadingDialog?.isShowing == true) loadingDialog?.dismiss()
    }

    fun showLoadingMessage(content: String) {
        // The elvis branch runs when loadingDialog is null, and it creates a dialog with the
        // default constructor.
        loadingDialog?.setContent(content)?.show() ?: let {
            loadingDialog = LoadingDialog3(this@BaseMvpActivity)
            loadingDialog!!.setContent(content).show()
        }
    }


    /**
     * Always replaces the current dialog so the cancelable flag takes effect. A dialog that was
     * already showing is dismissed first.
     */
    fun showLoading(content: String, cancelable: Boolean) {
        dismissLoading()
        loadingDialog = LoadingDialog3(this@BaseMvpActivity, cancelable)
        loadingDialog!!.setContent(content).show()
    }


    /**
     * Null views are skipped, so optional views from a binding can be passed in directly.
     */
    open fun setClickListeners(vararg args: View?) =
        args.forEach { it?.setOnClickListener(this) }

    /**
     * Unsubscribes from both buses, stops this activity's coroutines and destroys the ads
     * registered with it as owner.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        RxBus.get().unregister(this)
        coroutineContext.cancelChildren()
        AdLifecycleRegistry.destroyByOwner(this)
    }

    fun showSavedToast() {
        val toast = ToastParams()
        toast.text = "已保存至相册"
        toast.style = CustomToastStyle(R.layout.toast_success) // 自定义ToastView
        Toaster.show(toast)
    }

    /**
     * 返回键点击
     */
    fun initBackButton() {
        findViewById<ImageView>(R.id.m_back_iv)?.setOnClickListener { onBackClick(this, it) }
    }

    companion object {
        private const val KEY_PHOTO_PATH = "base_photo_path"
        private const val KEY_PENDING_INTENT = "base_pending_intent"
        private const val KEY_FINISH_ON_ROUTE = "base_finish_on_route"

        /**
         * The clicked view is ignored; the activity just finishes.
         */
        private fun onBackClick(activity: BaseMvpActivity<*>, view: View) {
            activity.finish()
        }

        /**
         * Runs a blocking HTTP fetch, so callers have to run it off the main thread. If decoding
         * yields null, the !! throws; that exception, like network errors, is caught and printed,
         * and nothing is saved.
         */
        private fun loadImageFromUrl(url: String, activity: BaseMvpActivity<*>) {
            try {
                val url2 = URL(url)
                val connection = url2.openConnection() as HttpURLConnection
                try {
                    connection.doInput = true
                    connection.connect()
                    val inputStream = connection.inputStream
                    val myBitmap = inputStream.use { BitmapFactory.decodeStream(it) }
                    activity.saveBitmapToGallery(myBitmap!!)
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Starts one thread per URL with no limit and no ordering, so images may be saved in any
     * order. The context parameter is not used.
     */
    fun saveImagesToGallery(context: Context?, imgUrlsStr: List<String>) {
        for (url in imgUrlsStr) {
            // 在新线程中加载图片
            Thread {
                // 加载图片
                loadImageFromUrl(url, this)
            }.start()
        }
    }

    /**
     * 保存单张图片
     */
    fun saveViewToGallery(view: ImageView) {
        // Without the permission the user is sent to the permission flow and nothing is saved; the
        // call has to be repeated after the permission is granted.
        if (!PermissionUtils.checkPermission(
                this@BaseMvpActivity,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE
            )
        ) {
            val tips: MutableList<String?> = ArrayList()
            tips.add("存储权限用于保存图片!")
            val perms: MutableList<String?> = ArrayList()
            perms.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            Utils.goPermission(this, tips, perms)
            return
        }
        val bitmap: Bitmap = BitMapUtils.getBitmapFromView(view)
        FileUtil.saveImageToGallery2(this, bitmap)
        showSavedToast()
    }

    /**
     * 保存单张图片
     */
    fun saveBitmapToGallery(bitmap: Bitmap): String? {
        // Returns null when the permission is missing, and otherwise returns the path that
        // FileUtil.saveImageToGallery2 reports.
        if (!PermissionUtils.checkPermission(
                this@BaseMvpActivity,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE
            )
        ) {
            val tips: MutableList<String?> = ArrayList()
            tips.add("存储权限用于保存图片!")
            val perms: MutableList<String?> = ArrayList()
            perms.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            Utils.goPermission(this, tips, perms)
            return null
        }
        val path = FileUtil.saveImageToGallery2(this, bitmap)
        showSavedToast()
        return path
    }

    /**
     * 检查权限后拍照
     */
    fun startCameraWithPermission(
        activity: Activity?,
        routeIntent: Intent?,
    ) {
        // The root activity and target Intent are stored before the permission check, so they are
        // still set when the camera result comes back to onActivityResult.
        this.activity = activity
        pendingIntent = routeIntent
        // 检查相机权限
        val requiredPerms =
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Both permissions have to be granted, or the permission flow opens and the camera does
        // not start.
        if (!PermissionUtils.checkPermission(this, requiredPerms)) {
            val tips: MutableList<String?> = ArrayList()
            tips.add("该功能需要开启相机权限，用于拍照或选择相册中的照片来制作图片!")
            tips.add("该功能需要开启存储权限，用于保存您的图片作品!")
            val perms: MutableList<String?> = ArrayList()
            perms.add(Manifest.permission.CAMERA)
            perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            Utils.goPermission(this, tips, perms)
        } else {
            openCamera()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 200 is handled, and only the first grant result is checked before the
        // camera opens.
        if (requestCode == 200) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera()
            } else {
                Toast.makeText(this, "本功能需要开启相机权限", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // 拍照流程
    private fun openCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If createImageFile returns null, the also block is skipped and no camera starts, with no
        // message to the user.
        photoFile = createImageFile()
        photoFile?.also {
            // getUriForFile needs an authority that matches a FileProvider declared for the app,
            // and the file has to lie under that provider's configured paths.
            photoUri =
                FileProvider.getUriForFile(this, "com.galtatec.fantasycam.fileprovider", it)
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            startActivityForResult(takePictureIntent, photoRequestCode)
        }
    }

    /**
     * The root activity is not saved, so after recreation activity is null and onActivityResult
     * cannot finish it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        photoFile?.let { outState.putString(KEY_PHOTO_PATH, it.absolutePath) }
        pendingIntent?.let { outState.putParcelable(KEY_PENDING_INTENT, it) }
        finishOnRoute?.let { outState.putBoolean(KEY_FINISH_ON_ROUTE, it) }
    }

    private fun restoreCameraState(state: Bundle) {
        state.getString(KEY_PHOTO_PATH)?.let { photoFile = File(it) }
        @Suppress("DEPRECATION")
        state.getParcelable<Intent>(KEY_PENDING_INTENT)?.let { pendingIntent = it }
        // The containsKey check keeps the default false when no flag was saved, since getBoolean
        // would also return false but the default of the property could differ.
        if (state.containsKey(KEY_FINISH_ON_ROUTE)) finishOnRoute = state.getBoolean(KEY_FINISH_ON_ROUTE)
    }

    /**
     * Only a successful result with photoRequestCode (1001) forwards the photo. For
     * /…/Pictures/IMG_123.jpg, both "imageSelect" and "photoPath" get that path. A null photoFile
     * makes the !! throw.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == photoRequestCode && resultCode == RESULT_OK) {
            pendingIntent?.apply {
                putExtra("imageSelect", photoFile!!.absolutePath)
                putExtra("photoPath", photoFile!!.absolutePath) // 备用键名
                startActivity(this)
                if (finishOnRoute == true) activity?.finish()
            }
        }
    }

    /**
     * 创建图片文件
     */
    private fun createImageFile(): File? {
        // 创建一个文件名
        val timeStamp = System.currentTimeMillis().toString()
        // createTempFile adds its own generated part after the prefix, so two calls in the same
        // millisecond still give different names.
        val imageFileName = "IMG_$timeStamp"
        // 获取存储目录
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        var image: File? = null
        try {
            // If storageDir is null, java.io.File puts the file in the system temp directory. An
            // IOException is printed and the method returns null.
            image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return image
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // repeatCount == 0 limits the block to the first key-down; auto-repeated back events still
        // go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            if (backBlocked) return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        isExiting = true
        super.onBackPressed()
    }

    fun finishActivity() {
        isExiting = true
        finish()
    }

    fun showRemindDialog(
        activity: Activity,
        type: Int,
        title: String,
        routeIntent: Intent,
        finishActivity: Boolean? = false
    ) {
        // finishOnRoute is set when the dialog opens, not when a choice is made, so a cancelled
        // dialog still leaves the flag set for a later camera result.
        val remindStr = AIToolsRemindUtils.getRemindStr(type)
        val remindImage = AIToolsRemindUtils.getRemindImage(type)
        finishOnRoute = finishActivity
        val dialog = CommonRemindDialog(activity, remindStr)
        dialog.setListener(object : CommonRemindDialog.ConfirmListener {
            override fun onConfirm() {
                val imageRemindDialog = ImageRemindDialog(activity)
                imageRemindDialog.setTemps(remindImage)
                imageRemindDialog.setOnDialogClickListener(object : DialogClickListener {
                    override fun onClick(position: Int) {
                        super.onClick(position)
                        // Position 0 adds type and title to the route Intent and starts the camera
                        // flow, position 1 opens the image picker with type and 1, and any other
                        // position does nothing.
                        when (position) {
                            0 -> {
                                routeIntent.putExtra("type", type)
                                routeIntent.putExtra("title", title)
                                startCameraWithPermission(activity, routeIntent)
                            }

                            1 -> this@BaseMvpActivity.openImagePicker(type, 1)
                        }
                    }
                })
                imageRemindDialog.show()
            }

            override fun onCancel() {}
        })
        dialog.show()
    }

}
