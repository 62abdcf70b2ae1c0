/*
 * Runs the AI image and video tools for AIBuildActivity, with every public method following the
 * same two-stage flow. AuthManager.checkAndConsumeRight is called first with a feature code. Only
 * when its callback reports success does the method show a loading state, build a parameter map,
 * serialize it with Gson and send it through ApiClient. Each request is paired with its own result
 * callback class. That callback holds this presenter and reads the shared view from BasePresenter
 * to dismiss loading and deliver the result, so the view must stay attached until the response
 * arrives.
 */
package com.galtatec.fantasycam.aiui.presenter

import com.google.gson.Gson
import com.galtatec.fantasycam.aiui.activity.AIBuildActivity
import com.galtatec.fantasycam.base.BasePresenter
import com.galtatec.fantasycam.constant.FeatureCodes
import com.galtatec.fantasycam.manager.AuthManager
import com.galtatec.fantasycam.network.ApiClient

class AIBuildPresenter : BasePresenter<AIBuildActivity>() {
    /**
     * Gated by FeatureCodes.smartCutout and sends only the image URL under request code 17103, so
     * BeautyResultCallback handles the reply.
     */
    fun applyBeautyEffect(imageurl: String) {
        AuthManager.getInstance().checkAndConsumeRight(
            view,
            FeatureCodes.smartCutout,
            object : AuthManager.ResultCallback {
                override fun onResult(isSuccess: Boolean) {
                    // A false result ends the flow silently: no loading is shown and no request is
                    // sent, so the view gets no callback either.
                    if (!isSuccess) return
                    // Loading is shown only after the check succeeds, which gives the callback's
                    // dismissLoading something to close on both its success and failure paths.
                    view?.showLoading("照片生成中,请耐心等待", false)
                    val requestParams = HashMap<String, Any>()
                    requestParams["imageurl"] = imageurl
                    // view?.baseContext passes null when the view is already detached, and the
                    // request is still issued with it.
                    ApiClient.requestDefaultPath(
                        view?.baseContext,
                        "17103",
                        Gson().toJson(requestParams),
                        BeautyResultCallback(this@AIBuildPresenter)
                    )
                }
            }
        )
    }

    /**
     * Unlike the other methods, this calls requestWithPath with an explicit API path, and its
     * reply carries a trace id that VideoResultCallback forwards instead of an image URL.
     */
    fun generateVideo(imageurl: String) {
        AuthManager.getInstance().checkAndConsumeRight(
            view,
            FeatureCodes.aiDance,
            object : AuthManager.ResultCallback {
                override fun onResult(isSuccess: Boolean) {
                    if (!isSuccess) return
                    // Uses showLoadingMessage instead of showLoading, though VideoResultCallback
                    // still closes it with dismissLoading.
                    view?.showLoadingMessage("视频生成中...")
                    val requestParams = HashMap<String, Any>()
                    requestParams["imageurl"] = imageurl
                    // The template id is fixed, so every call requests the same template whatever
                    // image is passed.
                    requestParams["templateid"] = "AACT.8090e67b.Wqc3DkcvEfC-mhaRJeW4dg.Km0kou71"
                    ApiClient.requestWithPath(
                        view?.baseContext,
                        "17200",
                        "/tools/unified-video/api/",
                        Gson().toJson(requestParams),
                        VideoResultCallback(this@AIBuildPresenter)
                    )
                }
            }
        )
    }

    /**
     * scale is stored as an Int, so Gson writes it as a JSON number; scale 2 yields "scale":2
     * alongside the image URL.
     */
    fun upscaleImage(imageurl: String, scale: Int) {
        AuthManager.getInstance().checkAndConsumeRight(
            view,
            FeatureCodes.aiExpand,
            object : AuthManager.ResultCallback {
                override fun onResult(isSuccess: Boolean) {
                    if (!isSuccess) return
                    view?.showLoading("照片生成中,请耐心等待", false)
                    val requestParams = HashMap<String, Any>()
                    requestParams["imageurl"] = imageurl
                    requestParams["scale"] = scale
                    ApiClient.requestDefaultPath(
                        view?.baseContext,
                        "17107",
                        Gson().toJson(requestParams),
                        UpscaleResultCallback(this@AIBuildPresenter)
                    )
                }
            }
        )
    }

