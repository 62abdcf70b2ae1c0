/*
 * Opens a picker screen for images or videos after a permission check, using the caller's request
 * code and a cap on how many items may be selected. For images, a missing permission hands the
 * user to Utils.goPermission with a warning text and returns at once. For videos, the permission
 * is requested and the picker starts only from the granted callback.
 */
package com.galtatec.fantasycam.ext

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build

import com.dmcbig.mediapicker.PickerActivity
import com.galtatec.fantasycam.utils.PermissionUtils
import com.galtatec.fantasycam.utils.Utils

fun Activity.openImagePicker(requestCode: Int, maxCount: Int = 1) {
    if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
        val warning = arrayListOf<String>("该功能需要开启相册权限，用于拍照或选择相册中的照片来制作图片或视频!")
        val need = arrayListOf<String>(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        Utils.goPermission(this, warning, need)
        return
    }
    val intent = Intent()
    intent.setClass(this, PickerActivity::class.java)
    intent.putExtra("select_mode", 100)
    intent.putExtra("max_select_count", maxCount)
    startActivityForResult(intent, requestCode)
}

fun Activity.openVideoPicker(requestCode: Int, maxCount: Int = 1) {
    // From TIRAMISU on, the video-specific permission applies; earlier releases use the storage
    // read one.
    val p = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Manifest.permission.READ_MEDIA_VIDEO
    } else {
        Manifest.permission.READ_EXTERNAL_STORAGE
    }
    PermissionUtils.requestPermission(this, p, object : PermissionUtils.OnPermissionListener {
        override fun onGranted(permissions: List<String>, isAllGranted: Boolean) {
            val intent = Intent()
            intent.setClass(this@openVideoPicker, PickerActivity::class.java)
            intent.putExtra("select_mode", 102)
            intent.putExtra("max_select_count", maxCount)
            startActivityForResult(intent, requestCode)
        }

        // On denial no picker opens.
        override fun onDenied(permissions: List<String>, isAllGranted: Boolean) {
        }
    })
}
