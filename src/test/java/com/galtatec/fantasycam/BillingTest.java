/*
 * Runs the VIP, points, bills and recharge screens end to end against one local backend per class.
 * Each test first goes through mineLoggedIn with its own phone number, so the server-side state
 * for each user (coupon, points, bills, VIP) stays separate. The tests then press buttons, advance
 * time through AppHost, and read screens through texts, which gathers visible text. When a test
 * returns to an earlier screen, it resets host.top, because AppHost follows newly started
 * activities from whatever is on top.
 */
package com.galtatec.fantasycam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galtatec.baseutils.widget.GradientView;
import com.galtatec.fantasycam.aiui.activity.RechargeActivity;
import com.galtatec.fantasycam.aiui.activity.ScoreActivity;
import com.galtatec.fantasycam.aiui.activity.SplashActivity;
import com.galtatec.fantasycam.aiui.activity.mine.BillsActivity;
import com.galtatec.fantasycam.aiui.activity.mine.HelpActivity;
import com.galtatec.fantasycam.aiui.activity.mine.VipCenterActivity;
import com.galtatec.fantasycam.aiui.dialog.CouponDialog;
import com.galtatec.fantasycam.manager.AuthManager;
import com.galtatec.fantasycam.manager.LoginManager;
import com.galtatec.fantasycam.network.AuthCodeSender;
import com.galtatec.fantasycam.network.RightsApi;
import com.galtatec.fantasycam.network.WxPaymentService;
import com.galtatec.fantasycam.network.interfaces.RequestCallback;
import com.galtatec.fantasycam.utils.CommonSetting;

import backend.LocalBackend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

