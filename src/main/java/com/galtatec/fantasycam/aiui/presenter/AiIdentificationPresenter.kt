/*
 * Submits a photo for AI generation after a feature-right check, then polls the task's status
 * until it ends. submitPhoto asks AuthManager for the right, shows a cancellable loading dialog
 * and sends request 17120. On code 0 it records use of the feature and starts queryTaskStatus with
 * the returned trace id. queryTaskStatus sends 17121, and while the status is unfinished it calls
 * schedulePoll, which posts the next query on the main looper after a growing delay. retryCount
 * and isPolling are shared across these steps: submitPhoto resets the count, and cancelling the
 * dialog clears the flag so a pending poll does nothing.
 */
package com.galtatec.fantasycam.aiui.presenter

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.galtatec.baseutils.utils.ToastUtils
import com.galtatec.fantasycam.aiui.activity.AIIdentificationActivity
import com.galtatec.fantasycam.aiui.dialog.LoadingDialog3
import com.galtatec.fantasycam.base.BasePresenter
import com.galtatec.fantasycam.constant.FeatureCodes
import com.galtatec.fantasycam.enum_.TaskStatus
import com.galtatec.fantasycam.manager.AuthManager
import com.galtatec.fantasycam.network.ApiClient
import com.galtatec.fantasycam.network.ResultCallback
import com.galtatec.fantasycam.network.bean.AIToolsResultBean
import com.galtatec.fantasycam.network.bean.BaseNetBean

class AiIdentificationPresenter : BasePresenter<AIIdentificationActivity>() {

    /**
     * Number of polls scheduled for the current task; schedulePoll reads it to pick the delay, and
     * submitPhoto sets it back to 0 once a new task is created.
     */
    private var retryCount = 0
    /**
     * True while a delayed poll may be pending; the runnable posted by schedulePoll only queries
     * if it is still true, so clearing it on cancel, on a final status or on an error stops the
     * chain.
     */
    var isPolling = false

    fun submitPhoto(imageurl: String, templateids: String, photoSize: Int){
        // 在提交请求前检查权限
        AuthManager.getInstance().checkAndConsumeRight(
            view,
            FeatureCodes.idPhoto,
            object : AuthManager.ResultCallback {
                override fun onResult(hasPermission: Boolean) {
                    // Without the right, no dialog is shown and no request is sent.
                    if (!hasPermission) {
                        // 如果没有权限，直接返回
                        return
                    }

                    // 有权限，显示加载对话框
                    view?.showLoadingDialog("照片生成中...", "请耐心等待，也可返回体验其他功能，\n 稍后前往【我的】-【生成记录】中查看结果",object : LoadingDialog3.CancelListener{
                        override fun onCancel() {
                            super.onCancel()
                            // Clearing the flag makes a poll that is already posted skip its query
                            // when its delay ends.
                            isPolling = false
                        }
                    })

                    // 创建请求体
                    val paramsMap = HashMap<String, Any>()
                    // The image URL is sent as a one-element array.
                    paramsMap["userurls"] = arrayOf(imageurl)
                    paramsMap["templateurl"] = templateids
                    // The size is sent as a string, so 2 becomes "2".
                    paramsMap["photosize"] = photoSize.toString()

                    // 发送创建任务/生成AI图片任务的请求
                    ApiClient.requestDefaultPath(
                        view?.baseContext,
                        "17120",
                        Gson().toJson(paramsMap),
                        object : ResultCallback<BaseNetBean<AIToolsResultBean>>(){
                            override fun onSuccess(data: BaseNetBean<AIToolsResultBean>?) {
                                // A null body makes this comparison false, so it takes the else
                                // branch like any nonzero code.
                                if (data?.code == 0){
                                    // 请求成功后，消耗次数
                                    AuthManager.getInstance().sendFunctionRequest(
                                        view?.baseContext,
                                        FeatureCodes.idPhoto,
                                        null
                                    )

                                    // 获取到traceId后，发送查询任务当前状态的请求
                                    val traceId = data.data.traceid
                                    // Resetting here means the first schedulePoll for this task
                                    // uses the 5 second delay.
                                    retryCount = 0
                                    queryTaskStatus(traceId)
                                }else{
                                    ToastUtils.showToast(view?.baseContext, data?.msg)
                                    view?.dismissLoading()
                                }
                            }

                            override fun onFailed(code: String, msg: String) {
                                ToastUtils.showToast(view?.baseContext, msg)
                                view?.dismissLoading()
                            }

                        }
                    )
                }
            }
        )
    }

    fun queryTaskStatus(traceId: String){
        val paramsMap = HashMap<String, Any>()
        paramsMap["traceid"] = traceId
        ApiClient.requestDefaultPath(
            view?.baseContext,
            "17121",
            Gson().toJson(paramsMap),
            object : ResultCallback<BaseNetBean<AIToolsResultBean>>(){
                override fun onSuccess(data: BaseNetBean<AIToolsResultBean>?) {
                    if (data?.code == 0){
                        val status = data.data?.taskstatus
                        // 任务仍在处理中则继续轮询，否则结束
                        val taskStatus = TaskStatus.valueOfOrUnknown(status)
                        // Unfinished statuses schedule another poll; every other status ends
                        // polling, and only SUCCEEDED shows the image, so other final statuses
                        // just close the dialog.
                        if (taskStatus.isUnfinished()) {
                            schedulePoll(traceId)
                        } else {
                            isPolling = false
                            view?.dismissLoading()
                            if (taskStatus == TaskStatus.SUCCEEDED) {
                                view?.showResultImage(data.data.ossimageurl)
                            }
                        }
                    }else{
                        // A nonzero code ends polling too: the message is shown and the dialog
                        // closed.
                        ToastUtils.showToast(view?.baseContext, data?.msg)
                        view?.dismissLoading()
                        isPolling = false
                    }
                }

                override fun onFailed(code: String, msg: String) {
                    ToastUtils.showToast(view?.baseContext, msg)
                    view?.dismissLoading()
                    isPolling = false
                }
            }
        )
    }


    private fun schedulePoll(traceId: String) {
        // The count goes up before the delay is chosen. For example, a task that first reports a
        // final status on its fourth check waits 5 s, then 15 s, then 30 s, which is 50 s of delay
        // in all.
        retryCount++
        isPolling = true
        val delay = when (retryCount) {
            1 -> 5_000L   // 第一次重试：5秒
            2 -> 15_000L  // 第二次重试：15秒
            else -> 30_000L // 第三次及以后：30秒
        }

        // 使用 Handler 延迟执行
        Handler(Looper.getMainLooper()).postDelayed({
            // The flag is read when the delay ends, not when the runnable is posted.
            if (isPolling) queryTaskStatus(traceId)
        }, delay)
    }
}
