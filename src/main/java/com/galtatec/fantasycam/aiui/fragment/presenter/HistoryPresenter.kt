/*
 * Loads and deletes video task history for HistoryFragment through ApiClient.requestWithPath,
 * passing the fragment's context and a Gson-encoded parameter map. The load methods share one
 * reply rule. Code 0 with a total of zero shows the empty view, and code 0 otherwise hands the
 * list to onDataLoaded. Any other code only toasts, while a transport failure both toasts and
 * shows the empty view. Deletions are dispatched by tab index, and on code 0 they toast a success
 * text and ask the fragment to reload.
 */
package com.galtatec.fantasycam.aiui.fragment.presenter

import com.google.gson.Gson
import com.galtatec.baseutils.utils.ToastUtils
import com.galtatec.fantasycam.aiui.fragment.HistoryFragment
import com.galtatec.fantasycam.base.BasePresenter
import com.galtatec.fantasycam.network.ApiClient
import com.galtatec.fantasycam.network.ResultCallback
import com.galtatec.fantasycam.network.bean.BaseNetBean
import com.galtatec.fantasycam.network.bean.VideoTaskBean

class HistoryPresenter : BasePresenter<HistoryFragment>() {
    /**
     * Sends paging, tooltype and days as lowercase keys; for example, pageNum 2 with the defaults
     * gives pagenum 2, pagesize 20 and days 30.
     */
    fun loadToolTasks(pageNum: Int, pageSize: Int = 20, toolsType: String, days: Int = 30) {
        val params = HashMap<String, Any>()
        params["pagenum"] = pageNum
        params["pagesize"] = pageSize
        params["tooltype"] = toolsType
        params["days"] = days
        ApiClient.requestWithPath(
            view?.context,
            "17005",
            "/tools/unified-video/api/",
            Gson().toJson(params),
            object : ResultCallback<BaseNetBean<VideoTaskBean>>() {
                override fun onSuccess(bean: BaseNetBean<VideoTaskBean>?) {
                    if (bean != null && bean.code == 0) {
                        val data = bean.data
                        // When data is null, data?.total is null rather than 0, so this falls
                        // through to onDataLoaded(null); a positive total with an empty list also
                        // goes there.
                        if (data?.total == 0) {
                            view?.showEmpty()
                        } else {
                            view?.onDataLoaded(data?.list)
                        }
                    } else {
                        // A null bean reaches this branch too, so the toast text can be null.
                        ToastUtils.makeText(view?.context, bean?.msg)
                    }
                }

                override fun onFailed(
                    code: String,
                    msg: String
                ) {
                    // A transport failure shows the empty view as well as the message, unlike a
                    // non-zero code, which only toasts.
                    view?.showEmpty()
                    ToastUtils.makeText(view?.context, msg)
                }
            })
    }

    /**
     * Uses the same request target and reply handling as loadToolTasks, but sends only the two
     * paging keys, with no tooltype or days.
     */
    fun loadTaskPage(pageNum: Int, pageSize: Int = 20) {
        val params = HashMap<String, Any>()
        params["pagenum"] = pageNum
        params["pagesize"] = pageSize
        ApiClient.requestWithPath(
            view?.context,
            "17005",
            "/tools/unified-video/api/",
            Gson().toJson(params),
            object : ResultCallback<BaseNetBean<VideoTaskBean>>() {
                override fun onSuccess(bean: BaseNetBean<VideoTaskBean>?) {
                    if (bean != null && bean.code == 0) {
                        val data = bean.data
                        if (data?.total == 0) {
                            view?.showEmpty()
                        } else {
                            view?.onDataLoaded(data?.list)
                        }
                    } else {
                        ToastUtils.makeText(view?.context, bean?.msg)
                    }
                }

                override fun onFailed(
                    code: String,
                    msg: String
                ) {
                    view?.showEmpty()
                    ToastUtils.makeText(view?.context, msg)
                }
            })
    }

    /**
     * Maps a tab index to a fixed tooltype string with a 30-day window; for example, type 3 calls
     * loadToolTasks with tooltype "2". Any index outside 0 to 3 sends nothing.
     */
    fun loadToolTasksByType(type: Int, pageNum: Int, pageSize: Int = 20) {
        when (type) {
            0 -> loadToolTasks(pageNum, pageSize, "5", 30)
            1 -> loadToolTasks(pageNum, pageSize, "3", 30)
            2 -> loadToolTasks(pageNum, pageSize, "4", 30)
            3 -> loadToolTasks(pageNum, pageSize, "2", 30)
        }
    }

