/*
 * Handles the reply to changeGender. A zero code reports FeatureCodes.genderSwap through
 * sendFunctionRequest and hands data.ossurl to the view. A null result or any other code shows the
 * server message as a toast.
 */
package com.galtatec.fantasycam.aiui.presenter

import com.galtatec.baseutils.utils.ToastUtils
import com.galtatec.fantasycam.constant.FeatureCodes
import com.galtatec.fantasycam.manager.AuthManager
import com.galtatec.fantasycam.network.ResultCallback
import com.galtatec.fantasycam.network.bean.AIToolsResultBean
import com.galtatec.fantasycam.network.bean.BaseNetBean

class GenderResultCallback(private val presenter: AIBuildPresenter) :
    ResultCallback<BaseNetBean<AIToolsResultBean>>() {
    override fun onSuccess(result: BaseNetBean<AIToolsResultBean>?) {
        // Loading is closed first, so it disappears whichever branch follows.
        presenter.view?.dismissLoading()
        if (result != null && result.code == 0) {
            AuthManager.getInstance().sendFunctionRequest(
                presenter.view?.baseContext,
                FeatureCodes.genderSwap,
                null
            )
            presenter.view?.handleImageResult(result.data.ossurl)
        } else ToastUtils.show(presenter.view?.baseContext, result?.msg)
    }

    /**
     * errorCode is ignored and only errorMsg reaches the toast, and then loading is dismissed.
     */
    override fun onFailed(errorCode: String, errorMsg: String) {
        ToastUtils.show(presenter.view?.baseContext, errorMsg)
        presenter.view?.dismissLoading()
    }
}
