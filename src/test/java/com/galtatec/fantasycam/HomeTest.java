/*
 * Drives the home tab through Robolectric against a local HTTP backend: banners, feature icons,
 * category pages, template detail, the make-same path into generation, and favourites. The backend
 * starts once per class on a free port, and its URL goes into the fantasycam.server property. Each
 * test then stops the backend and starts it again on that port. AppHost launches activities, and
 * run hands back the screen the app has reached after some looper time. Helpers find views by
 * their shown text, tap the nearest clickable ancestor and poll in looper time. Tests that need an
 * account sign in through the app's own SMS calls and are logged out afterwards.
 */
package com.galtatec.fantasycam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dmcbig.mediapicker.entity.Media;
import com.galtatec.fantasycam.aiui.activity.AIBuildActivity;
import com.galtatec.fantasycam.aiui.activity.AIGuidActivity;
import com.galtatec.fantasycam.aiui.activity.AIIdentificationListActivity;
import com.galtatec.fantasycam.aiui.activity.ColletionActivity;
import com.galtatec.fantasycam.aiui.activity.MagicPhotoActivity;
import com.galtatec.fantasycam.aiui.activity.MainActivity;
import com.galtatec.fantasycam.aiui.activity.SplashActivity;
import com.galtatec.fantasycam.aiui.activity.TemplateDetailActivity;
import com.galtatec.fantasycam.aiui.activity.TemplateListActivity;
import com.galtatec.fantasycam.aiui.activity.mine.HelpActivity;
import com.galtatec.fantasycam.aiui.activity.mine.PreLoginActivity;
import com.galtatec.fantasycam.manager.UserProfile;
import com.galtatec.fantasycam.network.AuthCodeSender;
import com.galtatec.fantasycam.network.LoginApi;

