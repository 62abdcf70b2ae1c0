/*
 * Runs the membership purchase screen. It loads the paid plans, shows them beside a fixed list of
 * member benefits, prices a time-limited coupon against the first plan, and starts payment through
 * WeChat Pay or Alipay. Loading the plans ends by posting message 1000 to the main-thread handler,
 * which sorts the plans, binds the first as the default and only then loads the coupon. The
 * selected plan's price, id, title and subscription flag sit in shared fields that selectCharge,
 * updateCouponUi and pay all read and overwrite. A successful payment returns as an RxBus
 * "refresh" event that closes the screen, and the first back press may offer a coupon dialog
 * before leaving.
 */
package com.galtatec.fantasycam.aiui.activity.mine;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvavik.ad.gromore.manager.AdStrategyManager;
import com.ixvavik.ad.gromore.manager.TTAdManagerHolder;
import com.ixvavik.module.gravity.helper.GravityEngineHelper;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galtatec.baseutils.utils.ClickThrottle;
import com.galtatec.baseutils.utils.ToastUtils;
import com.galtatec.baseutils.widget.GradientView;
import com.galtatec.baseutils.widget.GridViewForScrollView;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.aiui.activity.BaseActivity;
import com.galtatec.fantasycam.aiui.adapter.EquityAdapter;
import com.galtatec.fantasycam.aiui.adapter.VipPriceAdapter;
import com.galtatec.fantasycam.aiui.dialog.CouponDialog;
import com.galtatec.fantasycam.aiui.dialog.ConfirmDialog;
import com.galtatec.fantasycam.aiui.dialog.EquityDialog;
import com.galtatec.fantasycam.aiui.dialog.VipAgreementDialog;
import com.galtatec.fantasycam.manager.ChargeManager;
import com.galtatec.fantasycam.manager.UserProfile;
import com.galtatec.fantasycam.manager.bean.ChargeInfoV2;
import com.galtatec.fantasycam.manager.pay.AlipayPayManager;
import com.galtatec.fantasycam.manager.pay.WxPayManager;
import com.galtatec.fantasycam.manager.VipManager;
import com.galtatec.fantasycam.network.ApiClient;
import com.galtatec.fantasycam.network.ChargeProductApi;
import com.galtatec.fantasycam.network.PaymentInfoApi;
import com.galtatec.fantasycam.network.RightsApi;
import com.galtatec.fantasycam.network.bean.CouponInfos;
import com.galtatec.fantasycam.network.bean.Data;
import com.galtatec.fantasycam.network.bean.TextBean;
import com.galtatec.fantasycam.network.interfaces.ItemClickListener;
import com.galtatec.fantasycam.network.interfaces.PermissionCallback;
import com.galtatec.fantasycam.network.interfaces.RequestCallback;
import com.galtatec.fantasycam.rxbus.CouponEvent;
import com.galtatec.fantasycam.utils.Base64DES;
import com.galtatec.fantasycam.utils.CommonSetting;
import com.galtatec.fantasycam.utils.FileUtil;
import com.galtatec.fantasycam.utils.SPUtils;
import com.galtatec.fantasycam.utils.StringUtil;
import com.galtatec.fantasycam.utils.Utils;
import com.socks.library.KLog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.libpag.PAGImageView;

public class VipCenterActivity extends BaseActivity {


    private static final int PAY_TYPE_WECHAT = 2;
    /**
     * Handled by the handler to run the order status query again; it is posted with a one-second
     * delay when a status reply cannot be parsed.
     */
    private static final int MSG_QUERY_ORDER = 4;

    private static final int PAY_TYPE_ALIPAY = 3;
    TextView tipTv;
    /**
     * Tracks the agreement checkbox; purchase shows VipAgreementDialog while this is false, and
     * onAgreeClick flips it together with the icon.
     */
    boolean agreed = false;
   /**
    * Replaced wholesale by loadChargeList and then sorted in place, so index 0 is the default plan
    * and the only one priced with the coupon.
    */
   private List<ChargeInfoV2> chargeInfos = new ArrayList<>();
    VipPriceAdapter vipAdapter;
    EquityAdapter equityAdapter;
    /**
     * Set true when an unexpired cached coupon is found, and also by handleBack after its first
     * run, so the coupon dialog is offered at most once per screen.
     */
    boolean couponValid = false;
    /**
     * Coupon in use, either parsed from the "vip_coupon" preference or taken as the first entry
     * from the server; endtime and start_time are strings of epoch seconds and price is a decimal
     * string.
     */
    CouponInfos coupon;
    /**
     * Starts at 0; updateCouponUi only discounts while it is 0, and selectCharge prices position 0
     * against the plan at this index.
     */
    int selectedIndex =0;
    boolean couponApplied=false;

