/*
 * Fetches a page of user rights records from "/biz/rights/" for ScoreActivity through
 * ApiClient.requestOptionalPath, using the activity's baseContext. Paging uses lowercase pagenum
 * and pagesize keys with a default size of 20. A non-zero code, a null reply or a transport
 * failure each surface only as a toast carrying the server or failure message.
 */
package com.galtatec.fantasycam.aiui.fragment.presenter

import com.google.gson.Gson
import com.galtatec.baseutils.utils.ToastUtils
import com.galtatec.fantasycam.aiui.activity.ScoreActivity
import com.galtatec.fantasycam.base.BasePresenter
import com.galtatec.fantasycam.network.ApiClient
import com.galtatec.fantasycam.network.ResultCallback
import com.galtatec.fantasycam.network.bean.BaseNetBean
import com.galtatec.fantasycam.network.bean.UserRightsRecord

class ScorePresenter : BasePresenter<ScoreActivity>() {
    fun loadRightsRecords(pageNum: Int, pageSize: Int = 20) {
        val params = HashMap<String, Any>()
        params["pagenum"] = pageNum
        params["pagesize"] = pageSize
        // The view is read with ?. here, so a detached view passes a null context instead of
        // throwing at this call.
        ApiClient.requestOptionalPath(
            view?.baseContext,
            "10093",
            "/biz/rights/",
            Gson().toJson(params),
            object : ResultCallback<BaseNetBean<UserRightsRecord>>() {
                override fun onSuccess(bean: BaseNetBean<UserRightsRecord>?) {
                    // Both a null bean and a non-zero code fall to the toast branch, where the
                    // message itself may be null.
                    if (bean != null && bean.code == 0) {
                        bean.data?.total
                    } else {
                        ToastUtils.makeText(view?.baseContext, bean?.msg)
                    }
                }

                override fun onFailed(code: String, msg: String) {
                    ToastUtils.makeText(view?.baseContext, msg)
                }
            })
    }


}
