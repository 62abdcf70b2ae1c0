/*
 * Tests the Video tab, video generation, history and video detail end to end against the
 * in-process LocalBackend. Before each test a fresh AppHost agrees on the consent screen and
 * reaches the main activity. Tests then sign in a new phone number, as VIP where a video is
 * generated, and drive taps, the photo picker's result and the app's clock. The helpers chain:
 * signIn creates the account and, when asked, a paid month; pickPhoto feeds a generated PNG
 * through the picker; makeSungVideo runs generation until the result shows; openHistoryPage opens
 * the history list. Server replies and delayed polls happen only while host.run or waitFor
 * advances the app, and the server property lives for the whole class.
 */
package com.galtatec.fantasycam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dmcbig.mediapicker.entity.Media;
import com.galtatec.fantasycam.aiui.activity.AIGuidActivity;
import com.galtatec.fantasycam.aiui.activity.AIHistoryActivity;
import com.galtatec.fantasycam.aiui.activity.AIVideoActivity;
import com.galtatec.fantasycam.aiui.activity.SplashActivity;
import com.galtatec.fantasycam.aiui.activity.VideoDetailActivity;
import com.galtatec.fantasycam.enum_.TaskStatus;
import com.galtatec.fantasycam.manager.LoginManager;
import com.galtatec.fantasycam.manager.UserProfile;
import com.galtatec.fantasycam.manager.VipManager;
import com.galtatec.fantasycam.network.AuthCodeSender;
import com.galtatec.fantasycam.network.PaymentService;
import com.galtatec.fantasycam.utils.CommonSetting;

import backend.LocalBackend;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

