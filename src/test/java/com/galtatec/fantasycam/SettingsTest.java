/*
 * Drives the Mine menu screens of the app in Robolectric against a local backend, including
 * settings, about, version update, feedback, customer service, the gender dialog and bans. Each
 * test starts with mine(), which runs splash to the Mine screen. Tests that need an account then
 * call login(), and menu() opens an item by its title. The backend is restarted on one shared port
 * before every test, so each test sees only its own feedback and reports. After each test the
 * backend.data override and the static user id are reset. await() interleaves main-looper time
 * with real sleeps, because the app's network work runs on other threads.
 */
package com.galtatec.fantasycam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dmcbig.mediapicker.entity.Media;
import com.galtatec.fantasycam.aiui.activity.SplashActivity;
import com.galtatec.fantasycam.aiui.activity.mine.ContactCustomerServiceActivity;
import com.galtatec.fantasycam.aiui.activity.mine.EvaActivity;
import com.galtatec.fantasycam.aiui.activity.mine.FeedBackActivity;
import com.galtatec.fantasycam.aiui.activity.mine.FeedBackTypeActivity;
import com.galtatec.fantasycam.aiui.activity.mine.HelpActivity;
import com.galtatec.fantasycam.aiui.activity.mine.SetActivity;
import com.galtatec.fantasycam.aiui.activity.personal.HistoryActivity;
import com.galtatec.fantasycam.aiui.activity.personal.Personal2Activity;
import com.galtatec.fantasycam.aiui.activity.personal.PersonalActivity;
import com.galtatec.fantasycam.manager.BanManager;
import com.galtatec.fantasycam.manager.UserProfile;
import com.galtatec.fantasycam.network.AuthCodeSender;
import com.galtatec.fantasycam.network.LoginApi;
import com.galtatec.fantasycam.network.interfaces.RequestCallback;
import com.galtatec.fantasycam.utils.CommonConfig;
import com.galtatec.fantasycam.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.LocalBackend;

