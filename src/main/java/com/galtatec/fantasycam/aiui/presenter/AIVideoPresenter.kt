/*
 * Runs AI video generation for AIVideoActivity in three flows: audio-driven video,
 * image-with-prompt video and template video. Each submit method first asks AuthManager whether
 * the feature may be used, then shows a cancellable loading dialog and posts the job. On a zero
 * response code it reports the feature use, hands the trace id to the view and starts polling.
 * Each poll method re-queries the unified-video path with that trace id; while the task is
 * unfinished, scheduleNextPoll waits on the main looper and calls the poll method chosen by a type
 * number. retryCount and busy are shared by all three flows.
 */
package com.galtatec.fantasycam.aiui.presenter

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.galtatec.baseutils.utils.ToastUtils
import com.galtatec.fantasycam.aiui.activity.AIVideoActivity
import com.galtatec.fantasycam.aiui.dialog.LoadingDialog3
import com.galtatec.fantasycam.base.BasePresenter
import com.galtatec.fantasycam.constant.FeatureCodes
import com.galtatec.fantasycam.enum_.TaskStatus
import com.galtatec.fantasycam.manager.AuthManager
import com.galtatec.fantasycam.network.ApiClient
import com.galtatec.fantasycam.network.ResultCallback
import com.galtatec.fantasycam.network.bean.AIToolsResultBean
import com.galtatec.fantasycam.network.bean.BaseNetBean

class AIVideoPresenter : BasePresenter<AIVideoActivity>() {
    /**
     * Counts the polls scheduled for the current task and picks the next wait. Only the submit
     * methods set it back to 0.
     */
    private var retryCount = 0
    /**
     * Public flag that is true from the moment a poll is scheduled until that poll ends in a
     * result, an error code, a request failure or a dialog cancel. The submit methods never set it
     * to true themselves.
     */
    var busy = false

    // 按轮询次数计算延迟，到时再次查询任务状态
    private fun scheduleNextPoll(traceid: String, pollType: Int) {
        // The counter is shared by all three poll types and is reset when a task is submitted,
        // so each task's waits start again at 5 s.
        retryCount++
        busy = true
        // Worked example: the first poll runs at once on submit; if it reports unfinished, the
        // count becomes 1 and the wait is 5 s, then 15 s, then 30 s. So the fourth query comes
        // about 50 s after the first, and every later query comes 30 s after the one before.
        val delayTime = when (retryCount) {
            1 -> 5000L   // 第一次延迟 5 秒
            2 -> 15000L  // 第二次延迟 15 秒
            else -> 30000L // 第三次及之后延迟 30 秒
        }

        // A new main-looper Handler is made for each wait and is not kept, so the posted poll
        // always runs on the main thread.
        Handler(Looper.getMainLooper()).postDelayed({
            // Type 0 is the image flow, 1 the audio flow and 2 the template flow. Any other value
            // matches no branch, so nothing is queried.
            when (pollType) {
                0 -> pollImageVideo(traceid)
                1 -> pollAudioVideo(traceid)
                2 -> pollTemplateVideo(traceid)
            }
        }, delayTime)
    }

    /**
     * Queries the image-video task by sending the JSON object {"traceid": id} with code string
     * 17001. A finished task ends the chain, and an unfinished one schedules itself again with
     * type 0.
     */
    fun pollImageVideo(traceid: String) {
        val paramMap = HashMap<String, String>()
        paramMap["traceid"] = traceid
        ApiClient.requestWithPath(view?.baseContext, "17001", "/tools/unified-video/api/", Gson().toJson(paramMap),
            object : ResultCallback<BaseNetBean<AIToolsResultBean>>() {
                override fun onSuccess(response: BaseNetBean<AIToolsResultBean>?) {
                    // A null response fails this check and goes to the error branch. Null data
                    // passes a null status into valueOfOrUnknown.
                    if (response?.code == 0) {
                        val status = TaskStatus.valueOfOrUnknown(response.data?.taskstatus)

                        if (status.isUnfinished()) {
                            scheduleNextPoll(traceid, 0)
                        } else {
                            busy = false
                            // Only SUCCEEDED shows the video URL. Any other finished status just
                            // closes the loading dialog, without a message.
                            if (status == TaskStatus.SUCCEEDED) {
                                view?.showVideoResult(response.data.videourl)
                            }
                            view?.dismissLoading()
                        }
                    } else {
                        ToastUtils.show(view?.baseContext, response?.msg)
                        view?.dismissLoading()
                        busy = false
                    }
                }

                // The transport failure code is ignored; only msg is shown.
                override fun onFailed(code: String, msg: String) {
                    ToastUtils.show(view?.baseContext, msg)
                    view?.dismissLoading()
                    busy = false
                }
            })
    }