/** The Video tab, video generation with polling, generation history and video detail. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    /**
     * Counts sign-ins across the whole class, because the server runs once per class and each
     * signIn needs a phone number it has not seen.
     */
    private static int signIns;
    /**
     * Tests point host.top back at main before going on from the main screen.
     */
    private AppHost host;
    /**
     * The main activity reached in startApp; tab and card taps go through it.
     */
    private Activity main;

    @BeforeClass
    public static void startServer() throws IOException {
        // Read by the app's start code, so it must be set before the first test's Application.
        System.setProperty("fantasycam.server", "http://127.0.0.1:" + LocalBackend.start(0));
    }

    @AfterClass
    public static void stopServer() {
        // Clearing the property as well keeps later test classes from pointing at the stopped
        // server.
        LocalBackend.stop();
        System.clearProperty("fantasycam.server");
    }

    @Before
    public void startApp() throws ReflectiveOperationException {
        // Each test has a new Application; these singletons would keep the first test's one.
        for (Class<?> c : new Class<?>[]{VipManager.class, LoginManager.class}) {
            // The field is static, so set takes null as its receiver.
            java.lang.reflect.Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        host = new AppHost();
        // Each test has a new Application, so launch returns the consent screen; m_sure_tv agrees,
        // and the 3 s run reaches the main activity.
        host.launch(SplashActivity.class).findViewById(R.id.m_sure_tv).performClick();
        main = host.run(Duration.ofSeconds(3));
    }

    @After
    public void signOut() {
        // Keeps one test's signed-in user out of the next test.
        UserProfile.getInstance().clear();
    }

    @Test
    public void videoTabCardsLeadThroughTheirGuidesToTheVideoScreen() throws IOException {
        // Reaching the video screen only needs a signed-in user; nothing is generated here.
        signIn(false);
        main.findViewById(R.id.m_love_guidance_ll).performClick();
        int[] cards = {R.id.rl_img2sing, R.id.rl_img2video, R.id.rl_dance};
        String[] titles = {"照片会唱歌", "照片变活", "AI舞蹈"};
        // Cards and titles pair by index: card i must open a guide titled titles[i].
        for (int i = 0; i < cards.length; i++) {
            main.findViewById(cards[i]).performClick();
            Activity guide = host.run(Duration.ofSeconds(1));
            assertTrue(guide instanceof AIGuidActivity);
            assertEquals(titles[i], ((TextView) guide.findViewById(R.id.tv_title)).getText().toString());
            // Index 2 is the dance card.
            if (i == 2) {
                // The dance guide offers the server's templates; the first is chosen.
                waitFor(() -> ((TextView) guide.findViewById(R.id.tv_temp_name)).getText().length() > 0);
            }
            Activity video = pickPhoto(guide);
            assertTrue(video instanceof AIVideoActivity);
            video.finish();
            guide.finish();
            // Both screens are finished and main is made top again, so the next card is tapped
            // from the main screen.
            host.top = main;
        }
    }

    @Test
    public void aSungVideoIsMadeFromAChosenPhotoThroughPolling() throws IOException {
        // makeSungVideo signs in as a VIP and returns once the result is shown.
        AIVideoActivity video = makeSungVideo();
        assertEquals(View.VISIBLE, video.getBinding().videoPlayer.getVisibility());
        assertEquals(View.VISIBLE, video.getBinding().tvSave.getVisibility());
        assertTrue(video.getVideoUrl().startsWith(System.getProperty("fantasycam.server")));
        // 6 free uses and 20 + 100 points; the 10 the video costs take the free uses first.
        VipManager.getInstance(video).update("", null);
        // 6 of the 10 come from the free uses, so 4 are taken from the 120 points, leaving 116.
        waitFor(() -> CommonSetting.instance().getScoreNumber() == 120 - 4);
        // A task the server does not know ends the polling with its message.
        video.getPresenter().pollAudioVideo("unknown");
        waitFor(() -> "任务不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void historyListsTheTaskAndDeletingItRemovesItOnTheServer() throws IOException {
        // The finished task stays on the server, where the history page finds it.
        makeSungVideo().finish();
        // The page at index 2 lists the sung video, and openHistoryPage waits until it holds
        // exactly one row.
        View page = openHistoryPage(2);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        Activity history = host.top;
        // The first tap comes before any row is chosen; only after the row is tapped does the
        // second tap delete it.
        history.findViewById(R.id.mDeleteTv).performClick();
        host.run(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        history.findViewById(R.id.mDeleteTv).performClick();
        // The empty view shows once the only row is gone.
        waitFor(() -> page.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoDetailPlaysTheResultAndSavesIt() throws IOException {
        makeSungVideo().finish();
        RecyclerView list = openHistoryPage(2).findViewById(R.id.recyclerView);
        // Outside the delete flow, tapping the row opens the detail screen.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = host.run(Duration.ofMillis(100));
        assertTrue(detail instanceof VideoDetailActivity);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.video_player).getVisibility());
        // With no rewarded ads configured the save starts at once: its download dialog shows.
        detail.findViewById(R.id.tv_save).performClick();
        // The dialog exists right after the tap, before any run of the looper.
        assertTrue(((VideoDetailActivity) detail).getProgressDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The download completes only while waitFor runs the app.
        waitFor(() -> "视频保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void taskStatesDecideWhetherPollingGoesOn() {
        // RUNNING and PENDING keep polling going, SUCCEEDED and FAILED end it, and null maps to
        // UNKNOWN instead of failing.
        assertTrue(TaskStatus.Companion.valueOfOrUnknown("RUNNING").isUnfinished());
        assertTrue(TaskStatus.Companion.valueOfOrUnknown("PENDING").isUnfinished());
        assertFalse(TaskStatus.Companion.valueOfOrUnknown("SUCCEEDED").isUnfinished());
        assertFalse(TaskStatus.Companion.valueOfOrUnknown("FAILED").isUnfinished());
        assertEquals(TaskStatus.UNKNOWN, TaskStatus.Companion.valueOfOrUnknown(null));
    }

    /** Video tab → sing card → guide → photo → generate, until the polling has the result. */
    private AIVideoActivity makeSungVideo() throws IOException {
        // The VIP account supplies the free uses and points that the sung-video test checks after
        // generation.
        signIn(true);
        main.findViewById(R.id.m_love_guidance_ll).performClick();
        main.findViewById(R.id.rl_img2sing).performClick();
        Activity guide = host.run(Duration.ofSeconds(1));
        AIVideoActivity video = (AIVideoActivity) pickPhoto(guide);
        // Generate is tapped only after the image path has become a server URL, that is, after the
        // upload reply.
        waitFor(() -> video.getImagePath().startsWith("http"));
        video.findViewById(R.id.tv_goto_build).performClick();
        // The first query answers "running"; the next one is due 5 s later on the app's clock.
        waitFor(() -> !video.getTraceId().isEmpty());
        host.run(Duration.ofSeconds(1));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals(View.GONE, video.getBinding().tvSave.getVisibility());
        // 1 s plus 4 s brings the clock to the 5 s when the second query is due; its answer shows
        // Save and closes the loading dialog.
        host.run(Duration.ofSeconds(4));
        waitFor(() -> video.getBinding().tvSave.getVisibility() == View.VISIBLE);
        assertFalse(loading.isShowing());
        return video;
    }

    /** Taps "make" on the guide and chooses a photo in the picker; returns the screen reached. */
    private Activity pickPhoto(Activity guide) throws IOException {
        // Marks all-files access as allowed in Robolectric's AppOpsManager, so a check of that
        // access passes.
        shadowOf(guide.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                android.os.Process.myUid(), guide.getPackageName(), AppOpsManager.MODE_ALLOWED);
        guide.findViewById(R.id.tv_goto_build).performClick();
        // Each getLatestDialog call reads the dialog opened by the click before it: confirm first,
        // then import.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_import).performClick();
        // The picker is not really run; its intent is taken back so a result can be delivered for
        // it.
        Intent picker = shadowOf(guide.getApplication()).getNextStartedActivity();
        File photo = new File(guide.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 64×64 PNG is written so the returned path points at an image file.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Media> picked = new ArrayList<>();
        picked.add(new Media(photo.getPath()));
        // RESULT_OK with one Media under select_result hands back the single photo, as the picker
        // would.
        shadowOf(guide).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", picked));
        return host.run(Duration.ofSeconds(2));
    }

    /** Mine tab → "my works" → the history page of the given tab; returns its view. */
    private View openHistoryPage(int tab) {
        // Earlier steps may have left another activity on top.
        host.top = main;
        main.findViewById(R.id.m_mine_ll).performClick();
        main.findViewById(R.id.rl_works).performClick();
        AIHistoryActivity history = (AIHistoryActivity) host.run(Duration.ofSeconds(1));
        androidx.viewpager2.widget.ViewPager2 pager = history.findViewById(R.id.viewpager);
        // false skips the smooth scroll, so the page switches at once.
        pager.setCurrentItem(tab, false);
        // ViewPager2's FragmentStateAdapter tags each fragment "f" plus its item id, which is the
        // position unless ids are overridden; the fragment exists only after the pager creates it.
        waitFor(() -> history.getSupportFragmentManager().findFragmentByTag("f" + tab) != null);
        View page = history.getSupportFragmentManager().findFragmentByTag("f" + tab).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Callers tap position 0, so the wait also needs that row's view holder to exist.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        return page;
    }

    /** A new user signs in with an SMS code; as a VIP, after a paid month. */
    private void signIn(boolean vip) {
        // signIns starts at 0, so the first call gives 13800000011 and the second 13800000012.
        String phone = "138000000" + (10 + ++signIns);
        // One-element arrays let the lambdas and anonymous classes write results back, since
        // captured locals must be effectively final.
        String[] code = {null};
        new AuthCodeSender(main).sendAuthCode(result -> code[0] = result, phone);
        // Waiting for the code means the server has issued one for this number before sign-in is
        // tried.
        waitFor(() -> code[0] != null);
        // Both callbacks are empty; success is checked through UserProfile instead.
        LoginManager.getInstance(main).sendSmsCode(phone, new LoginManager.LoginCallback() {
            public void onSuccess() { }

            public void onFailed(String error) { }
        });
        waitFor(() -> UserProfile.getInstance().isLoggedIn());
        if (!vip) return;
        boolean[] paid = {false};
        new PaymentService(main).createAlipayOrder(new PaymentService.PayCallback() {
            public void onFailed(String err) { }

            public void onSuccess(String body) {
                // The body starts with out_trade_no=<id>&, so the substring takes the id (for
                // "out_trade_no=A1&x" it gives "A1"), and LocalBackend records that order as paid.
                paid[0] = LocalBackend.recordPayment(body.substring("out_trade_no=".length(), body.indexOf('&')));
            }
        }, 18, 30, "101", "vip_month", "", "");
        waitFor(() -> paid[0]);
        // Reloads the account state until CommonSetting stores VIP status "1".
        VipManager.getInstance(main).update("", null);
        waitFor(() -> "1".equals(CommonSetting.instance().getVipStatus()));
    }

    /** Lets the app run (its clock and the server's replies) until done holds, for at most 10 s. */
    private void waitFor(java.util.function.BooleanSupplier done) {
        // The condition is checked before each 200 ms step, so one that already holds costs no
        // run.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            host.run(Duration.ofMillis(200));
        }
        // Fails the test if the condition never held within the steps.
        assertTrue(done.getAsBoolean());
    }
}