    /**
     * Targets "17204" on the animate2 path instead, with the same paging keys and the same empty,
     * list and toast handling.
     */
    fun loadAnimatePage(pageNum: Int, pageSize: Int = 20) {
        val params = HashMap<String, Any>()
        params["pagenum"] = pageNum
        params["pagesize"] = pageSize
        ApiClient.requestWithPath(
            view?.context,
            "17204",
            "/tools/animate2/api/",
            Gson().toJson(params),
            object : ResultCallback<BaseNetBean<VideoTaskBean>>() {
                override fun onSuccess(bean: BaseNetBean<VideoTaskBean>?) {
                    if (bean != null && bean.code == 0) {
                        val data = bean.data
                        if (data?.total == 0) {
                            view?.showEmpty()
                        } else {
                            view?.onDataLoaded(data?.list)
                        }
                    } else {
                        ToastUtils.makeText(view?.context, bean?.msg)
                    }
                }

                override fun onFailed(
                    code: String,
                    msg: String
                ) {
                    view?.showEmpty()
                    ToastUtils.makeText(view?.context, msg)
                }
            })
    }
    /**
     * Every branch posts the ids as traceids to "17006" on the unified-video path, so the tabs
     * differ only in which method runs; an index outside 0 to 3 does nothing.
     */
    fun deleteTasksByType(type: Int, taskIds: MutableList<String>) {
        when (type) {
            0 -> deleteTasksType0(taskIds)
            1 -> deleteTasksType1(taskIds)
            2 -> deleteTasksType2(taskIds)
            3 -> deleteHistory(taskIds, 3)

        }
    }

    private fun deleteTasksType0(taskIds: MutableList<String>) {
        val params = HashMap<String, Any>()
        // The whole id list goes in a single request, and an empty list is still sent.
        params["traceids"] = taskIds

        ApiClient.requestWithPath(
            view?.context, "17006", "/tools/unified-video/api/", Gson().toJson(params),
            object : ResultCallback<BaseNetBean<Any>>() {
                override fun onSuccess(bean: BaseNetBean<Any>?) {
                    // Only code 0 counts as success; a null bean or any other code toasts the
                    // server msg, falling back to a fixed failure text when msg is null.
                    if (bean?.code == 0) {
                        ToastUtils.makeText(view?.context, "删除成功")
                        // The reload comes after the server has confirmed the deletion, so the
                        // fragment refetches a list without the removed entries.
                        view?.reload()
                    } else {
                        ToastUtils.makeText(view?.context, bean?.msg ?: "删除失败")
                    }
                }

                override fun onFailed(code: String, msg: String) {
                    // A transport failure only toasts, and the fragment is not asked to reload.
                    ToastUtils.makeText(view?.context, msg)
                }
            })
    }

    /**
     * Identical to deleteTasksType0 in parameters, target and reply handling.
     */
    private fun deleteTasksType1(taskIds: MutableList<String>) {
        val params = HashMap<String, Any>()
        params["traceids"] = taskIds

        ApiClient.requestWithPath(
            view?.context, "17006", "/tools/unified-video/api/", Gson().toJson(params),
            object : ResultCallback<BaseNetBean<Any>>() {
                override fun onSuccess(bean: BaseNetBean<Any>?) {
                    if (bean?.code == 0) {
                        ToastUtils.makeText(view?.context, "删除成功")
                        view?.reload()
                    } else {
                        ToastUtils.makeText(view?.context, bean?.msg ?: "删除失败")
                    }
                }

                override fun onFailed(code: String, msg: String) {
                    ToastUtils.makeText(view?.context, msg)
                }
            })
    }

    /**
     * Identical to deleteTasksType0 in parameters, target and reply handling.
     */
    private fun deleteTasksType2(taskIds: MutableList<String>) {
        val params = HashMap<String, Any>()
        params["traceids"] = taskIds

        ApiClient.requestWithPath(
            view?.context, "17006", "/tools/unified-video/api/", Gson().toJson(params),
            object : ResultCallback<BaseNetBean<Any>>() {
                override fun onSuccess(bean: BaseNetBean<Any>?) {
                    if (bean?.code == 0) {
                        ToastUtils.makeText(view?.context, "删除成功")
                        view?.reload()
                    } else {
                        ToastUtils.makeText(view?.context, bean?.msg ?: "删除失败")
                    }
                }

                override fun onFailed(code: String, msg: String) {
                    ToastUtils.makeText(view?.context, msg)
                }
            })
    }


    /**
     * Builds the same traceids request as the other delete helpers from list, and on code 0 toasts
     * and calls reload just as they do.
     */
    private fun deleteHistory(list: MutableList<String>, type: Int) {
        val params = HashMap<String, Any>()
        params["traceids"] = list
        ApiClient.requestWithPath(view?.context, "17006", "/tools/unified-video/api/", Gson().toJson(params), object : ResultCallback<BaseNetBean<Any>>() {
            override fun onSuccess(bean: BaseNetBean<Any>?) {
                if (bean?.code == 0) {
                    ToastUtils.makeText(view?.context, "删除成功")
                    view?.reload()
                } else {
                    ToastUtils.makeText(view?.context, bean?.msg ?: "删除失败")
                }
            }

            override fun onFailed(code: String, msg: String) {
                ToastUtils.makeText(view?.context, msg)
            }
        })
    }


}
