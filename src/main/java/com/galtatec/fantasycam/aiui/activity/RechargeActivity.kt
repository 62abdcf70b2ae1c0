/*
 * Shows a list of point-recharge products, lets the user pick one and a payment channel, and
 * starts a WeChat or Alipay payment for it. initView loads products into an adapter whose rows
 * store the tapped item in selectedCharge. onClick toggles the agreement flag and the channel
 * choice, which is held in the isSelected state of wxLayout and alipayLayout. onPayClick checks
 * login and agreement before startPayment reads both of those states. A bus event of type
 * pay_vip_success reloads rights and closes the screen. setAgreementText builds the agreement text
 * with tappable links.
 */
package com.galtatec.fantasycam.aiui.activity

import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavik.module.gravity.helper.GravityEngineHelper
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.galtatec.fantasycam.BaseApplication
import com.galtatec.fantasycam.R
import com.galtatec.fantasycam.aiui.activity.mine.HelpActivity
import com.galtatec.fantasycam.aiui.dialog.VipAgreementDialog
import com.galtatec.fantasycam.aiui.fragment.presenter.AIHistoryPresenter
import com.galtatec.fantasycam.base.BaseMvpActivity
import com.galtatec.fantasycam.databinding.ActivityRechargeBinding
import com.galtatec.fantasycam.manager.UserProfile
import com.galtatec.fantasycam.manager.bean.ChargeInfoV2
import com.galtatec.fantasycam.manager.pay.AlipayPayManager
import com.galtatec.fantasycam.manager.pay.WxPayManager
import com.galtatec.fantasycam.network.ChargeProductApi
import com.galtatec.fantasycam.network.UserService
import com.galtatec.fantasycam.network.interfaces.PermissionCallback
import com.galtatec.fantasycam.rxbus.CouponEvent
import com.galtatec.fantasycam.utils.CommonSetting
import com.galtatec.fantasycam.utils.Utils

class RechargeActivity : BaseMvpActivity<AIHistoryPresenter>() {