/** VIP center, points, recharge and bills, run against the local backend as a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        // start(0) returns the port in use, and the app reads its server from this property.
        System.setProperty("fantasycam.server", "http://127.0.0.1:" + LocalBackend.start(0));
    }

    @AfterClass
    public static void stopBackend() {
        LocalBackend.stop();
    }

    @Test
    public void vipCenterListsTheServersPlansAppliesTheCouponAndPayingEndsUnpaid() {
        AppHost host = new AppHost();
        // The phone number is used by this test only, so the user is new and still holds the
        // new-user coupon.
        Activity main = mineLoggedIn(host, "13800000001");
        main.findViewById(R.id.m_charge_iv).performClick();
        Activity vip = host.run(Duration.ofSeconds(3));
        assertTrue(vip instanceof VipCenterActivity);
        String shown = texts(vip.getWindow().getDecorView());
        // shown is passed as the failure message, so a failing run prints the whole visible text.
        assertTrue(shown, shown.contains("年度会员") && shown.contains("98") && shown.contains("月度会员") && shown.contains("原价30"));
        // The new user's 5 yuan coupon comes off the first plan (highest original price) only.
        GradientView pay = vip.findViewById(R.id.pay_gv);
        // The first plan's 98 minus the 5 yuan coupon gives 93.0.
        assertEquals("确认协议并支付￥93.0", pay.getText());
        ((VipCenterActivity) vip).selectCharge(1);
        // The second plan shows its price of 18.0 with no discount.
        assertEquals("确认协议并支付￥18.0", pay.getText());
        ((VipCenterActivity) vip).selectCharge(0);
        // Selecting plan 0 again brings the discount back, so the price is recalculated from the
        // selected plan each time.
        assertEquals("确认协议并支付￥93.0", pay.getText());

        vip.findViewById(R.id.membership_agreement_tv).performClick();
        assertTrue(host.run(Duration.ofSeconds(1)) instanceof HelpActivity);
        // The help page is closed and top is set back by hand, because the next run follows from
        // host.top.
        host.top.finish();
        host.top = vip;

        pay.performClick();
        host.run(Duration.ofSeconds(1));
        // The first pay tap opens a confirmation dialog; its sure button starts the WeChat path,
        // which can't finish under the test and ends in the toast below.
        ShadowDialog.getLatestDialog().findViewById(R.id.m_sure_tv).performClick();
        host.run(Duration.ofSeconds(3));
        assertEquals("微信支付未完成", ShadowToast.getTextOfLatestToast());
        // The Alipay path is cancelled, and the check that follows proves that neither payment
        // turned VIP on.
        vip.findViewById(R.id.m_alipay_ll).performClick();
        pay.performClick();
        host.run(Duration.ofSeconds(3));
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertNotEquals("1", CommonSetting.instance().getVipStatus());

        // Leaving without a coupon in hand offers the coupon once; the next back press leaves.
        vip.onBackPressed();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof CouponDialog && offer.isShowing());
        offer.findViewById(R.id.iv_close).performClick();
        vip.onBackPressed();
        assertTrue(vip.isFinishing());
        // Setting top back to main lets openMenu follow from the Mine screen.
        host.top = main;

        Activity bills = openMenu(host, main, "订单中心");
        assertTrue(bills instanceof BillsActivity);
        // A new user has no bills, so the empty view is shown.
        assertEquals(View.VISIBLE, bills.findViewById(R.id.m_empty_ll).getVisibility());
    }

    @Test
    public void pointsShowTheServersBalanceAndRecordsAfterAGenerationDeductedOne() {
        AppHost host = new AppHost();
        Activity main = mineLoggedIn(host, "13800000002");
        // The callbacks are empty because only the server's record of the deduction matters; the
        // run that follows lets the reply arrive.
        AuthManager.getInstance().sendFunctionRequest(main, 1001, new RightsApi.RightsCallback() {
            @Override
            public void onSuccess2(String content) {
            }

            @Override
            public void onFail(String msg) {
            }
        });
        host.run(Duration.ofSeconds(2));
        main.findViewById(R.id.rl_coins).performClick();
        Activity score = host.run(Duration.ofSeconds(3));
        assertTrue(score instanceof ScoreActivity);
        // The balance is read from the server after the deduction request.
        assertEquals("24积分", ((TextView) score.findViewById(R.id.tv_score_count)).getText().toString());
        // The records load asynchronously, so the test waits for them instead of asserting at
        // once.
        await(host, () -> texts(score.getWindow().getDecorView()).contains("新人礼包"));
        ((androidx.viewpager2.widget.ViewPager2) score.findViewById(R.id.viewpager)).setCurrentItem(1);
        await(host, () -> texts(score.getWindow().getDecorView()).contains("智能抠图"));
        // The second page lists the deduction as "-2".
        assertTrue(texts(score.getWindow().getDecorView()).contains("-2"));

        // Buying points is for members; others are sent to the VIP center.
        score.findViewById(R.id.tv_core_buy).performClick();
        // This user isn't a member, so the buy button leads to the VIP center.
        assertTrue(host.run(Duration.ofSeconds(1)) instanceof VipCenterActivity);
    }

    @Test
    public void aPaymentTheServerRecordsTurnsVipOnListsTheBillAndOpensRecharge() {
        AppHost host = new AppHost();
        Activity main = mineLoggedIn(host, "13800000003");
        // A one-element array lets the anonymous callback write the order number back to the test.
        String[] order = new String[1];
        // The order is created on the backend through the app's own service, and the callback only
        // keeps the out trade number.
        new WxPaymentService(main).createWxOrder(new WxPaymentService.WxPayCallback() {
            @Override
            public void onFailed(String err) {
            }

            @Override
            public void onWxOrderCreated(String partnerId, String prepayId, String nonceStr, String timestamp, String packageValue, String outTradeNo, String sign) {
                order[0] = outTradeNo;
            }
        }, 98, 198, "1", "vip_year", "0");
        host.run(Duration.ofSeconds(2));
        // recordPayment marks that order as paid on the backend and returns true when it knows the
        // order.
        assertTrue(LocalBackend.recordPayment(order[0]));

        // The refresh button reads VIP status from the server again, and after three seconds it
        // must be "1".
        main.findViewById(R.id.refresh_vip_tv).performClick();
        host.run(Duration.ofSeconds(3));
        assertEquals("1", CommonSetting.instance().getVipStatus());

        Activity bills = openMenu(host, main, "订单中心");
        // The order number is awaited because the bill list loads after the screen opens.
        await(host, () -> texts(bills.getWindow().getDecorView()).contains(order[0]));
        String listed = texts(bills.getWindow().getDecorView());
        // The plan price 98 is listed as "98.00元".
        assertTrue(listed, listed.contains("年度会员") && listed.contains("98.00元") && listed.contains(order[0]));
        bills.finish();
        // The bills screen is closed and top is reset, so the next click starts from main.
        host.top = main;

        main.findViewById(R.id.rl_coins).performClick();
        Activity score = host.run(Duration.ofSeconds(3));
        score.findViewById(R.id.tv_core_buy).performClick();
        // Now that the user is a member, the same buy button opens recharge instead of the VIP
        // center.
        Activity recharge = host.run(Duration.ofSeconds(3));
        assertTrue(recharge instanceof RechargeActivity);
        String packs = texts(recharge.getWindow().getDecorView());
        assertTrue(packs, packs.contains("100积分") && packs.contains("500积分"));
        // The agreement box is ticked before paying, and the WeChat attempt again ends unfinished.
        recharge.findViewById(R.id.m_agree_iv).performClick();
        recharge.findViewById(R.id.pay_gv).performClick();
        host.run(Duration.ofSeconds(3));
        assertEquals("微信支付未完成", ShadowToast.getTextOfLatestToast());
    }

    /** First launch, consent, the app's SMS login (10001 code, 10002 login), then the Mine tab. */
    static Activity mineLoggedIn(AppHost host, String phone) {
        Activity screen = host.launch(SplashActivity.class);
        // The consent button on the first launch, after which three seconds take the app to
        // MainActivity.
        screen.findViewById(R.id.m_sure_tv).performClick();
        Activity main = host.run(Duration.ofSeconds(3));
        // The SMS login is sent only from the code callback, so it runs after a code exists;
        // failures on either step are ignored.
        new AuthCodeSender(main).sendAuthCode(new RequestCallback() {
            @Override
            public void onSuccess(String code) {
                LoginManager.getInstance(main).sendSmsCode(phone, new LoginManager.LoginCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailed(String error) {
                    }
                });
            }

            @Override
            public void onFailed(String msg) {
            }
        }, phone);
        host.run(Duration.ofSeconds(3));
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3);
        return host.run(Duration.ofSeconds(2));
    }

    static Activity openMenu(AppHost host, Activity main, String item) {
        ListView menu = main.findViewById(R.id.m_type_lv);
        // Only rows that are currently laid out are searched, and every row whose text matches is
        // clicked, with position and id both set to its index.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (texts(menu.getChildAt(i)).contains(item)) {
                menu.performItemClick(menu.getChildAt(i), i, i);
            }
        }
        // Three seconds let the chosen screen open, and the new top is returned.
        return host.run(Duration.ofSeconds(3));
    }

    /** Lets the app run until done holds (server replies arrive on other threads), for at most 10 s. */
    static void await(AppHost host, java.util.function.BooleanSupplier done) {
        // Each one-second run takes ten 20 ms real pauses, so 50 tries give about 10 s of real
        // waiting and 50 s of looper time.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            host.run(Duration.ofSeconds(1));
        }
        // The final check turns a timeout into a test failure.
        assertTrue(done.getAsBoolean());
    }

    static String texts(View view) {
        // A view that is invisible or gone contributes nothing, and neither do its children, so
        // only text a user could see is collected.
        if (view.getVisibility() != View.VISIBLE) return "";
        // The text of each TextView is followed by a newline, collected depth first, so separate
        // labels don't run together in contains checks.
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
