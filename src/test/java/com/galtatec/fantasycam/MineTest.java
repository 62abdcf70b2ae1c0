/*
 * Exercises the mine tab and the account flows through Robolectric against the local backend.
 * These cover SMS login, the logged-out menu, name editing, logout, unregistering and a VIP bought
 * on the server. The backend URL is published once per class. Before each test, the backend is
 * stopped, pending replies are delivered, the backend is restarted and the profile is cleared.
 * Login codes are read back from LocalBackend.smsCode, so tests type exactly what the server
 * issued. Waiting goes through until, which runs the host in 500 ms steps and fails after 50 of
 * them.
 */
package com.galtatec.fantasycam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.galtatec.fantasycam.aiui.activity.MainActivity;
import com.galtatec.fantasycam.aiui.activity.SplashActivity;
import com.galtatec.fantasycam.aiui.activity.mine.AboutActivity;
import com.galtatec.fantasycam.aiui.activity.mine.BillsActivity;
import com.galtatec.fantasycam.aiui.activity.mine.MobileLoginActivity;
import com.galtatec.fantasycam.aiui.activity.mine.PreLoginActivity;
import com.galtatec.fantasycam.aiui.activity.mine.SetActivity;
import com.galtatec.fantasycam.aiui.activity.mine.UnregisterActivity;
import com.galtatec.fantasycam.aiui.activity.mine.UserInfoActivity;
import com.galtatec.fantasycam.manager.UserProfile;
import com.galtatec.fantasycam.utils.CommonSetting;

import backend.LocalBackend;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