   String productId, orderNo, productName;

    private String productTitle;
    /**
     * Subscription flag of the selected plan as a string; "1" switches the agreement text to
     * include the auto-debit agreement, shows the renewal note and sends payment down the Alipay
     * membership path.
     */
    private String isSubscribe;

   private double originalPrice;

    /**
     * Shown in the renewal note as a count of months.
     */
    private int quantity;
    NestedScrollView scrollView;
    GridViewForScrollView vipGridView, equityGridView;
    RelativeLayout   wxLayout, alipayLayout;
    LinearLayout getCouponLayout, contentLayout;
    TextView  couponPriceTv , agreementTv;
    GradientView payView;
    ImageView  agreeIv, backIv , wxTagIv,alipayTagIv;
    private TextView descTv;
    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Drops messages that arrive once the activity is finishing, such as a delayed order
            // query.
            if (isFinishing()) return;
            switch (msg.what) {
                case 1000:
                    // Sorting must come before binding so index 0 is the plan with the highest
                    // original price. The coupon loads last because updateCouponUi reads
                    // chargeInfos.get(0) and the price fields set by binding.
                    sortByOriginalPrice(chargeInfos);
                    bindChargeInfos();
                    loadCoupon();
                    break;
                case MSG_QUERY_ORDER:
                    queryOrderStatus();
                    break;
            }
        }
    };

    /**
     * Fetches the ad strategy and, when the result is non-empty and ads are enabled, initialises
     * and starts the ad SDK with the configured app id and preloads ads. Called from onRefresh
     * once a purchase succeeds.
     */
    private  void initAds() {
        RightsApi rightsApi = new RightsApi(this);
        rightsApi.fetchAdStrategy(new RightsApi.RightsCallback() {
            @Override
            public void onSuccess2(String result) {
                // A null or empty strategy leaves the ad SDK untouched.
                if (result == null || result.isEmpty()) {
                    return;
                }
                AdStrategyManager strategyManager = AdStrategyManager.get( VipCenterActivity.this);
                strategyManager.refreshStrategy();
                if (strategyManager.isAdEnabled()) {
                    String appId =  strategyManager.getGroMoreAppId();
                    TTAdManagerHolder.init(VipCenterActivity.this, appId);
                    TTAdManagerHolder.start(VipCenterActivity.this);
                    AdStrategyManager.get(VipCenterActivity.this).preloadAds(VipCenterActivity.this);
                }
            }

            @Override
            public void onFail(String msg) {
                KLog.d(msg);
            }
        });
    }
    private void onAgreeClick(View view) {
        if (agreed) {
            agreed = false;
            agreeIv.setImageResource(R.mipmap.icon_unchoose);
        } else {
            agreeIv.setImageResource(R.mipmap.icon_choice_purple);
            agreed = true;
        }
    }

    /**
     * Prefers the coupon cached under "vip_coupon" and falls back to fetchCoupon when the cache is
     * empty, unparseable or expired, clearing the cache in the last two cases.
     */
    private void loadCoupon() {
        String couponStr = (String) SPUtils.get("vip_coupon", "");
        if (StringUtil.isEmpty(couponStr)) {
            couponValid = false;
            fetchCoupon();
        } else {
            // A stored value that parses to null is removed and fetched again, like a missing one.
            coupon = new Gson().fromJson(couponStr, CouponInfos.class);
            if (coupon == null) {
                couponValid = false;
                SPUtils.remove("vip_coupon");
                fetchCoupon();
            } else {
                // An empty endtime becomes "0", which always yields a negative ttl, so such a
                // coupon counts as expired.
                if (StringUtil.isEmpty(coupon.endtime))
                    coupon.endtime = "0";
                // Seconds left, since both sides are in epoch seconds. For example, an endtime 600
                // s ahead gives ttl 600 and keeps the coupon, while any endtime in the past
                // removes it and asks the server.
                long ttl = Long.parseLong(coupon.endtime) - (System.currentTimeMillis() / 1000L);
                if (ttl < 0) {
                    couponValid = false;
                    SPUtils.remove("vip_coupon");
                    fetchCoupon();
                } else {
                    couponValid = true;
                    updateCouponUi();
                }
            }
        }
    }


    /**
     * The span offsets are character positions in the literal: 6–12 covers 《会员协议》 and 13–21 covers
     * 《自动扣款协议》, brackets included, so changing the wording means moving them. LinkMovementMethod
     * is what lets the ClickableSpans receive taps.
     */
    private void setAgreementText(String isSubscribe) {
        if (isSubscribe != null && isSubscribe.equals("1")) {
            String completeText1 = new String("开通前请阅读《会员协议》和《自动扣款协议》");
            SpannableStringBuilder spannableStringBuilderMembership = new SpannableStringBuilder(completeText1);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#BD8DFF"));
            ForegroundColorSpan foregroundColorSpan0 = new ForegroundColorSpan(android.graphics.Color.parseColor("#BD8DFF"));
            spannableStringBuilderMembership.setSpan(membershipSpan, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilderMembership.setSpan(autoPaySpan, 13, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilderMembership.setSpan(foregroundColorSpan, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilderMembership.setSpan(foregroundColorSpan0, 13, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreementTv.setMovementMethod(LinkMovementMethod.getInstance());
            agreementTv.setText(spannableStringBuilderMembership);
        } else {
            String completeText1 = new String("开通前请阅读《会员协议》");
            SpannableStringBuilder spannableStringBuilderMembership = new SpannableStringBuilder(completeText1);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#BD8DFF"));
            spannableStringBuilderMembership.setSpan(membershipSpan, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilderMembership.setSpan(foregroundColorSpan, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreementTv.setMovementMethod(LinkMovementMethod.getInstance());
            agreementTv.setText(spannableStringBuilderMembership);
        }
    }

    /**
     * Opens the membership agreement page in HelpActivity; onAgreementClick opens the same page.
     */
    ClickableSpan membershipSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            String url = "https://agreement.example/newapp/default/#/pages/agreement/agreement?app=AI梦幻相机&abb=示例网络&c=示例网络工作室&type=pic&appid=andaimhxj";
            HelpActivity.startWithTitle(VipCenterActivity.this, "会员协议", url);
        }
    };
    /**
     * Opens the auto-debit agreement page; setAgreementText attaches it only for subscription
     * plans.
     */
    ClickableSpan autoPaySpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            String url = "https://agreement.example/newapp/default/#/pages/autoCost/andord?app=AI梦幻相机&c=示例网络工作室&type=pic&abb=示例网络&appid=andaimhxj";
            HelpActivity.startWithTitle(VipCenterActivity.this, "自动扣款协议", url);
        }
    };

    /**
     * Builds four fixed benefit entries with ids 0–3 for the benefits grid; none of them come from
     * the server.
     */
    private List<TextBean> buildEquityList() {
        List<TextBean> beans = new ArrayList<>();
        beans.add(new TextBean(0, "聊天话术", "全部聊天话术不限制", R.mipmap.icon_equity1));
        beans.add(new TextBean(1, "解锁全部教程", "解锁所有撩妹功能", R.mipmap.icon_equity2));
        beans.add(new TextBean(2, "解锁恋爱键盘", "无限制使用恋爱键盘", R.mipmap.icon_equity3));
        beans.add(new TextBean(3, "解锁表情包", "表情包使用不限制", R.mipmap.icon_equity4));
        return beans;
    }

    /**
     * Subscription plans always go through payByAlipay, whichever method is selected. The first
     * time, a privacy notice is shown and consent is remembered under "alipay_pay_tip". Other
     * plans use the method whose layout is selected.
     */
    private void pay() {
        if (TextUtils.equals("1", isSubscribe)) {
            boolean showAlipayTip = (boolean) SPUtils.get("alipay_pay_tip", false);
            if (showAlipayTip) {
                payByAlipay();
                return;
            }
            Utils.showTip(VipCenterActivity.this, VipCenterActivity.this.getString(R.string.app_name) + "应用中使用支付宝支付功能，为了保障您的账户和资金安全以及支付服务的安全稳定运行，同时为了履行反洗钱、反恐怖融资、反电信网络诈骗等法定义务，支付宝需要收集和使用您的下列个人信息：不可变更设备唯一标识、可变更设备唯一标识、基本设备信息、软件安装列表以及网络信息。为实现网络链路的选择和优化，以提升用户体验，支付宝需要收集和使用网络信息。如需进一步了解支付宝支付功能的隐私政策，请在浏览器打开以下链接进行查看：\n https://opendocs.alipay.com/common/02kiq3", "不同意", "同意", new ItemClickListener() {
                @Override
                public void onItemsClick(int position) {
                    // Position 1 is the second button, "同意" (agree). Declining does nothing and
                    // leaves the flag unset, so the notice appears again next time.
                    if (position == 1) {
                        SPUtils.put("alipay_pay_tip", true);
                        payByAlipay();
                    }
                }
            });
            return;
        }

        if (wxLayout.isSelected()) {
            // payAmount is the amount after the coupon and payPrice the plan price; the coupon id
            // "0" is sent when no coupon is held.
            WxPayManager.getInstance(this).startPay(productId, "1",
                    payAmount, payPrice, 1, VipCenterActivity.this, coupon != null ? coupon.coupoid : "0", productName);
            // The amount is tracked in hundredths through an int cast that truncates toward zero,
            // e.g. 78.0 becomes 7800.
            GravityEngineHelper.trackPayRecord((int) (payAmount * 100), productName, "微信", "Click");
        } else {
            AlipayPayManager.getInstance(this).payWithCoupon(productId, "1",
                    payAmount, payPrice, 1, VipCenterActivity.this, coupon != null ? coupon.coupoid : "0", productName);
            GravityEngineHelper.trackPayRecord((int) (payAmount * 100), productName, "支付宝", "Click");
        }
    }


    /**
     * Bound to the equity_tv view; it shows the benefits dialog rather than navigating back.
     */
    private void onBackClick(View view) {
        showLoadingDialog();
    }

    /**
     * Asks the server for the status of orderNo, using request code "1128" with the uid stored in
     * preferences, serialised by Gson.
     */
    private void queryOrderStatus() {
        String uid = (String) SPUtils.get("xiaomi_uid", "");
        HashMap map = new HashMap<>();
        map.put("out_trade_no", orderNo);
        map.put("uid", uid);
        String orderInfo = new Gson().toJson(map);
        ApiClient.requestChat(this, "1128", orderInfo, new RequestCallback() {
            @Override
            public void onFailed(String info) {
                dismissLoading();
                showText("查询失败，请联系客服!");
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject data = jsonObject.getJSONObject("result");
                    String orderStatus = data.getString("orderStatus");

                    // Only TRADE_SUCCESS acts. It resets the consume count, refreshes VIP state
                    // and posts pay_vip_success on the "refresh" bus, which makes onRefresh run
                    // initAds and finish. Any other status does nothing here.
                    if ("TRADE_SUCCESS".equals(orderStatus)) {
                        dismissLoading();
                        CommonSetting.instance().setConsumeNums(0);
                        RxBus.get().post("refresh", new CouponEvent("pay_vip_success"));
                        VipManager.getInstance(VipCenterActivity.this).update("payVip", null);
                        showText("支付成功!");
                    }
                } catch (JSONException e) {
                    // A reply without the expected result or orderStatus fields is retried after
                    // 1000 ms through MSG_QUERY_ORDER; onDestroy clears any pending retry.
                    handler.sendEmptyMessageDelayed(MSG_QUERY_ORDER, 1000);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Creates one EquityDialog lazily and reuses it on every later call.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new EquityDialog(this);
            loadingDialog.setCanceledOnTouchOutside(true);
        }
        loadingDialog.show();
    }
    EquityDialog loadingDialog;
    /**
     * payPrice is the price sent with the order, payAmount the amount actually charged after any
     * coupon, and couponPrice the coupon's value.
     */
    double payPrice , couponPrice, payAmount;

    private void onWxClick(View view) {
        selectPayType(0);
    }

    /**
     * Subscription payment: sends the plan title, the subscription flag and the original price and
     * quantity as strings, with no coupon id.
     */
    private void payByAlipay() {
        AlipayPayManager.getInstance(this).payMembership(productId,
                "1", payAmount, payPrice, 1,
                productTitle, isSubscribe, String.valueOf(originalPrice), String.valueOf(quantity), VipCenterActivity.this);
    }


    /**
     * On success the list is cached through ChargeManager. On failure, the local "charge.data"
     * file is decrypted with Base64DES and parsed as the list. Both paths post 1000 so binding
     * happens on the handler's thread.
     */
    private void loadChargeList() {
        ChargeProductApi chargeProductApi = new ChargeProductApi(VipCenterActivity.this);
        chargeProductApi.loadChargeProducts("101", new ChargeProductApi.ChargeProductsCallback() {
            @Override
            public void onSuccess(List<ChargeInfoV2> chargeInfos) {
                VipCenterActivity.this.chargeInfos = chargeInfos;
                ChargeManager.getInstance().saveChargeList(chargeInfos);
                handler.sendEmptyMessage(1000);
            }

            @Override
            public void onFailed(String msg) {
                String json = FileUtil.readJson(VipCenterActivity.this, "charge.data");
                String realJson = Base64DES.decrypt(json, "charge");
                Gson gson = new Gson();
                chargeInfos = gson.fromJson(realJson, new TypeToken<List<ChargeInfoV2>>() {
                }.getType());
                handler.sendEmptyMessage(1000);
            }
        });

    }

    ClickableSpan privacySpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            EquityDialog loadingDialog = new EquityDialog(VipCenterActivity.this);
            loadingDialog.setCanceledOnTouchOutside(true);
            loadingDialog.show();
        }
    };

    /**
     * Same path as the system back button.
     */
    private void onCloseClick(View view) {
        handleBack();
    }

    /**
     * Records "ShowCoupou" in preferences and passes the current method to the dialog, 0 for
     * WeChat and 1 otherwise. Reads chargeInfos.get(0), so the plan list must be loaded and
     * non-empty.
     */
    private void showCouponDialog() {
        SPUtils.put("ShowCoupou", true);
        CouponDialog couponDialog = new CouponDialog(this, this, wxLayout.isSelected() ? 0 : 1);
        couponDialog.setCancelable(false);
        couponDialog.setCoupon(coupon);
        couponDialog.setChargeInfo(chargeInfos.get(0));
        couponDialog.setOnDismissListener(dialog -> {
        });
        couponDialog.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemsClick(int position) {
                // Login is required before paying. The dialog's position then becomes the pay
                // type, where 0 means WeChat and anything else Alipay.
                if (!UserProfile.getInstance().isLoggedIn()) {
                    Utils.goLogin(VipCenterActivity.this);
                    return;
                }
                selectPayType(position);
                dismissLoading();
                pay();
            }
        });
        couponDialog.show();
    }

    private void onAgreementClick(View view) {
        String url = "https://agreement.example/newapp/default/#/pages/agreement/agreement?app=AI梦幻相机&abb=示例网络&c=示例网络工作室&type=pic&appid=andaimhxj";
        HelpActivity.startWithTitle(VipCenterActivity.this, "会员协议", url);
    }

    /**
     * 0 selects WeChat and every other value selects Alipay. The selected state of the two layouts
     * is what pay and showCouponDialog read later.
     */
    private void selectPayType(int paytype) {
        if (paytype == 0) {
            wxLayout.setSelected(true);
            wxTagIv.setVisibility(View.VISIBLE);
            alipayLayout.setSelected(false);
            alipayTagIv.setVisibility(View.GONE);
        } else {
            alipayLayout.setSelected(true);
            alipayTagIv.setVisibility(View.VISIBLE);
            wxLayout.setSelected(false);
            wxTagIv.setVisibility(View.GONE);
        }

    }
    /**
     * The VIP end time is stored in epoch seconds. 30*365*24*3600 is 946,080,000 and fits in an
     * int before *1000L makes it 946,080,000,000 ms, about 30 years. Memberships ending further
     * out than that count as lifetime and are blocked from buying again, and the throttle runs
     * only after that check.
     */
    private void onPurchaseClick(View view) {
        String vipEndTimeStr = CommonSetting.instance().getVipEndTime();
        if (!TextUtils.isEmpty(vipEndTimeStr)) {
            long currentTime = System.currentTimeMillis();
            long vipEndTime = Long.parseLong(vipEndTimeStr) * 1000L;
            if (vipEndTime - currentTime > 30 * 365 * 24 * 3600 * 1000L) {
                ToastUtils.showToast(VipCenterActivity.this, "您已经是终身会员,无需重复购买");
                return;
            }
        }
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        purchase();
    }

    /**
     * Bubble sort in place, descending by original price, swapping neighbours when the left one is
     * smaller. For example [30, 98, 58] becomes [98, 30, 58] and then [98, 58, 30] on the first
     * pass. The handler relies on the in-place change and ignores the returned list.
     */
    private static List<ChargeInfoV2> sortByOriginalPrice(List<ChargeInfoV2> items) {
        if (items == null)
            return new ArrayList<>();

        int i, j;
        ChargeInfoV2 temp;
        for (i = 0; i < items.size() - 1; i++) {
            for (j = 1; j < items.size() - i; j++) {
                // Equal prices are never swapped, so plans with the same original price keep their
                // order.
                if (Double.valueOf(items.get(j - 1).getOrginalprice()).compareTo(Double.valueOf(items.get(j).getOrginalprice())) < 0) {
                    temp = items.get(j - 1);
                    items.set(j - 1, items.get(j));
                    items.set(j, temp);
                }
            }

        }
        return items;
    }

    /**
     * Loads payment info, parses its "data" string into Data with Gson, and when data.coupo is
     * non-empty takes the first coupon and updates the coupon UI. Failures are ignored.
     */
    private void fetchCoupon() {
        boolean showCoupou = (boolean) SPUtils.get("ShowCoupou", false);
        PaymentInfoApi paymentInfoApi = new PaymentInfoApi(VipCenterActivity.this);
        paymentInfoApi.loadPaymentInfo(new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String dataString = jsonObject.getString("data");
                    Data data = new Gson().fromJson(dataString, Data.class);
                    if (data != null && data.data != null) {
                        List<CouponInfos> couponInfos = data.coupo;
                        if (couponInfos != null && couponInfos.size() > 0) {
                            coupon = data.coupo.get(0);
                            updateCouponUi();
                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailed(String info) {

            }
        });

    }

    private void onAlipayClick(View view) {
        selectPayType(1);
    }

    /**
     * Finishes straight away once couponValid is true; otherwise it sets couponValid first, so a
     * second back press always leaves.
     */
    private void handleBack() {
        if (couponValid) finish();
        else {
            couponValid = true;
            // VIP users and logged-out users leave at once; others see the coupon dialog.
            if (ChargeManager.getInstance().hasVipStatus() || !UserProfile.getInstance().isLoggedIn()) finish();
            else showCouponDialog();
        }
    }

    /**
     * Copies plan 0 into the shared selection fields, then sets the agreement text, the renewal
     * note, the pay button label and a new adapter whose item clicks go to selectCharge.
     */
    private void bindChargeInfos() {
        if (chargeInfos == null || chargeInfos.size() <= 0) return;
        if (chargeInfos != null && chargeInfos.size() > 0) {
            payAmount = chargeInfos.get(0).getRealprice();
            payPrice = chargeInfos.get(0).getRealprice();
            productId = chargeInfos.get(0).getProductid();
            productName = chargeInfos.get(0).getTitle();
            productTitle = chargeInfos.get(0).getTitle();
            isSubscribe = String.valueOf(chargeInfos.get(0).getIssubscribe());
            originalPrice = chargeInfos.get(0).getOrginalprice();
            quantity = chargeInfos.get(0).getQuantity();
        }
        setAgreementText(isSubscribe);
        if (isSubscribe != null && isSubscribe.equals("1")) {
            descTv.setVisibility(View.VISIBLE);
            // For example, originalPrice 98.0 and quantity 12 give "到期后以98.0元续费，会员延长12个月".
            descTv.setText("到期后以" + originalPrice + "元续费，会员延长" + quantity + "个月");
        } else {
            descTv.setVisibility(View.GONE);
        }
        payView.setText("确认协议并支付￥" + chargeInfos.get(0).getRealprice());
        vipAdapter = new VipPriceAdapter(this);
        vipAdapter.setItems(chargeInfos);
        vipGridView.setAdapter(vipAdapter);

        vipGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectCharge(position);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void updateCouponUi() {
        if (ChargeManager.getInstance().hasVipStatus()) {
            getCouponLayout.setVisibility(View.GONE);
            return;
        }
        ChargeInfoV2 chargeInfo = chargeInfos.get(0);
        String payAmounsouans = String.valueOf(chargeInfo.getRealprice());
        if (coupon != null) {
            // The coupon's price string is subtracted as a BigDecimal; for example realprice 98.0
            // and price "20" give "78", which is later parsed back into payAmount.
            payAmounsouans = new BigDecimal(chargeInfo.getRealprice()).subtract(new BigDecimal(coupon.price)).toPlainString();
        }
        if (StringUtil.isEmpty(coupon.endtime))
            coupon.endtime = "0";

        long ttl = Long.parseLong(coupon.endtime) - (System.currentTimeMillis() / 1000L);
        if (ttl < 0) {
            getCouponLayout.setVisibility(View.GONE);
        } else {
            couponPrice = Double.parseDouble(coupon.price);
            if (selectedIndex == 0) {

                payAmount = Double.parseDouble(payAmounsouans);
                payPrice = chargeInfo.getRealprice();
                couponApplied=true;
                payView.setText("确认协议并支付￥" + payAmount);
            }else {
                couponApplied=false;
            }

            if (StringUtil.isEmpty(coupon.endtime))
                coupon.endtime = "0";
            if (StringUtil.isEmpty(coupon.start_time))
                coupon.start_time = "0";
            // This is the difference between endtime and start_time in epoch seconds. 3600 and
            // 86400 are an hour and a day in seconds, and only a span of a day or more turns on
            // the day field; for example 7200 shows hours, minutes and seconds.
            long validHours = Long.parseLong(coupon.endtime) - Long.parseLong(coupon.start_time);
            cn.iwgang.countdownview.DynamicConfig.Builder builder = new cn.iwgang.countdownview.DynamicConfig.Builder();
            if (validHours < 3600) {
                builder.setShowDay(false).setShowHour(true).setShowMinute(true).setShowSecond(true).setShowMillisecond(false);

            } else if (validHours < 86400) {
                builder.setShowDay(false).setShowHour(true).setShowMinute(true).setShowSecond(true).setShowMillisecond(false);
            } else {
                builder.setShowDay(true).setShowHour(true).setShowMinute(true).setShowSecond(true).setShowMillisecond(false);
            }
            builder.build();
        }
    }

    /**
     * Called at the end of initViews, after every view it touches has been looked up.
     */
    public void bindListeners() {
        findViewById(R.id.equity_tv).setOnClickListener((view -> { onBackClick(view); }));
        agreeIv.setOnClickListener((view -> { onAgreeClick(view); }));
        payView.setOnClickListener((view -> { onPurchaseClick(view); }));
        agreementTv.setOnClickListener((view -> { onAgreementClick(view); }));
        backIv.setOnClickListener((view -> { onCloseClick(view); }));
        wxLayout.setOnClickListener((view -> { onWxClick(view); }));
        alipayLayout.setOnClickListener((view -> { onAlipayClick(view); }));
    }

    /**
     * Copies the chosen plan into the shared fields, updates the renewal note and agreement text,
     * reprices, and marks the position on the adapter.
     */
    public void selectCharge(int position) {
        payAmount = chargeInfos.get(position).getRealprice();
        payPrice = chargeInfos.get(position).getRealprice();
        productId = chargeInfos.get(position).getProductid();
        productName = chargeInfos.get(position).getTitle();
        productTitle = chargeInfos.get(position).getTitle();
        isSubscribe = String.valueOf(chargeInfos.get(position).getIssubscribe());
        originalPrice = chargeInfos.get(position).getOrginalprice();
        quantity = chargeInfos.get(position).getQuantity();

        if (isSubscribe != null && isSubscribe.equals("1")) {
            descTv.setVisibility(View.VISIBLE);
            descTv.setText("到期后以" + originalPrice + "元续费，会员延长" + quantity + "个月");
        } else {
            descTv.setVisibility(View.GONE);
        }
        //自动续费
        setAgreementText(isSubscribe);

        // Position 0 is the coupon slot. payPrice becomes the first plan's original price and
        // payAmount its real price minus coupon.price when a coupon is held. Other positions pay
        // their real price with no coupon.
        if (position == 0) {
            payPrice = chargeInfos.get(0).getOrginalprice();
            payAmount = chargeInfos.get(selectedIndex).getRealprice();
            if (coupon != null) {
                payAmount = Double.parseDouble(new BigDecimal(chargeInfos.get(selectedIndex).getRealprice()).subtract(new BigDecimal(coupon.price)).toPlainString());
            }
            couponApplied=true;
        }else {
            couponApplied=false;
        }

        payView.setText("确认协议并支付￥" + payAmount);
        // Stores the chosen position on the adapter and redraws the grid.
        vipAdapter.selectedPosition = position;
        vipAdapter.notifyDataSetChanged();
    }


    /**
     * Runs in order: login check, then agreement, then pay. Logged-out users are sent to login
     * instead.
     */
    public void purchase() {
        if (UserProfile.getInstance().isLoggedIn()) {
            if (!agreed) {
                VipAgreementDialog dialog = new VipAgreementDialog(this);
                dialog.setCallbackListener(new PermissionCallback() {
                    @Override
                    public void onAgree() {
                        // Accepting the dialog also ticks the checkbox, so later purchases skip
                        // the dialog.
                        agreeIv.setImageResource(R.mipmap.icon_choice_purple);
                        agreed = true;
                        pay();
                    }
                });
                dialog.show();
            } else {
                pay();
            }
        } else {
            Utils.goLogin(this);
        }

    }


    @Override
    public void onBackPressed() {
        // Routed through handleBack so the one-time coupon offer also applies to the system back
        // button.
        handleBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending messages, including a delayed order retry, so none runs after destroy.
        // The unregister pairs with the register in initViews.
        handler.removeCallbacksAndMessages(null);
        RxBus.get().unregister(this);
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {@Tag("refresh")}
    )
    public void onRefresh(CouponEvent event) {
        String type = event.type;
        if (type.equals("coupon_get")) {
            updateCouponUi();

        } else if (type.equals("userinfo")) {

        } else if (type.equals("pay_vip_success")) {
            initAds();
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_center;
    }

    @Override
    protected void initViews() {
        descTv = findViewById(R.id.tv_desc);
        scrollView = findViewById(R.id.scrollview);
        scrollView = findViewById(R.id.scrollview);
        equityGridView =  findViewById(R.id.m_equity_gv);
        vipGridView =  findViewById(R.id.m_vip_gv);
        getCouponLayout =  findViewById(R.id.m_get_coupon_ll);
        couponPriceTv =  findViewById(R.id.m_coupon_price_tv);
        tipTv =  findViewById(R.id.m_tip_tv);
        payView =  findViewById(R.id.pay_gv);
        agreementTv =  findViewById(R.id.membership_agreement_tv);
        agreeIv =  findViewById(R.id.m_agree_iv);
        backIv =  findViewById(R.id.m_back_iv);
        wxLayout =  findViewById(R.id.m_wx_ll);
        alipayLayout =  findViewById(R.id.m_alipay_ll);
        wxTagIv =  findViewById(R.id.iv_wx_tag);
        alipayTagIv =  findViewById(R.id.iv_alipay_tag);
        wxLayout.setSelected(true);
        setupImmersiveBar(backIv, true);
        // Registered here and unregistered in onDestroy; onRefresh only receives events in
        // between.
        RxBus.get().register(this);
        couponPrice=0;

        // Runs after every view is looked up, because its result binds those views through the
        // handler.
        loadChargeList();
        VipManager.getInstance(VipCenterActivity.this).update("", null);

        // Any failure while setting up the animation is only logged, and the rest of the setup
        // continues.
        try {
            PAGImageView pagimage = findViewById(R.id.pag_view);
            int realWidth = com.dmcbig.mediapicker.utils.ScreenUtils.getScreenWidth(this);
            LinearLayout.LayoutParams recyclerViewLayoutParams = (LinearLayout.LayoutParams) pagimage.getLayoutParams();
            recyclerViewLayoutParams.width = realWidth;
            // The height is the screen width times 1.1111112, e.g. 1080 px wide gives 1200 px
            // tall.
            recyclerViewLayoutParams.height = (int) (realWidth * 1.1111112f);
            pagimage.setLayoutParams(recyclerViewLayoutParams);
            pagimage.setPath("assets://vip.pag");
            // -1 loops the animation forever
            pagimage.setRepeatCount(-1);
            pagimage.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String spannableTipText = new String("1、开通会员后不支持退款，请试用满意后再购买。(虚拟产品不支持退款，详情请查看《消费者权益保护法》)\n" +
                        "2、若开通会员后10分钟内会员仍然没有到账，请跳转我的界面刷新会员或联系客服。\n" +
                        "3、会员时长中,1个月=30天。\n" +
                        "4、如有其他疑问，请联系客服"
        );
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannableTipText);
        // These offsets are fixed character positions in spannableTipText, so editing the text
        // moves what they cover. Range 54–64 gets bold, the accent colour and the
        // consumerRightsSpan link.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getColor(R.color.c_BD8DFF)), 23, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 54, 64, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 76, 80, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(consumerRightsSpan, 54, 64, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getColor( R.color.c_BD8DFF )),54, 64, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getColor( R.color.c_BD8DFF )),76, 80, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipTv.setMovementMethod(LinkMovementMethod.getInstance());
        tipTv.setText(spannableStringBuilder);

        equityAdapter = new EquityAdapter(this);
        equityAdapter.setBeans(buildEquityList());
        equityGridView.setAdapter(equityAdapter);

        // The same 30-year rule as onPurchaseClick greys the pay button for lifetime members.
        String vipEndTimeStr = CommonSetting.instance().getVipEndTime();
        if (!TextUtils.isEmpty(vipEndTimeStr)) {
            long currentTime = System.currentTimeMillis();
            long vipEndTime = Long.parseLong(vipEndTimeStr) * 1000L;
            if (vipEndTime - currentTime > 30 * 365 * 24 * 3600 * 1000L) {
                payView.setStartColor(getResources().getColor(R.color.grey_color));
                payView.setEndColor(getResources().getColor(R.color.grey_color));
            }
        }
        bindListeners();

    }
    /**
     * Shows the statute text in a ConfirmDialog whose single button has a null listener.
     */
    ClickableSpan consumerRightsSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            ConfirmDialog confirmDialog = new ConfirmDialog(VipCenterActivity.this);
            confirmDialog.setTitleText("消费者权益保护法");
           String content =  "第二十五条 经营者采用网络、电视、电话、邮购等方式销售商品，消费者有权自收到商品之日起七日内退货，且无需说明理由，但下列商品除外：\n（一）消费者定作的；\n（二）鲜活易腐的；\n（三）在线下载或者消费者拆封的音像制品、计算机软件等数字化商品；\n（四）交付的报纸、期刊。";
            confirmDialog.setMessage(content);
            confirmDialog.setPositiveButton("知道了", R.drawable.bg_tip, R.color.white,null);
            confirmDialog.show();
        }
    };




}