    lateinit var binding: ActivityRechargeBinding
    /**
     * Whether the user has accepted the agreement. The agreeIcon tap toggles it, the dialog's
     * onAgree sets it to true, and onPayClick reads it.
     */
    var agreeChecked: Boolean = false
    /**
     * Opens the membership agreement page in HelpActivity. setAgreementText attaches it over the
     * 《会员协议》 range.
     */
    var membershipAgreementSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(view: View) {
            HelpActivity.startWithTitle(
                this@RechargeActivity,
                "会员协议",
                "https://agreements.example/newapp/default/#/pages/agreement/agreement?app=AI梦幻相机&abb=示例&c=示例企业&type=pic&appid=YOUR_APP_ID"
            )
        }
    }
    /**
     * Opens the auto-debit agreement page. It is attached only when setAgreementText receives "1".
     */
    var autoPayAgreementSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(view: View) {
            HelpActivity.startWithTitle(
                this@RechargeActivity,
                "自动扣款协议",
                "https://agreements.example/newapp/default/#/pages/autoCost/andord?app=AI梦幻相机&c=示例企业&type=pic&abb=示例&appid=YOUR_APP_ID"
            )
        }
    }
    /**
     * Product the next payment is for. It defaults to the first loaded item and changes when a row
     * is tapped. It stays null if the list is empty, and then startPayment does nothing.
     */
    var selectedCharge: ChargeInfoV2? = null

    override fun inflateBinding(): ViewBinding {
        // Binding is assigned here, so every later use of the lateinit binding depends on
        // inflateBinding running first.
        this.binding = ActivityRechargeBinding.inflate(layoutInflater)
        return binding
    }

    override fun initView() {
        setImmersiveBar(binding.titleBar.titleLayout, true)
        binding.titleBar.titleLayout.setBackgroundColor(getColor(R.color.transparent))
        binding.titleBar.mTitleTv.text = "积分充值"
        // Passing "0" takes the branch that shows only the membership agreement link.
        setAgreementText("0")
        requestCharge()
        setClickListeners(
            binding.titleBar.mBackIv,
            binding.payView,
            binding.wxLayout,
            binding.agreeIcon,
            binding.alipayLayout
        )
        // startPayment reads this flag, so WeChat is the channel used until Alipay is tapped.
        this.binding.wxLayout.isSelected = true
        // Shows the locally stored score; loadScore can refresh it after reloading rights.
        this.binding.scoreCountText.text = "${CommonSetting.instance().getScoreNumber()}"
    }

    private fun requestCharge() {
        // Requests product group "103"; a successful result replaces the list's adapter.
        ChargeProductApi(this).loadChargeProducts(
            "103",
            object : ChargeProductApi.ChargeProductsCallback {
                override fun onSuccess(items: List<ChargeInfoV2>) {
                    // Pre-selects the first product so paying works without a tap; an empty list
                    // leaves selectedCharge unchanged.
                    if (items.size > 0) {
                        selectedCharge = items[0]
                    }
                    // A new adapter is built on every success, bound to the list passed in.
                    binding.productList.adapter = object : BaseQuickAdapter<ChargeInfoV2, BaseViewHolder>(R.layout.item_coins_product, items) {
                        override fun convert(helper: BaseViewHolder, item: ChargeInfoV2?) {
                            // Row contents are only bound when BaseApplication.context is
                            // non-null.
                            BaseApplication.context?.let { context ->
                                helper.setText(R.id.tv_product, item?.title)
                                helper.setText(R.id.tv_real_price,"¥:"+item?.realprice)
                                val priceTextView = helper.getView<TextView>(R.id.tv_price)
                                priceTextView.text = "¥:"+item?.orginalprice
                                // original price is shown struck through
                                priceTextView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                                priceTextView.paint.isAntiAlias = true
                                val contentLayout = helper.getView<LinearLayout>(R.id.linear_content)
                                // Tapping a row makes it the selection and redraws all rows so the
                                // highlight moves to it.
                                contentLayout.setOnClickListener {
                                    selectedCharge = item
                                    notifyDataSetChanged()
                                }
                                // Highlights the row whose productid matches selectedCharge and
                                // gives the other rows the plain background; while nothing is
                                // selected, backgrounds are left as they are.
                                selectedCharge?.let {
                                    if (it.productid == item?.productid) {
                                        contentLayout.setBackgroundResource(R.drawable.stoke_bd8dff_r8)
                                    } else {
                                        contentLayout.setBackgroundResource(R.drawable.rect_white_r8)
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onFailed(info: String) {
                }
            }
        )
    }

    /**
     * Reloads rights, then re-reads the score from CommonSetting on success; a failure leaves the
     * shown value untouched.
     */
    fun loadScore() {
        UserService(this).loadVipRights(object : UserService.LoadCallback {
            override fun onSuccess(info: String) {
                binding.scoreCountText.text = "${CommonSetting.instance().getScoreNumber()}"
            }

            override fun onFailed(info: String) {
            }
        })
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        // The back button, agreement icon, pay view and the two channel rows are the views
        // registered for clicks in initView.
        if (view === binding.titleBar.mBackIv) {
            finish()
        } else if (view === binding.agreeIcon) {
            // Flips the agreement flag and swaps the checkbox icon to match.
            if (agreeChecked) {
                agreeChecked = false
                binding.agreeIcon.setImageResource(R.mipmap.icon_unchoose)
            } else {
                binding.agreeIcon.setImageResource(R.mipmap.icon_choice_purple)
                agreeChecked = true
            }
        } else if (view === binding.payView) {
            onPayClick()
        } else if (view == binding.wxLayout) {
            binding.wxLayout.isSelected = true
            binding.wxTagIcon.visibility = View.VISIBLE
            binding.alipayLayout.isSelected = false
            binding.alipayTagIcon.visibility = View.GONE
        } else if (view == binding.alipayLayout) {
            binding.alipayLayout.isSelected = true
            binding.alipayTagIcon.visibility = View.VISIBLE
            binding.wxLayout.isSelected = false
            binding.wxTagIcon.visibility = View.GONE
        }
    }

    /**
     * Receives bus events tagged "refresh" on the main thread. Only type pay_vip_success is
     * handled: rights are reloaded and the screen finishes whether the reload succeeds or fails.
     */
    @Subscribe(tags = [Tag("refresh")], thread = EventThread.MAIN_THREAD)
    fun onRefresh(refresh: CouponEvent) {
        if (refresh.type == "pay_vip_success") {
            UserService(this).loadVipRights(object : UserService.LoadCallback {
                override fun onSuccess(info: String) {
                    finish()
                }

                override fun onFailed(info: String) {
                    finish()
                }
            })
        }
    }

    fun onPayClick() {
        // Logged-out users are sent to login and no payment starts.
        if (!UserProfile.getInstance().isLoggedIn()) {
            Utils.goLogin(this)
            return
        }
        if (!agreeChecked) {
            // the agreement has to be accepted before paying
            val vipAgreementDialog = VipAgreementDialog(this)
            // Payment only starts from onAgree, which also checks the box so later taps skip the
            // dialog.
            vipAgreementDialog.setCallbackListener(object : PermissionCallback {
                override fun onAgree() {
                    binding.agreeIcon.setImageResource(R.mipmap.icon_choice_purple)
                    agreeChecked = true
                    startPayment()
                }
            })
            vipAgreementDialog.show()
            return
        }
        startPayment()
    }

    private fun startPayment() {
        // wxLayout.isSelected chooses the channel; any other state falls through to the Alipay
        // path below.
        if (this.binding.wxLayout.isSelected) {
            // Nothing is paid or tracked when no product is selected or its orginalprice is null.
            selectedCharge?.let { charge ->
                val realPrice = charge.realprice
                charge.orginalprice?.let { originalPrice ->
                    WxPayManager.getInstance(this)
                        .startPay(selectedCharge?.productid, "1", realPrice, originalPrice, 1, this, "0", selectedCharge?.title)
                    // Reports the click with the price in hundredths, e.g. a realprice of 12.5
                    // becomes 1250.
                    GravityEngineHelper.trackPayRecord(
                        (realPrice * 100).toInt(),
                        selectedCharge?.title ?: null,
                        "微信",
                        "Click"
                    )
                }
            }
            // Returns so the Alipay branch never runs after a WeChat attempt.
            return
        }

        // Mirrors the WeChat path through payWithCoupon, with the same arguments and the "支付宝"
        // tracking label.
        selectedCharge?.let { charge ->
            val realPrice = charge.realprice
            charge.orginalprice?.let { originalPrice ->
                AlipayPayManager.getInstance(this)
                    .payWithCoupon(selectedCharge?.productid, "1", realPrice, originalPrice, 1, this, "0", selectedCharge?.title)
                GravityEngineHelper.trackPayRecord(
                    (realPrice * 100).toInt(),
                    selectedCharge?.title ?: null,
                    "支付宝",
                    "Click"
                )
            }
        }
    }

    private fun setAgreementText(isSubscribe: String?) {
        // Any value other than "1", including null, shows only the membership link; "1" adds the
        // auto-debit link.
        if (isSubscribe == null || isSubscribe != "1") {
            val spannableString = SpannableStringBuilder("开通前请阅读《会员协议》")
            val agreementColor = ForegroundColorSpan(Color.parseColor("#BD8DFF"))
            // Offsets 6 to 12 (end exclusive) skip the six leading characters and cover the
            // six-character 《会员协议》, brackets included.
            spannableString.setSpan(membershipAgreementSpan, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(agreementColor, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // LinkMovementMethod is what lets the ClickableSpan receive taps.
            binding.membershipAgreementText.movementMethod = LinkMovementMethod.getInstance()
            binding.membershipAgreementText.text = spannableString
            return
        }
        val spannableString = SpannableStringBuilder("开通前请阅读《会员协议》和《自动扣款协议》")
        val membershipColor = ForegroundColorSpan(Color.parseColor("#BD8DFF"))
        val autoPayColor = ForegroundColorSpan(Color.parseColor("#BD8DFF"))
        spannableString.setSpan(membershipAgreementSpan, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Offsets 13 to 21 skip the joining character at index 12 and cover the eight-character
        // 《自动扣款协议》.
        spannableString.setSpan(autoPayAgreementSpan, 13, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(membershipColor, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(autoPayColor, 13, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.membershipAgreementText.movementMethod = LinkMovementMethod.getInstance()
        binding.membershipAgreementText.text = spannableString
    }

}
