/*
 * Loads one template's details with request 80009 and passes them to the photo screen only when
 * the response code is 0. Other codes are ignored. A failed request shows its message as a short
 * toast.
 */
package com.galtatec.fantasycam.aiui.presenter

import android.widget.Toast
import com.google.gson.Gson
import com.galtatec.fantasycam.aiui.activity.MagicPhotoActivity
import com.galtatec.fantasycam.base.BasePresenter
import com.galtatec.fantasycam.bean.TemplateDetailBean
import com.galtatec.fantasycam.network.ApiClient
import com.galtatec.fantasycam.network.ResultCallback
import com.galtatec.fantasycam.network.bean.BaseNetBean

class TemplateDetailPresenter : BasePresenter<MagicPhotoActivity>() {

    fun loadTemplateDetail(id: String) {
        val params = hashMapOf<String, Any>()
        params["id"] = id

        // The context is taken through view!!, so a view must be attached when this is called.
        ApiClient.requestOptionalPath(view!!.baseContext,"80009","/aimhxj/api/",Gson().toJson(params),object : ResultCallback<BaseNetBean<TemplateDetailBean>>() {
                override fun onSuccess(data: BaseNetBean<TemplateDetailBean>) {
                    if (data.code == 0) {
                        view?.showTemplateDetail(data.data)
                    }
                }

                override fun onFailed(code: String, msg: String) {
                    // The toast also reads the view's context, so the view must still be attached
                    // when the failure arrives.
                    Toast.makeText(view!!.baseContext, msg, Toast.LENGTH_SHORT).show()
                }
            })
    }
}
