/*
 * Drives the collection screen by posting Gson-encoded parameter maps through
 * ApiClient.requestOptionalPath and routing each reply back to the attached ColletionActivity.
 * Loading a page shows either the records or an empty state. Deleting ids asks the activity to
 * refresh only when the server answers code 0. Both methods need a view attached when called,
 * since each passes view!! to the request.
 */
package com.galtatec.fantasycam.aiui.fragment.presenter

import android.widget.Toast
import com.google.gson.Gson
import com.galtatec.baseutils.utils.ToastUtils
import com.galtatec.fantasycam.aiui.activity.ColletionActivity
import com.galtatec.fantasycam.base.BasePresenter
import com.galtatec.fantasycam.network.ApiClient
import com.galtatec.fantasycam.network.ResultCallback
import com.galtatec.fantasycam.network.bean.BaseNetBean
import com.galtatec.fantasycam.network.bean.CollectionBean

class CollectionPresenter : BasePresenter<ColletionActivity>() {
    /**
     * view!! throws NullPointerException if this is called with no attached view.
     */
    fun deleteCollections(operateType: Int, tempIds: MutableList<String>) {
        val params = HashMap<String, Any>()
        // The ids list is serialized by Gson as a JSON array, so several ids travel in one request
        // body.
        params["ids"] = tempIds
        params["operateType"] = operateType
        ApiClient.requestOptionalPath(
            view!!,
            "80005",
            "/aimhxj/api/",
            Gson().toJson(params),
            object : ResultCallback<BaseNetBean<CollectionBean>?>() {
                override fun onSuccess(bean: BaseNetBean<CollectionBean>?) {
                    // Any other code, or a null bean, ends silently with no refresh and no
                    // message.
                    if (bean?.code == 0) {
                        view?.refreshData()
                    }
                }
                override fun onFailed(code: String, msg: String) {
                    ToastUtils.makeText(view?.baseContext, msg)
                }
            })
    }

    /**
     * The defaults ask for page 1 with 20 records, under the keys pageNumber and pageSize rather
     * than the lowercase keys used by the other presenters.
     */
    fun loadCollectionPage(pageNum: Int = 1,pageSize: Int=20) {
        val params: MutableMap<String, Any?> = HashMap()
        params["pageNumber"] = pageNum
        params["pageSize"] = pageSize
        ApiClient.requestOptionalPath(
            view!!,
            "80006",
            "/aimhxj/api/",
            Gson().toJson(params),
            object : ResultCallback<BaseNetBean<CollectionBean>?>() {
                override fun onSuccess(bean: BaseNetBean<CollectionBean>?) {
                    val records = bean?.data?.records
                    // A null bean, null data or an empty records list all lead to the empty state,
                    // so onRecordsLoaded only ever receives a non-empty list.
                    if (records.isNullOrEmpty()) {
                        view?.showEmptyState()
                    } else {
                        view?.onRecordsLoaded(records)
                    }
                }

                override fun onFailed(code: String, msg: String) {
                    // On failure the empty state is shown first, then the message is toasted with
                    // the activity itself as Context; both steps are skipped if the view has
                    // detached.
                    view?.showEmptyState()
                    view?.let { Toast.makeText(it, msg, Toast.LENGTH_SHORT).show() }
                }
            })
    }
}