    /**
     * makeuptype is always "whole", while strength and resourceType come from the caller. A
     * strength of 0.5 serializes as the number 0.5.
     */
    fun applyMakeup(imageurl: String, strength: Double, resourceType: Int) {
        AuthManager.getInstance().checkAndConsumeRight(
            view,
            FeatureCodes.aiMakeup,
            object : AuthManager.ResultCallback {
                override fun onResult(isSuccess: Boolean) {
                    if (!isSuccess) return
                    view?.showLoading("照片生成中,请耐心等待", false)
                    val requestParams = HashMap<String, Any>()
                    requestParams["imageurl"] = imageurl
                    requestParams["makeuptype"] = "whole"
                    requestParams["strength"] = strength
                    requestParams["resourcetype"] = resourceType
                    ApiClient.requestDefaultPath(
                        view?.baseContext,
                        "17106",
                        Gson().toJson(requestParams),
                        MakeupResultCallback(this@AIBuildPresenter)
                    )
                }
            }
        )
    }

    /**
     * gender is sent unchanged as a JSON number and is gated by FeatureCodes.genderSwap, which
     * GenderResultCallback reports back on success.
     */
    fun changeGender(imageurl: String, gender: Int) {
        AuthManager.getInstance().checkAndConsumeRight(
            view,
            FeatureCodes.genderSwap,
            object : AuthManager.ResultCallback {
                override fun onResult(isSuccess: Boolean) {
                    if (!isSuccess) return
                    view?.showLoading("照片生成中,请耐心等待", false)
                    val requestParams = HashMap<String, Any>()
                    requestParams["imageurl"] = imageurl
                    requestParams["gender"] = gender
                    ApiClient.requestDefaultPath(
                        view?.baseContext,
                        "17105",
                        Gson().toJson(requestParams),
                        GenderResultCallback(this@AIBuildPresenter)
                    )
                }
            }
        )
    }

    /**
     * Gated by FeatureCodes.photoColorize and sent under request code 17101 with only the image
     * URL.
     */
    fun applyFilterStyle(imageurl: String) {
        AuthManager.getInstance().checkAndConsumeRight(
            view,
            FeatureCodes.photoColorize,
            object : AuthManager.ResultCallback {
                override fun onResult(isSuccess: Boolean) {
                    if (!isSuccess) return
                    view?.showLoading("照片生成中,请耐心等待", false)
                    val requestParams = HashMap<String, Any>()
                    requestParams["imageurl"] = imageurl
                    ApiClient.requestDefaultPath(
                        view?.baseContext,
                        "17101",
                        Gson().toJson(requestParams),
                        StylizeResultCallback(this@AIBuildPresenter)
                    )
                }
            }
        )
    }

    /**
     * Gson writes templateids as a JSON array; an empty array is sent as [] with no local check.
     */
    fun generateTemplatePhotos(imageurl: String, templateids: Array<String>, type: Int) {
        AuthManager.getInstance().checkAndConsumeRight(
            view,
            FeatureCodes.aiPhoto,
            object : AuthManager.ResultCallback {
                override fun onResult(isSuccess: Boolean) {
                    if (!isSuccess) return
                    view?.showLoading("照片生成中,请耐心等待", false)
                    val requestParams = HashMap<String, Any>()
                    requestParams["imageurl"] = imageurl
                    requestParams["templateids"] = templateids
                    // type is converted to a string, so type 3 is sent as "type":"3" rather than a
                    // number.
                    requestParams["type"] = type.toString()
                    ApiClient.requestDefaultPath(
                        view?.baseContext,
                        "17110",
                        Gson().toJson(requestParams),
                        TemplateResultCallback(this@AIBuildPresenter)
                    )
                }
            }
        )
    }
}
