/*
 * Shows one template's preview image and name, taken from intent extras, and offers two actions to
 * a logged-in user. One action toggles the template as a favorite through the presenter. The other
 * picks one photo and hands it to MagicPhotoActivity. The photo path runs from onClick, which
 * opens the picker with code 66, to onActivityResult, which forwards the first chosen path along
 * with the template and position extras and then closes this screen. binding is lateinit, so
 * inflateBinding must have run before initView, onClick or updateCollectionStatus touch it.
 */
package com.galtatec.fantasycam.aiui.activity

import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.viewbinding.ViewBinding

import com.dmcbig.mediapicker.entity.Media
import com.hwangjr.rxbus.RxBus
import com.galtatec.baseutils.utils.ToastUtils
import com.galtatec.fantasycam.R
import com.galtatec.fantasycam.aiui.presenter.TemplateCollectPresenter
import com.galtatec.fantasycam.base.BaseMvpActivity
import com.galtatec.fantasycam.databinding.ActivityTemplateDetailBinding
import com.galtatec.fantasycam.ext.loadImage
import com.galtatec.fantasycam.ext.openImagePicker
import com.galtatec.fantasycam.manager.AuthManager
import com.galtatec.fantasycam.rxbus.CouponEvent

import java.io.File

class TemplateDetailActivity: BaseMvpActivity<TemplateCollectPresenter>() {
    private var photoUri: Uri? = null
    private val requestCode: Int = 1001
    private var photoFile: File? = null
    lateinit var binding: ActivityTemplateDetailBinding
    var parentPosition: Int = 0
    var childPosition:Int = -1
    var categoryId:String? = ""
    var collectionStatus = false
    var templateId: String? = ""
    var templateUrl: String? = ""
    var templateName: String? = ""
    override fun initView() {
        setImmersiveBar(binding.layoutTitle.titleLayout,true)
        binding.layoutTitle.titleLayout.setBackgroundColor(getColor(R.color.transparent))
        // A missing extra falls back to false or 0 for the flags and positions, and to null for
        // the three strings; loadImage and tvTitle then receive that null.
        collectionStatus = intent.getBooleanExtra("collectionStatus",false)
        parentPosition = intent.getIntExtra("parentPosition",0)
        childPosition = intent.getIntExtra("childPosition",0)
        templateId = intent.getStringExtra("templateid")
        templateUrl = intent.getStringExtra("templateUrl")
        templateName = intent.getStringExtra("templateName")
        initBackButton()
        setClickListeners(binding.tvGotoBuild,binding.ivCollection)
        binding.ivCollection.setSelected(collectionStatus)
        binding.ivDetail.loadImage(templateUrl)
        binding.tvTitle.text = templateName
        showInterstitialAd("Interstitial_Android_Template", null)
    }

    /**
     * Assigns the lateinit binding field that every other method reads, so this has to run before
     * any of them.
     */
    override fun inflateBinding(): ViewBinding {
        binding = ActivityTemplateDetailBinding.inflate(layoutInflater)
        return binding
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 66 is the request code passed to openImagePicker in onClick, so results for any other
        // code are ignored here.
        if (requestCode == 66) {
            if(data!=null){
                val mSelected = data.getParcelableArrayListExtra<Media>("select_result")
                // The picker is opened for a single item, so only index 0 is used; an empty or
                // missing list does nothing and leaves this screen open.
                if(mSelected!=null && mSelected.size>0){
                    val path = mSelected[0].path
                    val magicPhotoIntent = Intent(this, MagicPhotoActivity::class.java)
                    magicPhotoIntent.putExtra("parentPosition",parentPosition)
                    magicPhotoIntent.putExtra("childPosition",childPosition)
                    magicPhotoIntent.putExtra("categoryId",categoryId)
                    magicPhotoIntent.putExtra("photoPath",path)
                    magicPhotoIntent.putExtra("templateid",templateId)
                    startActivity(magicPhotoIntent)
                    // Finishing means that pressing back in MagicPhotoActivity skips this detail
                    // screen.
                    finish()
                }
            }else{
                ToastUtils.show(this,"视频文件出错，请重新选择文件！")
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if(v==binding.tvGotoBuild){
            // When checkLogin returns false the picker is not opened; both buttons use the same
            // guard.
            if (!AuthManager.getInstance().checkLogin(this)) return
            openImagePicker(66, 1)
        }else if(v==binding.ivCollection){
            if (!AuthManager.getInstance().checkLogin(this)) return
            // The flag is flipped before the request, and the result is sent as 1 for collect and
            // 2 for uncollect; listOfNotNull sends an empty list when templateId is null.
            collectionStatus=!collectionStatus
            presenter.updateCollection(if (collectionStatus) 1 else 2, listOfNotNull(templateId))
        }
    }
    /**
     * Sets the stored flag and the icon's selected state to status, then posts a "refresh_home"
     * CouponEvent under the "refresh" tag so RxBus subscribers can reload.
     */
    fun updateCollectionStatus(status: Boolean) {
        collectionStatus = status
        binding.ivCollection.isSelected = collectionStatus
        RxBus.get().post("refresh",CouponEvent("refresh_home"))
    }
}
