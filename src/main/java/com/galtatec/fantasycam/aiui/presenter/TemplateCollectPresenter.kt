/*
 * Sends a collection update for a list of template ids with request 80005. On code 0 it tells the
 * detail screen its new collected state: operateType 1 is passed as true and any other value as
 * false. A failed request shows the message as a toast, and a nonzero code changes nothing.
 */
package com.galtatec.fantasycam.aiui.presenter

import com.google.gson.Gson
import com.galtatec.baseutils.utils.ToastUtils
import com.galtatec.fantasycam.aiui.activity.TemplateDetailActivity
import com.galtatec.fantasycam.base.BasePresenter
import com.galtatec.fantasycam.network.ApiClient
import com.galtatec.fantasycam.network.ResultCallback
import com.galtatec.fantasycam.network.bean.BaseNetBean
import com.galtatec.fantasycam.network.bean.CollectionBean

class TemplateCollectPresenter : BasePresenter<TemplateDetailActivity>() {


    fun updateCollection(operateType: Int, tempIds: List<String>) {

        val params = hashMapOf<String, Any>()
        params["ids"] = tempIds
        params["operateType"] = operateType

        // The attached view is passed as the context, so a view must be attached when this is
        // called.
        ApiClient.requestOptionalPath(view!!,"80005","/aimhxj/api/",Gson().toJson(params),object : ResultCallback<BaseNetBean<CollectionBean>>(){
            override fun onSuccess(data: BaseNetBean<CollectionBean>?) {
                if (data?.code == 0){
                    view?.updateCollectionStatus(operateType == 1)
                }
            }

            override fun onFailed(code: String, msg: String) {
                ToastUtils.showToast(view?.baseContext, msg)
            }

        }
        )


    }

    // 空实现
    fun loadTemplateDetail(id: String?) {}
}
