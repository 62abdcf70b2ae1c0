/*
 * Runs the photo tools end to end against the local backend, together with how the server counts a
 * new user's free uses. The tools are AI portrait styles, cutout, gender swap, hairstyle, expand
 * and ID photo. Each test signs in a new phone number by SMS and draws an 80x100 test photo. It
 * then walks that photo through the app's guide, its two dialogs and the picker screens by hand,
 * answering the document picker with the file. Results are checked by downloading the image URLs
 * the screens hold and comparing sizes and pixels. Free uses are read straight from the server's
 * rights endpoint as the user saved at sign-in. Waiting idles the main looper in 100 ms steps and
 * fails after 100 of them.
 */
package com.galtatec.fantasycam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dmcbig.mediapicker.PickerActivity;
import com.galtatec.baseutils.widget.GradientView;
import com.galtatec.fantasycam.aiui.activity.AIBuildActivity;
import com.galtatec.fantasycam.aiui.activity.AIGuidActivity;
import com.galtatec.fantasycam.aiui.activity.AIHairStyleActivity;
import com.galtatec.fantasycam.aiui.activity.AIIdentificationActivity;
import com.galtatec.fantasycam.aiui.activity.AIIdentificationListActivity;
import com.galtatec.fantasycam.aiui.activity.RechargeActivity;
import com.galtatec.fantasycam.aiui.activity.SplashActivity;
import com.galtatec.fantasycam.aiui.activity.mine.PreLoginActivity;
import com.galtatec.fantasycam.aiui.activity.mine.VipCenterActivity;
import com.galtatec.fantasycam.aiui.fragment.PhotoFragment;
import com.galtatec.fantasycam.constant.FeatureCodes;
import com.galtatec.fantasycam.manager.AuthManager;
import com.galtatec.fantasycam.manager.LoginManager;
import com.galtatec.fantasycam.manager.UserProfile;
import com.galtatec.fantasycam.network.AuthCodeSender;
import com.galtatec.fantasycam.utils.CommonSetting;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.LocalBackend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PhotoToolsTest {
    /**
     * Base URL of this class's backend. A screen's image path starting with it shows that the
     * photo has been uploaded.
     */
    private static String server;
    /**
     * Static counter that gives each sign-in a new phone number, increasing across all tests in
     * the class.
     */
    private static int phones;
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startBackend() throws Exception {
        server = "http://127.0.0.1:" + LocalBackend.start(0);
        System.setProperty("fantasycam.server", server);
    }

    /** Screens keep some lists and the profile in static fields; a new install starts without them. */
    @Before
    public void freshProcess() {
        UserProfile.getInstance().clear();
        AIIdentificationListActivity.Companion.clearTopList();
        PhotoFragment.portraits = null;
    }

    @Test
    public void photoTabStyleLeadsThroughTheGuideToAPortraitOfThePickedPhoto() throws Exception {
        Activity main = mainAsNewUser();
        // After this tap, R.id.viewpager lists the styles searched for below.
        main.findViewById(R.id.m_lover_ll).performClick();
        host.run(Duration.ofSeconds(1));
        View tab = main.findViewById(R.id.viewpager);
        waitFor(() -> find(tab, "汉服") != null);
        assertNotNull(find(tab, "校园"));
        tap(tab, "汉服");
        Activity guid = host.run(Duration.ofSeconds(1));
        assertTrue(guid instanceof AIGuidActivity);
        assertEquals("AI写真", ((TextView) guid.findViewById(R.id.tv_title)).getText().toString());
        // The guide for this style shows two sample images.
        assertEquals(2, ((RecyclerView) guid.findViewById(R.id.recycle_img)).getAdapter().getItemCount());

        AIBuildActivity build = (AIBuildActivity) pickThroughGuide(guid, photo(main));
        // Building waits until the picked photo's path has become a server URL.
        waitFor(() -> build.getImagePath().startsWith(server));
        build.findViewById(R.id.btn_build).performClick();
        // The build button's label turns to 保存图片 once a result is shown. This is how every tool
        // here detects completion.
        waitFor(() -> "保存图片".equals(((GradientView) build.findViewById(R.id.btn_build)).getText()));
        BufferedImage portrait = image(build.getCurrentImageUrl());
        // 80 is the test photo's width, so the portrait comes back at the photo's size.
        assertEquals(80, portrait.getWidth());
        // From the 6 free uses a new user has, one portrait leaves 2, so it costs 4.
        waitFor(() -> free() == 2);
    }

    @Test
    public void aNewUserRunsTwoToolsOnAPhotoTheyMadeSavesOneAndIsStoppedWhenNothingIsLeft() throws Exception {
        Activity main = mainAsNewUser();
        File photo = photo(main);
        BufferedImage mine = ImageIO.read(photo);
        // A new user starts with 6 free uses on the server.
        assertEquals(6, free());

        AIBuildActivity cutout = runTool(main, "智能抠图", photo);
        // 6 − 4 = 2: the cutout costs 2.
        waitFor(() -> free() == 4);
        cutout.findViewById(R.id.btn_build).performClick();
        // The save click writes the cutout through MediaStore, and the shadowed ContentResolver
        // records that as an insert into external images.
        waitFor(() -> !shadowOf(main.getContentResolver()).getInsertStatements().isEmpty());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(main.getContentResolver()).getInsertStatements().get(0).getUri());
        // Finishing the cutout screen returns to main for the next icon. Its result URL stays
        // readable below.
        cutout.finish();
        AIBuildActivity gender = runTool(main, "性别转换", photo);
        // Gender swap costs 2 more, leaving 2.
        waitFor(() -> free() == 2);

        BufferedImage toned = image(cutout.getCurrentImageUrl()), mirrored = image(gender.getCurrentImageUrl());
        assertNotEquals(cutout.getCurrentImageUrl(), gender.getCurrentImageUrl());
        for (int y = 0; y < 100; y += 9) {
            // The gender result is the photo flipped left to right. At every ninth row from 0 to
            // 99, its column 0 must equal the photo's column 79, and it must differ from the
            // cutout result there.
            assertEquals(mine.getRGB(79, y), mirrored.getRGB(0, y));
            assertNotEquals(toned.getRGB(0, y), mirrored.getRGB(0, y));
        }
        // In the cutout result, the blue byte at (40, 40), the disc's centre, must exceed the one
        // at (5, 90), far outside the disc.
        assertTrue((toned.getRGB(40, 40) & 0xFF) > (toned.getRGB(5, 90) & 0xFF));

        gender.finish();
        tap(main.getWindow().getDecorView(), "AI换发型");
        Activity hair = pickThroughGuide(host.run(Duration.ofSeconds(1)), photo);
        hair.findViewById(R.id.btn_build).performClick();
        // With 2 free uses left, a hairstyle (cost 3, see the next test) is refused. The user is
        // sent to VipCenterActivity, and the count stays at 2.
        assertTrue(host.run(Duration.ofSeconds(3)) instanceof VipCenterActivity);
        assertEquals(2, free());
    }

    @Test
    public void hairStyleShowsTheServersStylesAndRestylesThePickedPhoto() throws Exception {
        Activity main = mainAsNewUser();
        tap(main.getWindow().getDecorView(), "AI换发型");
        Activity hair = pickThroughGuide(host.run(Duration.ofSeconds(1)), photo(main));
        assertTrue(hair instanceof AIHairStyleActivity);
        // The style tabs come from the server, so the test waits for them to load.
        waitFor(() -> find(hair.findViewById(R.id.tabLayout), "男生发型") != null);
        assertNotNull(find(hair.findViewById(R.id.tabLayout), "女生发型"));
        waitFor(() -> ((AIHairStyleActivity) hair).getSelectedImagePath().startsWith(server));
        hair.findViewById(R.id.btn_build).performClick();
        waitFor(() -> "保存图片".equals(((GradientView) hair.findViewById(R.id.btn_build)).getText()));
        assertEquals(80, image(((AIHairStyleActivity) hair).getResultImageUrl()).getWidth());
        // 6 − 3 = 3: a hairstyle costs three free uses.
        waitFor(() -> free() == 3);
    }

    @Test
    public void aiExpandEnlargesByTheScaleOnTheSlider() throws Exception {
        Activity main = mainAsNewUser();
        tap(main.getWindow().getDecorView(), "AI扩图");
        AIBuildActivity expand = (AIBuildActivity) pickThroughGuide(host.run(Duration.ofSeconds(1)), photo(main));
        waitFor(() -> expand.getImagePath().startsWith(server));
        ((SeekBar) expand.findViewById(R.id.seekBar_expand)).setProgress(2);
        expand.findViewById(R.id.btn_build).performClick();
        waitFor(() -> "保存图片".equals(((GradientView) expand.findViewById(R.id.btn_build)).getText()));
        assertEquals(3 * 80, image(expand.getCurrentImageUrl()).getWidth());
    }

    @Test
    public void idPhotoFromTheHomeIconIsMadeFromThePickedPhotoAfterPolling() throws Exception {
        Activity main = mainAsNewUser();
        tap(main.getWindow().getDecorView(), "AI证件照");
        Activity list = host.run(Duration.ofSeconds(1));
        // 常用尺寸 appearing means the size list has loaded, and the first shown item is opened next.
        waitFor(() -> find(list.getWindow().getDecorView(), "常用尺寸") != null);
        tapFirstItem(list.findViewById(R.id.viewpager));
        AIIdentificationActivity id = (AIIdentificationActivity) host.run(Duration.ofSeconds(1));
        // The first size must be listed as 35×49mm at 413×579 px.
        assertNotNull(find(id.getWindow().getDecorView(), "大小:35×49mm|413×579"));
        // Choosing 一寸 brings up the same reminder and import dialogs as pickThroughGuide before
        // the picker opens.
        tap(id.getWindow().getDecorView(), "一寸");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_import).performClick();
        idle();
        pick(id, photo(main));
        waitFor(() -> id.getSelectedImagePath() != null);
        id.findViewById(R.id.btn_build).performClick();
        host.run(Duration.ofSeconds(1));
        // After the dialog shown on build is cancelled, 6 s are not enough for a result. A second
        // build click plus 7 s more are needed before the button shows 保存图片.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        host.run(Duration.ofSeconds(6));
        assertNotEquals("保存图片", ((GradientView) id.findViewById(R.id.btn_build)).getText());
        id.findViewById(R.id.btn_build).performClick();
        host.run(Duration.ofSeconds(1));
        assertNotEquals("保存图片", ((GradientView) id.findViewById(R.id.btn_build)).getText());
        host.run(Duration.ofSeconds(6));
        assertEquals("保存图片", ((GradientView) id.findViewById(R.id.btn_build)).getText());
        BufferedImage made = image(id.getResultUrl());
        // The result is 295×413 px, not the 413×579 listed for the first size.
        assertEquals(295, made.getWidth());
        assertEquals(413, made.getHeight());
        // An ID photo uses all 6 free uses.
        waitFor(() -> free() == 0);
    }

    @Test
    public void theGateSendsLoggedOutUsersToLoginAndVipsShortOfPointsToRecharge() throws Exception {
        Activity main = mainAsNewUser();
        // Each callback stores its verdict here, and both must end false.
        boolean[] passed = {true, true};
        // A VIP with no free uses and 1 point, so the gate offers 充值 instead of passing.
        CommonSetting.instance().setVipStatus("1");
        CommonSetting.instance().setRemainingfree(0);
        CommonSetting.instance().setScoreNumber(1);
        AuthManager.getInstance().checkAndConsumeRight(main, FeatureCodes.aiPhoto, ok -> passed[0] = ok);
        idle();
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "充值"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        assertTrue(host.run(Duration.ofSeconds(1)) instanceof RechargeActivity);

        // Once logged out, the same check starts PreLoginActivity instead of showing a dialog.
        UserProfile.getInstance().logout(main);
        AuthManager.getInstance().checkAndConsumeRight(main, FeatureCodes.aiPhoto, ok -> passed[1] = ok);
        assertTrue(host.run(Duration.ofSeconds(1)) instanceof PreLoginActivity);
        assertFalse(passed[0] || passed[1]);
        // Neither refusal consumed a free use on the server.
        assertEquals(6, free());
    }

    /** From the home icon: guide, pick the photo, start; hands back the screen once it shows the result. */
    private AIBuildActivity runTool(Activity main, String icon, File photo) {
        tap(main.getWindow().getDecorView(), icon);
        AIBuildActivity build = (AIBuildActivity) pickThroughGuide(host.run(Duration.ofSeconds(1)), photo);
        waitFor(() -> build.getImagePath().startsWith(server));
        build.findViewById(R.id.btn_build).performClick();
        waitFor(() -> "保存图片".equals(((GradientView) build.findViewById(R.id.btn_build)).getText()));
        return build;
    }

    /** Splash, consent, main screen; then signs a new user in by SMS through the app's own login code. */
    private Activity mainAsNewUser() {
        Activity main = host.launch(SplashActivity.class);
        main.findViewById(R.id.m_sure_tv).performClick();
        main = host.run(Duration.ofSeconds(3));
        // ++phones pads the count to four digits (0001, 0002, …), so each call signs in a
        // different user.
        String phone = "1380000" + String.format("%04d", ++phones);
        new AuthCodeSender(main).sendAuthCode(result -> { }, phone);
        host.run(Duration.ofSeconds(1));
        // The callbacks are empty. Success is detected by UserProfile showing this phone as logged
        // in.
        LoginManager.getInstance(main).sendSmsCode(phone, new LoginManager.LoginCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(String error) {
            }
        });
        waitFor(() -> UserProfile.getInstance().isLoggedIn() && phone.equals(UserProfile.getInstance().telephone));
        // Saved for free(), which queries the server as this account.
        user = new String[]{UserProfile.userId, UserProfile.sid};
        host.run(Duration.ofSeconds(1));
        // the user has allowed the app access to their files
        AppOpsManager appOps = main.getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode("android:manage_external_storage", Process.myUid(), main.getPackageName(), AppOpsManager.MODE_ALLOWED);
        return main;
    }

    /** On the guide: start, agree to the reminder, import from the album and pick the photo. */
    private Activity pickThroughGuide(Activity guid, File photo) {
        guid.findViewById(R.id.tv_goto_build).performClick();
        // Each dialog appears only after the looper runs, so idle comes before every
        // getLatestDialog.
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_import).performClick();
        idle();
        pick(guid, photo);
        // Two seconds cover the tool screen starting once the photo result arrives.
        return host.run(Duration.ofSeconds(2));
    }

    /** A photo the user made: a light disc (a face) on a ground that shades from red to blue. */
    private static File photo(Context context) throws Exception {
        BufferedImage image = new BufferedImage(80, 100, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 80; x++) {
            for (int y = 0; y < 100; y++) {
                // Pixels within radius 20 of (40, 40) get 0xF0D0B0. Elsewhere red falls and blue
                // rises with x: at x = 0, red is 255 and blue 0; at x = 79, red is 18 and blue
                // 237. Every row is the same outside the disc, so a left-right flip is easy to
                // detect.
                boolean face = (x - 40) * (x - 40) + (y - 40) * (y - 40) < 400;
                image.setRGB(x, y, face ? 0xF0D0B0 : (255 - x * 3) << 16 | (x * 3));
            }
        }
        File file = new File(context.getFilesDir(), "me.png");
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Answers the picker that the requester opened with the file, as the system's document picker would. */
    private void pick(Activity requester, File file) {
        // The first started activity is the media picker. Building it from that intent lets its
        // own code run.
        Intent pickerIntent = shadowOf(requester.getApplication()).getNextStartedActivity();
        ActivityController<PickerActivity> picker = Robolectric.buildActivity(PickerActivity.class, pickerIntent).setup();
        // The picker in turn starts a document request, which is popped here and answered with the
        // file's URI.
        Intent document = shadowOf(requester.getApplication()).getNextStartedActivity();
        shadowOf(picker.get()).receiveResult(document, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitFor(() -> picker.get().isFinishing());
        // The picker's result code and intent are then delivered to the requester, matched to the
        // intent that opened the picker.
        shadowOf(requester).receiveResult(pickerIntent, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
        idle();
    }

    /** The current user's free uses, as the server counts them. */
    /** The signed-in user's id and sid, which the server's rights (10006) answer for. */
    private static String[] user;

    private static int free() {
        try {
            // Wraps checked exceptions so free() can be called inside BooleanSupplier lambdas.
            return remainingFree();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static int remainingFree() throws Exception {
        // Posts a rights request as the saved user and returns remainingfree from the first
        // numberdetail entry of the reply's data.
        HttpURLConnection c = (HttpURLConnection) new URL(server + "/biz/rights/c=10006&v=9.0&a=andaimhxj&t=0").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"userid\":\"" + user[0] + "\",\"sid\":\"" + user[1] + "\",\"param\":{}}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            return reply.getAsJsonObject("data").getAsJsonArray("numberdetail").get(0).getAsJsonObject().get("remainingfree").getAsInt();
        }
    }

    private static BufferedImage image(String url) throws Exception {
        return ImageIO.read(new URL(url));
    }

    /** Taps the list item or view that shows the text. */
    private static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        // Climbs to the nearest ancestor with a click listener but stops at a RecyclerView's
        // direct child, so list items are clicked as the item view.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static void tapFirstItem(View view) {
        RecyclerView list = findList(view);
        assertNotNull(list);
        list.getChildAt(0).performClick();
        idle();
    }

    private static RecyclerView findList(View view) {
        // isShown checks the whole ancestor chain. An empty RecyclerView is passed over in favour
        // of one that has items.
        if (!view.isShown()) return null;
        if (view instanceof RecyclerView && ((RecyclerView) view).getChildCount() > 0) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        // contentEquals compares against the CharSequence, so styled text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run until the condition holds (work on other threads posts back to it). */
    private static void waitFor(BooleanSupplier condition) {
        // Each round advances looper time by 100 ms and also sleeps 20 ms of real time, so network
        // threads can post their replies. There are at most 100 rounds.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