import backend.LocalBackend;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Home tab, template lists, template detail, "make same" and favourites, against the local backend. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Set once in startBackend and reused by every setUp, so the URL already held in the system
     * property keeps reaching a live server.
     */
    private static int port;
    /**
     * A new host for each test. openTemplate and openFavourites point its top field back at main
     * before they navigate.
     */
    private final AppHost host = new AppHost();

    /** The application reads the setting before @Before runs, so the port is chosen once. */
    @BeforeClass
    public static void startBackend() throws Exception {
        // Port 0 lets the backend take any free port, and start returns the port it got.
        port = LocalBackend.start(0);
        System.setProperty("fantasycam.server", "http://127.0.0.1:" + port);
    }

    @AfterClass
    public static void stopBackend() {
        LocalBackend.stop();
    }

    @Before
    public void setUp() throws Exception {
        // Stopping and starting on the saved port gives each test a newly started backend at the
        // URL the application already knows.
        LocalBackend.stop();
        LocalBackend.start(port);
        // GPUImageView (MagicPhotoActivity) refuses devices without OpenGL ES 2.0.
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setDeviceConfigurationInfo(gl);
    }

    /** The signed-in profile is a static singleton that outlives each test's application. */
    @After
    public void logOut() {
        UserProfile.getInstance().logout(RuntimeEnvironment.getApplication());
    }

    @Test
    public void homeTabShowsBannersIconsAndCategoriesAndRoutesTaps() {
        Activity main = startMain();
        logIn(main);
        assertNotNull(find(main, "AI证件照"));
        assertNotNull(find(main, "职场"));
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter().getCount());

        // The banner widget's first child is its ViewPager, and that pager's child 0 is the first
        // banner page, which should hold 2 pages in total.
        ViewGroup bannerPages = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner_home)).getChildAt(0);
        assertEquals(2, ((ViewPager) bannerPages).getAdapter().getCount());
        bannerPages.getChildAt(0).performClick();
        // getNextStartedActivity pops the recorded intent, so each later check sees only the
        // intent started by the tap just before it.
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        assertTrue(help.getStringExtra("url").endsWith("/agreement.html"));

        tap(main, "智能抠图");
        assertEquals(AIGuidActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(main, "AI证件照");
        assertEquals(AIIdentificationListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(main, "AI写真");
        // AI写真 switches the bottom pager (R.id.viewpager, lower-case p) rather than starting an
        // activity. That pager is not the category pager R.id.viewPager.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void categoryPageShowsItsTemplatesWithImages() {
        Activity main = startMain();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        TextView name = find(main, "水墨");
        assertNotNull(name);
        // The template's image view is a sibling of its name under the same parent view.
        ImageView image = ((View) name.getParent()).findViewById(R.id.bg_iv);
        // Template images load asynchronously, so await polls until a drawable has been set.
        assertTrue(await(() -> image.getDrawable() != null));
    }

    @Test
    public void collectingAndCameraAskForLoginFirst() {
        Activity main = startMain();
        // With nobody signed in, both the camera entry and the collect button start
        // PreLoginActivity instead of acting.
        main.findViewById(R.id.ll_camera).performClick();
        assertEquals(PreLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Activity detail = openTemplate(main, "夏日海边");
        detail.findViewById(R.id.iv_collection).performClick();
        assertEquals(PreLoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The collect button must stay unselected when the tap was turned into a login request.
        assertFalse(detail.findViewById(R.id.iv_collection).isSelected());
    }

    @Test
    public void templateDetailCollectsAndMakeSameReachesGeneration() throws Exception {
        Activity main = startMain();
        logIn(main);
        Activity detail = openTemplate(main, "城市夜景");
        assertEquals("城市夜景", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        View collect = detail.findViewById(R.id.iv_collection);
        collect.performClick();
        // The button is selected only after the server's reply arrives, so the test waits for it.
        assertTrue(await(collect::isSelected));

        // Granted first so that the make-same click starts the picker whose intent is read on the
        // next line.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        detail.findViewById(R.id.tv_goto_build).performClick();
        Intent picker = shadowOf(detail).getNextStartedActivity();
        ArrayList<Media> picked = new ArrayList<>();
        picked.add(new Media(photo().getPath()));
        // Answers the picker with one photo under select_result, the extra the detail screen reads
        // its chosen media from.
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", picked));
        Activity magic = host.run(Duration.ofSeconds(1));
        assertTrue(magic instanceof MagicPhotoActivity);
        // A template is already chosen here, so the button offers 开始制作. Coming from the camera, it
        // shows 选择模板 instead.
        assertEquals("开始制作", ((TextView) magic.findViewById(R.id.tv_select)).getText().toString());
        assertNotNull(find(magic, "城市夜景"));
        magic.findViewById(R.id.tv_select).performClick();
        // Five seconds of looper time lets generation set up before AIBuildActivity starts.
        Activity build = host.run(Duration.ofSeconds(5));
        assertTrue(build instanceof AIBuildActivity);
        assertEquals("城市夜景", build.getIntent().getStringExtra("title"));
    }

    @Test
    public void cameraPhotoOpensMagicPhoto() throws Exception {
        Activity main = startMain();
        logIn(main);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.ll_camera).performClick();
        Intent camera = shadowOf(main).getNextStartedActivity();
        // A RESULT_OK with no data intent is enough for the app to continue to MagicPhotoActivity.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        Activity magic = host.run(Duration.ofSeconds(1));
        assertTrue(magic instanceof MagicPhotoActivity);
        assertEquals("选择模板", ((TextView) magic.findViewById(R.id.tv_select)).getText().toString());

        magic.findViewById(R.id.tv_select).performClick();
        Activity list = host.run(Duration.ofSeconds(2));
        assertTrue(list instanceof TemplateListActivity);
        tap(list, "花园午后");
        // Picking a template from this list finishes the list with a result instead of opening the
        // detail screen.
        assertTrue(list.isFinishing());
        // A finished activity's result is not delivered on its own here. The list's result intent
        // is therefore fed to magic, matched to the request magic started for the list.
        shadowOf(magic).receiveResult(shadowOf(magic).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("开始制作", ((TextView) magic.findViewById(R.id.tv_select)).getText().toString());
    }

    @Test
    public void favouritesListAddedTemplateAndDeletesIt() {
        Activity main = startMain();
        logIn(main);
        // A new account has no favourites, so the empty layout shows. Finishing this screen
        // returns to main before a template is collected.
        Activity empty = openFavourites(main);
        assertTrue(await(() -> empty.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE));
        empty.finish();

        View collect = openTemplate(main, "花园午后").findViewById(R.id.iv_collection);
        collect.performClick();
        assertTrue(await(collect::isSelected));
        Activity favourites = openFavourites(main);
        assertNotNull(find(favourites, "花园午后"));

        // The right-hand title button, then a tap on the row, then m_delete_tv remove the
        // favourite, after which the empty layout must show again.
        favourites.findViewById(R.id.m_right_tv).performClick();
        host.run(Duration.ofMillis(300));
        tap(favourites, "花园午后");
        favourites.findViewById(R.id.m_delete_tv).performClick();
        assertTrue(await(() -> favourites.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE));
    }

    private Activity startMain() {
        // Confirming the splash screen's consent dialog leads on to MainActivity within 3 s of
        // looper time.
        Activity consent = host.launch(SplashActivity.class);
        consent.findViewById(R.id.m_sure_tv).performClick();
        Activity main = host.run(Duration.ofSeconds(3));
        assertTrue(main instanceof MainActivity);
        return main;
    }

    /** Signs in as a new user through the app's own SMS login calls. */
    private void logIn(Activity activity) {
        String phone = "13800000000";
        // sendAuthCode hands the code it received to this callback, which logs in straight away.
        // The listener is empty because the result is read from UserProfile below.
        new AuthCodeSender(activity).sendAuthCode(code -> new LoginApi(activity).login(new LoginApi.LoginListener() {
            @Override
            public void onFailed(String message) {
            }

            @Override
            public void onSuccess(String success) {
            }
        }, "SMS", phone, code, phone, "", "", phone, "", "", "", ""), phone);
        assertTrue(await(() -> UserProfile.getInstance().isLoggedIn()));
    }

    private Activity openTemplate(Activity main, String name) {
        // Points the host back at main, so the next run reports the screen that main opens.
        host.top = main;
        tap(main, name);
        Activity detail = host.run(Duration.ofSeconds(1));
        assertTrue(detail instanceof TemplateDetailActivity);
        return detail;
    }

    private Activity openFavourites(Activity main) {
        host.top = main;
        ((MainActivity) main).selectTab(3);
        host.run(Duration.ofSeconds(1));
        tap(main, "我的收藏");
        Activity favourites = host.run(Duration.ofSeconds(2));
        assertTrue(favourites instanceof ColletionActivity);
        return favourites;
    }

    /**
     * A blank 64x64 PNG in a temp file, so the picker result points at a real, readable image.
     */
    private static File photo() throws Exception {
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the nearest clickable view (or list row) holding the shown text. */
    private void tap(Activity activity, String text) {
        View view = find(activity, text);
        // Climbs from the text toward the root until a view has a click listener. A row inside an
        // AdapterView has no listener of its own, so the list's item click is fired for it, with
        // its position and an id of 0.
        while (!view.hasOnClickListeners()) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                list.performItemClick(view, list.getPositionForView(view), 0);
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Waits (in looper time) for the text to be shown. */
    private TextView find(Activity activity, String text) {
        // Polls until the text is shown, then searches once more. If it never appears, the second
        // search returns null, and the caller's use or assertion fails.
        await(() -> find(activity.getWindow().getDecorView(), text) != null);
        return find(activity.getWindow().getDecorView(), text);
    }

    /** Lets the looper run until the condition holds, at most 10 s of looper time. */
    private boolean await(BooleanSupplier condition) {
        // 100 rounds of 100 ms give the 10 s limit. The final check is returned so callers can
        // assert on it.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            host.run(Duration.ofMillis(100));
        }
        return condition.getAsBoolean();
    }

    private static TextView find(View view, String text) {
        // Only the view's own visibility is tested, but recursion stops there, so text under any
        // hidden ancestor is never matched. Otherwise the search is depth-first in child order and
        // returns the first match.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
