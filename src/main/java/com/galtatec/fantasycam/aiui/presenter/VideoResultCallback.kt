/*
 * Handles the reply to generateVideo. A zero code reports FeatureCodes.aiDance and forwards the
 * returned trace id to the view through updateTraceId. A null result or any other code shows
 * result?.msg as a toast.
 */
package com.galtatec.fantasycam.aiui.presenter

import com.galtatec.baseutils.utils.ToastUtils
import com.galtatec.fantasycam.constant.FeatureCodes
import com.galtatec.fantasycam.manager.AuthManager
import com.galtatec.fantasycam.network.ResultCallback
import com.galtatec.fantasycam.network.bean.AIToolsResultBean
import com.galtatec.fantasycam.network.bean.BaseNetBean

class VideoResultCallback(private val presenter: AIBuildPresenter) :
    ResultCallback<BaseNetBean<AIToolsResultBean>>() {
    override fun onSuccess(result: BaseNetBean<AIToolsResultBean>?) {
        presenter.view?.dismissLoading()
        if (result != null && result.code == 0) {
            AuthManager.getInstance().sendFunctionRequest(
                presenter.view?.baseContext,
                FeatureCodes.aiDance,
                null
            )
            // updateTraceId is skipped when data or traceid is null, so a zero-code reply without
            // a trace id ends with loading closed and nothing else shown.
            result.data?.traceid?.let {
                presenter.view?.updateTraceId(it)
            }
        } else ToastUtils.show(presenter.view?.baseContext, result?.msg)
    }

    /**
     * errorCode is ignored; errorMsg is toasted, then loading is dismissed.
     */
    override fun onFailed(errorCode: String, errorMsg: String) {
        ToastUtils.show(presenter.view?.baseContext, errorMsg)
        presenter.view?.dismissLoading()
    }
}
