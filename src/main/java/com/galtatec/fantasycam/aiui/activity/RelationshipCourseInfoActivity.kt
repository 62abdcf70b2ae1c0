/*
 * Shows one course's detail page by requesting it with the id from the "key" intent extra and
 * rendering its HTML content in a WebView. initView sets the title and shows the VIP button only
 * to users who are not logged in. For those users it also stops the WebView from scrolling and
 * zooming. It then starts the detail request and makes the VIP button open VipCenterActivity. The
 * network callback fills the WebView only after a non-empty reply.
 */
package com.galtatec.fantasycam.aiui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View

import com.galtatec.fantasycam.aiui.activity.mine.VipCenterActivity
import com.galtatec.fantasycam.network.bean.BaseNetBean
import com.galtatec.fantasycam.network.bean.CourseBean
import com.galtatec.fantasycam.utils.GsonUtils
import com.galtatec.fantasycam.utils.StringUtil

import unnamed.UserManager
import unnamed.NetCallback
import unnamed.ApiClient
import unnamed.RelationshipCourseInfoBinding

class RelationshipCourseInfoActivity : BaseVBActivity<RelationshipCourseInfoBinding>() {
    override fun initView() {
        setBackButton(binding.titleBar.backButton)
        binding.titleBar.titleText.text = "详情"

        if (UserManager.getInstance().isLoggedIn) {
            binding.vipButton.visibility = View.GONE
        } else {
            binding.vipButton.visibility = View.VISIBLE

            val webView = binding.webView
            // 设置 WebView 不显示垂直和水平滚动条
            webView.isVerticalScrollBarEnabled = false
            webView.isHorizontalScrollBarEnabled = false

            // 消费触摸事件，WebView 自身不滚动
            webView.setOnTouchListener { _, _ -> true }

            val webSettings = webView.settings
            webSettings.setSupportZoom(false)
            webSettings.builtInZoomControls = false
            webSettings.displayZoomControls = false
        }

        val id = intent.getStringExtra("key")
        // Without the "key" extra no request is sent and the WebView stays empty.
        if (id != null) {
            loadCourseDetail(id)
        }

        setupListeners()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadCourseDetail(id: String) {
        val params = HashMap<String, String>()
        params["action_type"] = "detail"
        params["id"] = id

        // The parameters go out as a JSON object such as {"action_type":"detail","id":"42"}.
        ApiClient.request(this, "1192", GsonUtils.beanToJson(params), object : NetCallback {
            override fun onSuccess(result: String) {
                if (!StringUtil.isEmpty(result)) {
                    // The token's type makes Gson build a CourseBean inside the BaseNetBean
                    // wrapper rather than a plain map.
                    val bean = GsonUtils.buildGson().fromJson<BaseNetBean<CourseBean>>(result, CourseInfoTypeToken().type)

                    val webSettings = binding.webView.settings
                    // The script sizes each image once it loads, or at once if it is already
                    // complete. An image wider than the window minus 100 px is set to 100% width.
                    // On a 400 px window, a 350 px image therefore fills the width, while a 250 px
                    // image keeps its own size.
                    val text = """
    <html>
    <head>
        <style>
            img {
                display: block;
                margin: 0 auto;
            }
        </style>
        <script type="text/javascript">
            function adjustImages() {
                var images = document.getElementsByTagName('img');
                for (var i = 0; i < images.length; i++) {
                    var img = images[i];
                    img.onload = function() {
                        if (this.clientWidth > window.innerWidth-100) {
                                this.style.width = '100%';
                                this.style.height = 'auto';
                            } else {
                                this.style.width = 'auto';
                                this.style.height = 'auto';
                            }
                        };
                        if (img.complete) {
                            img.onload();
                        }
                }
            }
            window.onload = adjustImages;
            window.onresize = adjustImages;
        </script>
    </head>
    <body>${(bean.data as CourseBean).content}</body>
    </html>"""
                    // JavaScript must be enabled for adjustImages to run; zoom is turned off here
                    // for every user.
                    webSettings.setJavaScriptEnabled(true)
                    webSettings.builtInZoomControls = false
                    webSettings.setSupportZoom(false)
                    webSettings.displayZoomControls = false

                    webSettings.useWideViewPort = false
                    webSettings.loadWithOverviewMode = false

                    // With a null base URL, relative links in the course content have no base to
                    // resolve against.
                    binding.webView.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null)
                }
            }

            override fun onError(code: String, result: String) {
            }
        })
    }

    private fun setupListeners() {
        binding.vipButton.setOnClickListener { _ ->
            // 跳转到 VIP 中心页面
            val intent = Intent(this, VipCenterActivity::class.java)
            startActivity(intent)
        }
    }
}