    /**
     * Same query and handling as pollImageVideo, but it reschedules with type 2 so that later
     * polls come back here.
     */
    fun pollTemplateVideo(traceid: String) {
        val paramMap = HashMap<String, String>()
        paramMap["traceid"] = traceid
        ApiClient.requestWithPath(view?.baseContext, "17001", "/tools/unified-video/api/", Gson().toJson(paramMap),
            object : ResultCallback<BaseNetBean<AIToolsResultBean>>() {
                override fun onSuccess(response: BaseNetBean<AIToolsResultBean>?) {
                    if (response?.code == 0) {
                        val status = TaskStatus.valueOfOrUnknown(response.data?.taskstatus)

                        if (status.isUnfinished()) {
                            scheduleNextPoll(traceid, 2)
                        } else {
                            busy = false
                            if (status == TaskStatus.SUCCEEDED) {
                                view?.showVideoResult(response.data.videourl)
                            }
                            view?.dismissLoading()
                        }
                    } else {
                        ToastUtils.show(view?.baseContext, response?.msg)
                        view?.dismissLoading()
                        busy = false
                    }
                }

                override fun onFailed(code: String, msg: String) {
                    ToastUtils.show(view?.baseContext, msg)
                    view?.dismissLoading()
                    busy = false
                }
            })
    }

    /**
     * Same query and handling as pollImageVideo, but it reschedules with type 1 for the audio
     * flow.
     */
    fun pollAudioVideo(traceid: String) {
        val paramMap = HashMap<String, String>()
        paramMap["traceid"] = traceid
        ApiClient.requestWithPath(view?.baseContext, "17001", "/tools/unified-video/api/", Gson().toJson(paramMap),
            object : ResultCallback<BaseNetBean<AIToolsResultBean>>() {
                override fun onSuccess(response: BaseNetBean<AIToolsResultBean>?) {
                    if (response?.code == 0) {
                        val status = TaskStatus.valueOfOrUnknown(response.data?.taskstatus)

                        if (status.isUnfinished()) {
                            scheduleNextPoll(traceid, 1)
                        } else {
                            busy = false
                            if (status == TaskStatus.SUCCEEDED) {
                                view?.showVideoResult(response.data.videourl)
                            }
                            view?.dismissLoading()
                        }
                    } else {
                        ToastUtils.show(view?.baseContext, response?.msg)
                        view?.dismissLoading()
                        busy = false
                    }
                }

                override fun onFailed(code: String, msg: String) {
                    ToastUtils.show(view?.baseContext, msg)
                    view?.dismissLoading()
                    busy = false
                }
            })
    }

    /**
     * Starts an audio-driven video from an image URL and an mp3 URL. ratio defaults to "1:1" and
     * is sent as given, without checks.
     */
    fun submitAudioVideo(imageurl: String, mp3Url: String, ratio: String = "1:1") {
        AuthManager.getInstance().checkAndConsumeRight(view, FeatureCodes.photoSing, object : AuthManager.ResultCallback {
            override fun onResult(canUse: Boolean) {
                // When use is refused, no dialog is shown and no request is sent.
                if (!canUse) return

                // Cancelling the dialog clears busy and finishes the activity. The trace id, if
                // one was already handed to the page, stays with it.
                view?.showLoadingDialog("视频生成中...", "请耐心等待，也可返回体验其他功能，\n 稍后前往【我的】-【生成记录】中查看结果", object : LoadingDialog3.CancelListener {
                    override fun onCancel() {
                        super.onCancel()
                        busy = false
                        view?.finish()
                    }
                })

                // Resetting here makes the first wait of this task 5 s, even if an earlier task
                // had reached 30 s.
                retryCount = 0
                val paramMap = HashMap<String, String>()
                paramMap["imageurl"] = imageurl
                paramMap["ratio"] = ratio
                paramMap["audiourl"] = mp3Url

                // Submits with code string 17300; the poll that follows sends 17001 to the same
                // path.
                ApiClient.requestWithPath(view?.baseContext, "17300", "/tools/unified-video/api/", Gson().toJson(paramMap),
                    object : ResultCallback<BaseNetBean<AIToolsResultBean>>() {
                        override fun onSuccess(response: BaseNetBean<AIToolsResultBean>?) {
                            if (response?.code == 0) {
                                // 提交成功，上报功能使用
                                AuthManager.getInstance()
                                    .sendFunctionRequest(view?.baseContext, FeatureCodes.photoSing, null)

                                // 把 traceid 交给页面
                                view?.onTraceReady(response.data.traceid)

                                // The first poll is sent at once, with no delay, so the timed
                                // waits only start after a first unfinished answer.
                                pollAudioVideo(response.data.traceid)
                            } else {
                                // A failed submit closes the dialog but leaves busy as it was,
                                // since only the poll paths change it.
                                ToastUtils.show(view?.baseContext, response?.msg)
                                view?.dismissLoading()
                            }
                        }

                        override fun onFailed(code: String, msg: String) {
                            ToastUtils.show(view?.baseContext, msg)
                            view?.dismissLoading()
                        }
                    })
            }
        })

    }

