package com.galtatec.fantasycam.aiui.presenter

import com.google.gson.Gson
import com.galtatec.fantasycam.BaseApplication
import com.galtatec.fantasycam.aiui.activity.TemplateListActivity
import com.galtatec.fantasycam.base.BasePresenter
import com.galtatec.fantasycam.network.ApiClient
import com.galtatec.fantasycam.network.ResultCallback
import com.galtatec.fantasycam.network.bean.BaseNetBean
import com.galtatec.fantasycam.network.bean.CategaryBean

class TemplateCategoryPresenter : BasePresenter<TemplateListActivity>() {


    // 加载“分类”列表
    fun loadCategories(id: Int = 2) {
        val params = hashMapOf<String, Any>()
        params["id"] = id

        // The application context lets the request start without a view. The success path skips
        // the update when no view is attached when the response arrives.
        ApiClient.requestOptionalPath(BaseApplication.getInstance(),"80007","/aimhxj/api/",Gson().toJson(params),object : ResultCallback<BaseNetBean<List<CategaryBean>>>(){
            override fun onSuccess(data: BaseNetBean<List<CategaryBean>>) {
                // The data is passed on without checking the response code.
                view?.setupCategories(data.data)
            }

            // Failures are ignored, and the view is not notified.
            override fun onFailed(code: String, msg: String) {

            }

        }
        )
    }
}