/** Settings, about, feedback, customer service, the gender dialog and ban handling (Mine menu). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Kept static so that every per-test restart reuses the port the app already read.
     */
    private static int port;
    /**
     * JUnit 4 makes a new instance for each test, so every test gets its own AppHost.
     */
    private final AppHost host = new AppHost();

    /** The app reads the server's address when it is created, before @Before: one port for all. */
    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 is passed to start, and the returned number is kept as the port for all later
        // restarts.
        port = LocalBackend.start(0);
        System.setProperty("fantasycam.server", "http://127.0.0.1:" + port);
    }

    @Before
    public void freshServer() throws Exception {
        // The backend is stopped before starting again on the same port, so the port is free and
        // the new server starts with fresh state.
        LocalBackend.stop();
        LocalBackend.start(port);
    }

    @After
    public void logOut() {
        // Clearing backend.data makes later restarts fall back to the default data. The user id is
        // a static field, so without this reset the next test would see this test's user.
        System.clearProperty("backend.data");
        UserProfile.userId = "0";
    }

    @AfterClass
    public static void stopServer() {
        LocalBackend.stop();
        System.clearProperty("fantasycam.server");
    }

    @Test
    public void settingsShowsTheVersionClearsTheCacheAndOpensTheAgreement() throws Exception {
        // The first row of the Mine list whose text is exactly this title is clicked.
        Activity set = menu(mine(), "设置");
        assertTrue(set instanceof SetActivity);
        assertEquals("1.0.5", ((TextView) set.findViewById(R.id.tv_version)).getText().toString());
        File image = new File(CommonConfig.getImagePath(), "a.png");
        // The image directory may not exist yet, so its parents are created before the two-byte
        // file is written.
        image.getParentFile().mkdirs();
        Files.write(image.toPath(), new byte[]{1, 2});

        set.findViewById(R.id.m_clear_ll).performClick();
        // Confirms clearing the cache through the right-hand button of the dialog that the click
        // opened.
        dialogView(R.id.dialog_common_tv_rigth).performClick();
        assertFalse(image.exists());
        assertEquals("清除缓存成功!", ShadowToast.getTextOfLatestToast());

        set.findViewById(R.id.m_xieyi_ll).performClick();
        assertTrue(host.run(Duration.ofSeconds(1)) instanceof HelpActivity);
    }

    @Test
    public void fullResetLogsOutAndStartsTheAppAgain() {
        Activity main = mine();
        login();
        Activity set = menu(main, "设置");
        set.findViewById(R.id.m_reset_ll).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the confirm button before the login state and the next started
        // activity are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserProfile.getInstance().isLoggedIn());
        // getNextStartedActivity pops the oldest intent Robolectric recorded, so it must be the
        // restart of SplashActivity.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void aboutAnswersTheVersionCheckSendsARatingAndListsCollectedInfo() {
        Activity main = mine();
        login();
        Activity about = menu(main, "关于我们");
        about.findViewById(R.id.m_version_ll).performClick();
        // With the default server data, the version check answers that the app is up to date.
        assertEquals("已是最新版", ShadowToast.getTextOfLatestToast());

        about.findViewById(R.id.m_eva_ll).performClick();
        Activity eva = host.run(Duration.ofSeconds(1));
        assertTrue(eva instanceof EvaActivity);
        ((android.widget.RatingBar) eva.findViewById(R.id.m_eva_star)).setRating(4);
        ((EditText) eva.findViewById(R.id.m_input_et)).setText("好用");
        eva.findViewById(R.id.m_eva_tv).performClick();
        await(() -> !LocalBackend.feedback().isEmpty());
        // The rating and the text are sent together: setRating(4) and "好用" arrive as "4.0|好用".
        assertEquals("4.0|好用", LocalBackend.feedback().get(0).get("advice").getAsString());

        about.findViewById(R.id.m_personal_ll).performClick();
        Activity personal = host.run(Duration.ofSeconds(1));
        assertTrue(personal instanceof PersonalActivity);
        ListView device = personal.findViewById(R.id.m_device_lv);
        // Clicks the first row of the device list, at position 0 with id 0.
        device.performItemClick(device.getChildAt(0), 0, 0);
        Activity personal2 = host.run(Duration.ofSeconds(1));
        assertTrue(personal2 instanceof Personal2Activity);
        ListView list = personal2.findViewById(R.id.m_personal_lv);
        list.getChildAt(0).findViewById(R.id.m_info_ll).performClick();
        // Lets the info click finish before the look button of the same row is used.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).findViewById(R.id.m_look_tv).performClick();
        Activity history = host.run(Duration.ofSeconds(1));
        assertTrue(history instanceof HistoryActivity);
        assertTrue(((ListView) history.findViewById(R.id.m_history_lv)).getAdapter().getCount() >= 2);
    }

    @Test
    public void aNewerVersionFromTheConfigIsDownloadedAndHandedToTheInstaller() throws Exception {
        File data = File.createTempFile("data", ".json");
        // The replace only works if the spacing matches data.json exactly. Otherwise the file is
        // copied unchanged and the visibility check below fails.
        Files.writeString(data.toPath(), Files.readString(Paths.get("stubs/server/data.json"))
                .replace("\"newversioncode\": \"0\", \"newversiondesc\": \"\", \"newversionurl\": \"\"",
                        "\"newversioncode\": \"10006\", \"newversiondesc\": \"新版\", \"newversionurl\": \"{base}/img/app.png\""));
        // The backend is stopped, pointed at the edited file and started again, in that order, so
        // the new start reads the new data.
        LocalBackend.stop();
        System.setProperty("backend.data", data.getPath());
        LocalBackend.start(port);
        // Grants the manage_external_storage app op to this uid and package before the download
        // starts.
        allowStorage();
        Activity about = menu(mine(), "关于我们");
        // The config now offers version code 10006, so About shows the new-version marker as soon
        // as it opens.
        assertEquals(View.VISIBLE, about.findViewById(R.id.tv_newversion).getVisibility());

        about.findViewById(R.id.m_version_ll).performClick();
        assertEquals("新版", dialogText(R.id.desc));
        dialogView(R.id.update).performClick();
        Intent[] install = new Intent[1];
        // A one-element array lets the lambda keep the intent it popped, since a lambda cannot
        // assign a local variable.
        await(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("com.galtatec.fantasycam.updatefileprovider", install[0].getData().getAuthority());
    }

    @Test
    public void feedbackWithAPictureIsStoredOnTheServer() throws Exception {
        Activity main = mine();
        login();
        allowStorage();
        Activity feedback = menu(main, "投诉举报");
        assertTrue(feedback instanceof FeedBackActivity);
        ((EditText) feedback.findViewById(R.id.m_feedback_et)).setText("图片打不开");
        feedback.findViewById(R.id.m_commit_tv).performClick();
        // The test sends the text without a contact first and expects the app to ask for one.
        assertEquals("请留下您的联系方式!", ShadowToast.getTextOfLatestToast());

        GridView grid = feedback.findViewById(R.id.m_pic_gv);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Popping the picker request gives receiveResult the intent it needs to match the result
        // to that request.
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        File png = new File(feedback.getCacheDir(), "shot.png");
        // These are the first four bytes of the PNG signature.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<Media> picked = new ArrayList<>(List.of(new Media(png.getPath())));
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", picked));
        // The grid grows from one entry to two once the picked media list is handled.
        await(() -> grid.getAdapter().getCount() == 2);

        ((EditText) feedback.findViewById(R.id.m_mobile_et)).setText("13800000001");
        feedback.findViewById(R.id.m_commit_tv).performClick();
        await(() -> !LocalBackend.feedback().isEmpty());
        JsonObject entry = LocalBackend.feedback().get(0);
        assertEquals("图片打不开", entry.get("advice").getAsString());
        assertEquals("13800000001", entry.get("contact").getAsString());
        // The stored entry's url points under /files/feedback/ on the server, which shows the
        // picture was uploaded.
        assertTrue(entry.get("url").getAsString().contains("/files/feedback/"));
    }

    @Test
    public void aVipUserFirstPicksTheKindOfFeedback() {
        Activity main = mine();
        login();
        // With VIP_TYPE set, the same menu item opens the feedback-type screen instead of the
        // feedback form.
        SPUtils.put("VIP_TYPE", true);
        assertTrue(menu(main, "投诉举报") instanceof FeedBackTypeActivity);
    }

    @Test
    public void customerServiceShowsTheQrCodeSavesItAndSharesIt() {
        Activity main = mine();
        login();
        allowStorage();
        Activity service = menu(main, "联系客服");
        assertTrue(service instanceof ContactCustomerServiceActivity);
        ImageView qr = service.findViewById(R.id.qr_iv);
        // Waits until the QR image has loaded before the long click.
        await(() -> qr.getDrawable() != null);

        service.findViewById(R.id.qr_cl).performLongClick();
        dialogView(R.id.m_cancle_tv).performClick();
        // Clicking m_cancle_tv in the dialog opened by the long click ends in the save-to-album
        // toast.
        await(() -> "成功保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        service.findViewById(R.id.wx_tv).performClick();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theGenderAndAgeAreAskedOnceAndSaved() {
        mine();
        // On the first visit to Mine, the latest dialog is the gender and age dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.girl_iv).performClick();
        dialog.findViewById(R.id.apply_tv).performClick();
        // Choosing a gender without an age keeps the dialog open and shows a toast.
        assertEquals("请选择年龄", ShadowToast.getTextOfLatestToast());
        RecyclerView ages = dialog.findViewById(R.id.recycler_view);
        // Picks the second age row. Applying then closes the dialog and saves the gender as "女".
        ages.getChildAt(1).performClick();
        dialog.findViewById(R.id.apply_tv).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("女", SPUtils.getGender());

        AppHost second = new AppHost();
        second.launch(SplashActivity.class);
        second.run(Duration.ofSeconds(3));
        // The latest dialog is still the same object, so the second start showed no new gender
        // dialog.
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
    }

    @Test
    public void aBanCountsViolationsUntilTheServerLiftsIt() {
        Activity main = mine();
        login();
        String id = UserProfile.getInstance().userId;
        // The state stays "0" for the first two violations, when i is 0 and 1, and turns "1" on
        // the third.
        for (int i = 0; i < 3; i++) {
            BanManager.getInstance().recordViolation(main, id);
            assertEquals(i < 2 ? "0" : "1", BanManager.getInstance().getBanInfo(id).state);
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Gives the app three seconds, after which the ban icon must show on the Mine screen.
        host.run(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, main.findViewById(R.id.m_ban_iv).getVisibility());

        AppHost second = new AppHost();
        second.launch(SplashActivity.class);
        // A new start that opens Mine again lets the server's answer clear the ban, and getBanInfo
        // then returns null.
        second.run(Duration.ofSeconds(3)).findViewById(R.id.m_mine_ll).performClick();
        await(() -> BanManager.getInstance().getBanInfo(id) == null);
    }

    private Activity mine() {
        // Launches splash and clicks m_sure_tv only when that view is present. Then the app runs
        // up to 3 s to reach the main screen and 1 s after the Mine tab is clicked.
        Activity screen = host.launch(SplashActivity.class);
        if (screen.findViewById(R.id.m_sure_tv) != null) {
            screen.findViewById(R.id.m_sure_tv).performClick();
        }
        screen = host.run(Duration.ofSeconds(3));
        screen.findViewById(R.id.m_mine_ll).performClick();
        return host.run(Duration.ofSeconds(1));
    }

    private Activity menu(Activity main, String title) {
        // Only rows that the ListView has laid out are searched. If none matches, no row is
        // clicked and the activity that host.run returns is returned unchanged.
        ListView list = main.findViewById(R.id.m_type_lv);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), title)) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        return host.run(Duration.ofSeconds(2));
    }

    private static boolean hasText(View view, String text) {
        // Depth-first search. contentEquals compares any CharSequence, so styled text matches by
        // its characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static View dialogView(int id) {
        // Idling first lets a dialog posted by the click be shown, so that getLatestDialog returns
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().getWindow().findViewById(id);
    }

    private static String dialogText(int id) {
        return ((TextView) dialogView(id)).getText().toString();
    }

    /** Lets the app's network threads and the main looper run until the condition holds. */
    private static void await(BooleanSupplier condition) {
        boolean met = false;
        // Up to 200 rounds. Each round moves the looper 100 ms and sleeps 25 ms of real time,
        // about 5 s in total, before the final assertTrue fails.
        for (int i = 0; i < 200 && !(met = condition.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue(met);
    }

    private static void allowStorage() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode("android:manage_external_storage", android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /** The app's own SMS login against the server (10001, then 10002). */
    private static void login() {
        Context app = RuntimeEnvironment.getApplication();
        String phone = "13800000009";
        String[] code = new String[1];
        // The SMS code comes back through the callback and is kept in a one-element array for the
        // await below.
        new AuthCodeSender(app).sendAuthCode(new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                code[0] = result;
            }
        }, phone);
        await(() -> code[0] != null);
        boolean[] done = new boolean[1];
        // onFailed does nothing, so a failed login shows up only as the await below timing out.
        new LoginApi(app).login(new LoginApi.LoginListener() {
            @Override
            public void onFailed(String message) {
            }

            @Override
            public void onSuccess(String success) {
                done[0] = true;
            }
        }, "SMS", phone, phone + "PASSWORD_SUFFIX", phone, "", "", phone, "", "", "", phone);
        await(() -> done[0]);
        // Checks that the login left a user id in the profile.
        assertNotNull(UserProfile.getInstance().userId);
    }
}