/** Mine tab, SMS login, user info, logout and unregister against the local backend. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private final AppHost host = new AppHost();

    private static int port;

    @BeforeClass
    public static void startBackend() throws IOException {
        port = LocalBackend.start(0);
        System.setProperty("fantasycam.server", "http://127.0.0.1:" + port);
    }

    /**
     * A fresh backend for each test: the screens of earlier tests stay subscribed to the app's
     * event bus and would otherwise reload the last test's user from it. Replies still on their
     * way from the previous test land first; then the profile is cleared.
     */
    @Before
    public void freshBackendAndLoggedOut() throws IOException, InterruptedException {
        LocalBackend.stop();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        LocalBackend.start(port);
        UserProfile.getInstance().clear();
    }

    @AfterClass
    public static void stopBackend() {
        LocalBackend.stop();
        // Cleared so this class's server URL does not outlive it.
        System.clearProperty("fantasycam.server");
    }

    @Test
    public void smsLoginShowsTheUserOnMine() {
        Activity main = mine();
        // 请登录 is the name the mine tab shows while nobody is signed in.
        assertEquals("请登录", text(main, R.id.m_name_tv));
        main.findViewById(R.id.m_userinfo_ll).performClick();
        // Tapping the user area while logged out opens PreLoginActivity, and its sign_other_btn
        // then leads to the SMS screen.
        assertTrue(host.run(Duration.ofSeconds(1)) instanceof PreLoginActivity);
        host.top.findViewById(R.id.sign_other_btn).performClick();
        assertTrue(host.run(Duration.ofSeconds(1)) instanceof MobileLoginActivity);

        smsLogin(host.top, "13800001111");
        // The ID line changes only once the login has reached the mine screen, so the wait is on
        // the screen rather than on the profile alone.
        until(() -> text(main, R.id.m_userinfo_tv).equals("ID：" + UserProfile.userId));
        assertEquals(UserProfile.getInstance().name, text(main, R.id.m_name_tv));
        assertEquals(View.VISIBLE, main.findViewById(R.id.refresh_vip_tv).getVisibility());
        assertTrue(UserProfile.getInstance().name.startsWith("用户"));
        // A new account is not a VIP (-1), and the exact score expected from the local backend is
        // 26.
        assertEquals("-1", CommonSetting.instance().getVipStatus());
        assertEquals(6 + 20, CommonSetting.instance().getScoreNumber());
    }

    @Test
    public void loggedOutMineMenuOpensWhatTheCodeDispatchesAndLoginForTheRest() {
        Activity main = mine();
        ListView menu = main.findViewById(R.id.m_type_lv);
        // The expected screen for each menu row in order while logged out. The rows that need an
        // account open PreLoginActivity.
        Class<?>[] opens = {PreLoginActivity.class, BillsActivity.class, PreLoginActivity.class, AboutActivity.class,
                SetActivity.class, PreLoginActivity.class};
        for (int row = 0; row < opens.length; row++) {
            // Clicks by position with a null view, the id set equal to the position.
            menu.performItemClick(null, row, row);
            assertEquals(opens[row].getName(), shadowOf(main.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
        // The coins area also requires an account.
        main.findViewById(R.id.rl_coins).performClick();
        assertEquals(PreLoginActivity.class.getName(), shadowOf(main.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginRefusesAnEmptyPhoneAndAWrongCodeAndTellsAFirstLoginFromARepeatedOne() throws Exception {
        Activity login = host.launch(MobileLoginActivity.class);
        // Both the code button and the login button check for a phone number before doing anything
        // else.
        login.findViewById(R.id.m_code_tv).performClick();
        assertEquals("请输入手机号!", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.m_login_tv).performClick();
        assertEquals("请输入手机号!", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.m_phone_et)).setText("13800002222");
        login.findViewById(R.id.m_code_tv).performClick();
        // Waits until the backend has issued a real code for this phone, so the typed 0000 is
        // tested against an actual request.
        until(() -> LocalBackend.smsCode("13800002222") != null);
        ((EditText) login.findViewById(R.id.m_code_et)).setText("0000");
        // Ticked as in every login here, so the refusal that follows depends only on the code.
        login.findViewById(R.id.m_choice_iv).performClick();
        login.findViewById(R.id.m_login_tv).performClick();
        host.run(Duration.ofSeconds(1));
        assertEquals("验证码不正确!", ShadowToast.getTextOfLatestToast());
        // After the wrong code, the screen stays open and nobody is signed in.
        assertFalse(login.isFinishing());
        assertFalse(UserProfile.getInstance().isLoggedIn());

        ((EditText) login.findViewById(R.id.m_code_et)).setText(String.valueOf(LocalBackend.smsCode("13800002222")));
        login.findViewById(R.id.m_login_tv).performClick();
        until(login::isFinishing);
        // pendingFlag is set by the first login of a new phone. The later assertion shows it is
        // clear after the same phone logs in again.
        assertTrue(UserProfile.getInstance().pendingFlag);
        Thread.sleep(800); // the code button ignores a second tap within 800 ms
        smsLogin(host.launch(MobileLoginActivity.class), "13800002222");
        assertFalse(UserProfile.getInstance().pendingFlag);
    }

    @Test
    public void oneTapQqAndWeChatSignInEndInTheirFailurePaths() {
        Activity login = host.launch(MobileLoginActivity.class);
        // The screen tries a one-tap login when it opens, and that attempt fails with this toast.
        assertEquals("一键登录失败请使用其他登录方式", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.m_choice_iv).performClick();
        login.findViewById(R.id.qq).performClick();
        host.run(Duration.ofSeconds(1));
        // No QQ app is present, so the QQ path ends in its install prompt.
        assertEquals("请先安装QQ！", ShadowToast.getTextOfLatestToast());

        // WeChat from the SMS screen goes through PreLoginActivity. Its WeChat button shows the
        // install prompt and finishes that screen.
        login.findViewById(R.id.wx).performClick();
        Activity preLogin = host.run(Duration.ofSeconds(1));
        assertTrue(preLogin instanceof PreLoginActivity);
        preLogin.findViewById(R.id.m_choice_iv).performClick();
        preLogin.findViewById(R.id.sign_weixin_btn).performClick();
        host.run(Duration.ofSeconds(1));
        assertEquals("请先安装微信！", ShadowToast.getTextOfLatestToast());
        assertTrue(preLogin.isFinishing());
        assertFalse(UserProfile.getInstance().isLoggedIn());
    }

    @Test
    public void anEditedNameIsSavedOnTheServerAndShownOnMineAndOnReopening() {
        Activity main = loggedInMine("13800003333");
        // Launched directly while the mine screen is still alive, so the mine screen can pick up
        // the saved name.
        Activity info = host.launch(UserInfoActivity.class);
        ((EditText) info.findViewById(R.id.m_username_et)).setText("小明");
        info.findViewById(R.id.save_tv).performClick();
        until(info::isFinishing);
        until(() -> text(main, R.id.m_name_tv).equals("小明"));
        // A newly launched UserInfoActivity must read the saved name back.
        assertEquals("小明", text(host.launch(UserInfoActivity.class), R.id.m_username_et));
    }

    @Test
    public void logoutInSettingsClearsTheProfileAndMineShowsLoggedOut() {
        Activity main = loggedInMine("13800004444");
        Activity set = settings(main);
        set.findViewById(R.id.m_out_login_tv).performClick();
        // Logout finishes settings at once and clears the phone and VIP status locally. The
        // account itself stays on the server.
        assertTrue(set.isFinishing());
        assertFalse(UserProfile.getInstance().isLoggedIn());
        assertEquals("", UserProfile.getInstance().telephone);
        assertEquals("-1", CommonSetting.instance().getVipStatus());
        assertTrue(LocalBackend.hasUser("13800004444"));
        until(() -> text(main, R.id.m_name_tv).equals("请登录"));
        // Two more seconds of looper time confirm that no late reply signs the user back in on the
        // mine screen.
        host.run(Duration.ofSeconds(2));
        assertEquals("请登录", text(main, R.id.m_name_tv));
        assertFalse(UserProfile.getInstance().isLoggedIn());
    }

    @Test
    public void unregisteringDeletesTheAccountOnTheServerAndLogsOut() {
        Activity main = loggedInMine("13800005555");
        settings(main).findViewById(R.id.m_unregister_ll).performClick();
        Activity unregister = host.run(Duration.ofSeconds(1));
        assertTrue(unregister instanceof UnregisterActivity);
        unregister.findViewById(R.id.confirm).performClick();
        // The positive button of the confirmation dialog is what carries out the unregister.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(unregister::isFinishing);
        assertFalse(LocalBackend.hasUser("13800005555"));
        until(() -> text(main, R.id.m_name_tv).equals("请登录"));
    }

    @Test
    public void aVipBoughtOnTheServerShowsOnMineWithItsEndDateAfterARestart() throws Exception {
        loggedInMine("13800006666");
        // Creates a vip_month payment order directly over HTTP, posting the signed-in user's
        // userid and sid as the request body.
        URL url = new URL(System.getProperty("fantasycam.server") + "/biz/pay/c=10401&v=9.0&a=andaimhxj&t=1");
        HttpURLConnection order = (HttpURLConnection) url.openConnection();
        order.setDoOutput(true);
        order.getOutputStream().write(("{\"userid\":\"" + UserProfile.userId + "\",\"sid\":\"" + UserProfile.sid
                + "\",\"param\":{\"productid\":\"vip_month\"}}").getBytes(StandardCharsets.UTF_8));
        String reply = new String(order.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Marks the order's outtradeno as paid on the backend. A true result means the backend
        // knew that order.
        assertTrue(LocalBackend.recordPayment(new JSONObject(reply).getJSONObject("data").getString("outtradeno")));

        // A second host relaunches the app from the splash screen, so the VIP state on mine has to
        // come from the server.
        AppHost restart = new AppHost();
        restart.launch(SplashActivity.class);
        Activity main = restart.run(Duration.ofSeconds(3));
        main.findViewById(R.id.m_mine_ll).performClick();
        // The expected end is now plus 30 days (30 × 86,400,000 ms) in yyyy-MM-dd, followed by 到期
        // on the screen.
        String end = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30 * 86400_000L));
        // Up to 50 × 500 ms of the new host's time for the rights reply to arrive.
        for (int i = 0; i < 50 && !text(main, R.id.m_vip_time_tv).equals(end + "到期"); i++) {
            restart.run(Duration.ofMillis(500));
        }
        assertEquals(end + "到期", text(main, R.id.m_vip_time_tv));
        assertEquals("1", CommonSetting.instance().getVipStatus());
    }

    private Activity loggedInMine(String phone) {
        Activity main = mine();
        main.findViewById(R.id.m_userinfo_ll).performClick();
        // Pre-login, then its other-sign-in button, as in smsLoginShowsTheUserOnMine.
        host.run(Duration.ofSeconds(1)).findViewById(R.id.sign_other_btn).performClick();
        smsLogin(host.run(Duration.ofSeconds(1)), phone);
        // Waits on both the profile and the screen, because they are updated separately.
        until(() -> UserProfile.getInstance().isLoggedIn() && !text(main, R.id.m_name_tv).equals("请登录"));
        return main;
    }

    /** Mine's menu entry 设置 (the fifth row). */
    private Activity settings(Activity main) {
        ListView menu = main.findViewById(R.id.m_type_lv);
        // Row index 4 with id 4, clicked by position as in the menu test.
        menu.performItemClick(null, 4, 4);
        Activity set = host.run(Duration.ofSeconds(1));
        assertTrue(set instanceof SetActivity);
        return set;
    }

    private Activity mine() {
        host.launch(SplashActivity.class).findViewById(R.id.m_sure_tv).performClick();
        Activity main = host.run(Duration.ofSeconds(3));
        assertTrue(main instanceof MainActivity);
        main.findViewById(R.id.m_mine_ll).performClick();
        host.run(Duration.ofSeconds(1));
        return main;
    }

    /** Types the phone, asks for the code, types the code the server sent, agrees and logs in. */
    private void smsLogin(Activity login, String phone) {
        ((EditText) login.findViewById(R.id.m_phone_et)).setText(phone);
        login.findViewById(R.id.m_code_tv).performClick();
        until(() -> LocalBackend.smsCode(phone) != null);
        // The extra second lets the screen handle the code reply before the code field is filled
        // in.
        host.run(Duration.ofSeconds(1));
        ((EditText) login.findViewById(R.id.m_code_et)).setText(String.valueOf(LocalBackend.smsCode(phone)));
        login.findViewById(R.id.m_choice_iv).performClick();
        login.findViewById(R.id.m_login_tv).performClick();
        until(login::isFinishing);
    }

    private static String text(Activity activity, int id) {
        // EditText extends TextView, so this also reads typed fields such as m_username_et.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets the app run (its looper and, in real time, the server's replies) until the condition holds. */
    private void until(BooleanSupplier condition) {
        // At most 25 s of host time. It ends with an assertion, so a timeout fails the test at
        // this point.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            host.run(Duration.ofMillis(500));
        }
        assertTrue(condition.getAsBoolean());
    }
}
