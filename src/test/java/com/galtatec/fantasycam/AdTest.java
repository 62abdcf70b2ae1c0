/*
 * Checks ad behaviour against a local backend whose stub data is given an ads-on strategy. The
 * first test runs the app from the splash screen, waits until the strategy reaches the SPUtils
 * cache, and then relaunches as a normal user and as a VIP. The second test writes the same
 * strategy into the cache directly and calls the strategy manager's gates. Because
 * AdStrategyManager is a singleton, it is cleared before each test so that each test reads its own
 * cache state.
 */
package com.galtatec.fantasycam;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galtatec.fantasycam.aiui.activity.MainActivity;
import com.galtatec.fantasycam.aiui.activity.SplashActivity;
import com.galtatec.fantasycam.utils.CommonSetting;
import com.galtatec.fantasycam.utils.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvavik.ad.gromore.manager.AdStrategyManager;

import backend.LocalBackend;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

/**
 * Robolectric supplies the Android classes, so the app's activities run on a JVM with a
 * controllable main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class AdTest {
    /** A strategy as service 80223 answers it: ads on, each ad hidden from VIPs (strategy 1). */
    static final String STRATEGY = "{\"ad_appid\":\"5001\",\"showAd\":true,"
            + "\"splash2\":[{\"adId\":\"102\",\"adStatus\":true,\"strategy\":1,\"location\":\"Splash_Android_splash\"}],"
            + "\"interstitial\":[{\"adId\":\"103\",\"adStatus\":true,\"strategy\":1,\"location\":\"Interstitial_Android_Home\",\"interstitialFrequency\":3}],"
            + "\"feed\":[{\"adId\":\"104\",\"adStatus\":true,\"strategy\":1,\"dailyLimit\":1,\"location\":\"Feed_Android_History\"}]}";

    @BeforeClass
    public static void backendWithAdsOn() throws IOException {
        // The path is relative to the working directory, and the adStrategy key is added to the
        // stub data or replaces it.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), UTF_8)).getAsJsonObject();
        data.add("adStrategy", JsonParser.parseString(STRATEGY));
        Path file = Files.createTempFile("backend-ads", ".json");
        Files.write(file, data.toString().getBytes(UTF_8));
        // backend.data is set only while the backend starts and cleared right after, so it can't
        // affect later test classes in the same JVM.
        System.setProperty("backend.data", file.toString());
        // start(0) returns the port it listens on, and the app builds its server address from
        // fantasycam.server.
        System.setProperty("fantasycam.server", "http://127.0.0.1:" + LocalBackend.start(0));
        System.clearProperty("backend.data");
    }

    @AfterClass
    public static void stopBackend() {
        LocalBackend.stop();
        // Clearing the server address keeps later test classes from pointing at the stopped
        // backend.
        System.clearProperty("fantasycam.server");
    }

    @Before
    public void freshStrategyManager() throws Exception {
        // the strategy manager is a process-wide singleton: each test starts from its own app
        Field instance = AdStrategyManager.class.getDeclaredField("sInstance");
        // The field is private, so reflection opens it, and setting it to null makes the next get
        // build a new manager.
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void splashAdWithNoFillGoesOnToMainAndVipSkipsTheAd() {
        AppHost first = new AppHost();
        first.launch(SplashActivity.class).findViewById(R.id.m_sure_tv).performClick();
        // Three seconds lets the splash screen hand over to MainActivity.
        assertTrue(first.run(Duration.ofSeconds(3)) instanceof MainActivity);
        // the strategy reaches the app from the server on another thread
        for (long end = System.currentTimeMillis() + 20000; String.valueOf(SPUtils.get("ad_strategy", "")).isEmpty()
                && System.currentTimeMillis() < end; ) {
            // The looper runs in 100 ms slices for up to 20 s; on a timeout the loop just ends and
            // the relaunch below fails.
            first.run(Duration.ofMillis(100));
        }

        // the server's strategy is cached now; no fill: the ad's error opens MainActivity at once,
        // not after the 2 s of the no-ad path
        assertTrue(new AppHost().launch(SplashActivity.class) instanceof MainActivity);

        // Strategy 1 hides every ad from VIPs, so the VIP launch below must take the timed no-ad
        // path.
        CommonSetting.instance().setVipStatus("1");
        AppHost vip = new AppHost();
        assertTrue(vip.launch(SplashActivity.class) instanceof SplashActivity);
        // The launch is still on the splash screen at 1.5 s and reaches MainActivity by 3.5 s,
        // which brackets the 2 s delay.
        assertTrue(vip.run(Duration.ofMillis(1500)) instanceof SplashActivity);
        assertTrue(vip.run(Duration.ofSeconds(2)) instanceof MainActivity);
    }

    @Test
    public void strategyGatesByVipFrequencyAndDailyLimit() {
        // Seeding the cache key avoids a server round trip, and the manager reset in the setup
        // method reads it fresh.
        SPUtils.put("ad_strategy", STRATEGY);
        AdStrategyManager ads = AdStrategyManager.get(RuntimeEnvironment.getApplication());
        // The second argument is the VIP flag, and strategy 1 refuses both ad kinds to VIPs.
        assertFalse(ads.canShowFeed("Feed_Android_History", true));
        assertFalse(ads.canShowInterstitial("Interstitial_Android_Home", true));
        assertTrue(ads.canShowInterstitial("Interstitial_Android_Home", false));

        String home = "Interstitial_Android_Home";
        // interstitialFrequency is 3, so only the third behaviour call asks for an ad.
        assertEquals(Arrays.asList(false, false, true),
                Arrays.asList(ads.onInterstitialBehavior(home), ads.onInterstitialBehavior(home), ads.onInterstitialBehavior(home)));
        ads.onInterstitialShown(home);
        // Showing the ad starts the count over, so the next behaviour call is false again.
        assertFalse(ads.onInterstitialBehavior(home));

        assertTrue(ads.canShowFeed("Feed_Android_History", false));
        ads.onFeedShown("Feed_Android_History");
        // dailyLimit is 1, so a single recorded show uses up the feed placement for the day.
        assertFalse(ads.canShowFeed("Feed_Android_History", false));
    }
}