    /**
     * Starts an image-to-video job with a text prompt. It is submitted to the i2v path with code
     * string 17000, but it is polled on the unified-video path.
     */
    fun submitImageVideo(imageurl: String, content: String) {
        AuthManager.getInstance().checkAndConsumeRight(view, FeatureCodes.photoAnimate, object : AuthManager.ResultCallback {
            override fun onResult(canUse: Boolean) {
                if (!canUse) return

                view?.showLoadingDialog("视频生成中...", "请耐心等待，也可返回体验其他功能，\n 稍后前往【我的】-【生成记录】中查看结果", object : LoadingDialog3.CancelListener {
                    override fun onCancel() {
                        super.onCancel()
                        busy = false
                        view?.finish()
                    }
                })
                // Starts the backoff for this task at 5 s again.
                retryCount = 0
                val paramMap = HashMap<String, String>()
                paramMap["imageurl"] = imageurl
                paramMap["prompt"] = content
                ApiClient.requestWithPath(view?.baseContext, "17000", "/tools/i2v/api/", Gson().toJson(paramMap),
                    object : ResultCallback<BaseNetBean<AIToolsResultBean>>() {
                        override fun onSuccess(response: BaseNetBean<AIToolsResultBean>?) {
                            if (response?.code == 0) {
                                // 提交成功，上报功能使用
                                AuthManager.getInstance()
                                    .sendFunctionRequest(view?.baseContext, FeatureCodes.photoAnimate, null)
                                // 把 traceid 交给页面
                                view?.onTraceReady(response.data.traceid)

                                // Polling with type 0 keeps later retries on pollImageVideo.
                                pollImageVideo(response.data.traceid)
                            } else {
                                ToastUtils.show(view?.baseContext, response?.msg)
                                view?.dismissLoading()
                            }
                        }

                        // No poll was started, so only the dialog needs closing.
                        override fun onFailed(code: String, msg: String) {
                            ToastUtils.show(view?.baseContext, msg)
                            view?.dismissLoading()
                        }
                    })
            }
        })
    }

    /**
     * Starts a template video from an image and a template id, with code string 17200, under the
     * aiDance feature.
     */
    fun submitTemplateVideo(imageurl: String, templateid: String) {
        AuthManager.getInstance().checkAndConsumeRight(view, FeatureCodes.aiDance, object : AuthManager.ResultCallback {
            override fun onResult(canUse: Boolean) {
                if (!canUse) return

                view?.showLoadingDialog("视频生成中...", "请耐心等待，也可返回体验其他功能，\n 稍后前往【我的】-【生成记录】中查看结果", object : LoadingDialog3.CancelListener {
                    override fun onCancel() {
                        super.onCancel()
                        busy = false
                        view?.finish()
                    }
                })
                // Starts the backoff for this task at 5 s again.
                retryCount = 0
                val paramMap = HashMap<String, String>()
                paramMap["imageurl"] = imageurl
                paramMap["templateid"] = templateid
                ApiClient.requestWithPath(view?.baseContext, "17200", "/tools/unified-video/api/", Gson().toJson(paramMap),
                    object : ResultCallback<BaseNetBean<AIToolsResultBean>>() {
                        override fun onSuccess(response: BaseNetBean<AIToolsResultBean>?) {
                            if (response?.code == 0) {
                                // 提交成功，上报功能使用
                                AuthManager.getInstance()
                                    .sendFunctionRequest(view?.baseContext, FeatureCodes.aiDance, null)
                                // 把 traceid 交给页面
                                view?.onTraceReady(response.data.traceid)

                                // Polling with type 2 keeps later retries on pollTemplateVideo.
                                pollTemplateVideo(response.data.traceid)
                            } else {
                                ToastUtils.show(view?.baseContext, response?.msg)
                                view?.dismissLoading()
                            }
                        }

                        // No poll was started, so only the toast and the dialog close happen here.
                        override fun onFailed(code: String, msg: String) {
                            ToastUtils.show(view?.baseContext, msg)
                            view?.dismissLoading()
                        }
                    })
            }
        })
    }

}
