/*
 * Checks end to end that a first start, a new user's sign-in and a paid VIP plan each send an
 * eventCall report to a local backend, and that the server's reply marks the install active. The
 * backend runs for the whole class, and the app finds it through the fantasycam.server system
 * property.
 */
package com.galtatec.fantasycam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvero.common.bean.BaseConfig;
import com.fenvero.common.utils.SpUtils;
import com.galtatec.fantasycam.aiui.activity.MainActivity;
import com.galtatec.fantasycam.aiui.activity.SplashActivity;
import com.galtatec.fantasycam.manager.UserProfile;
import com.galtatec.fantasycam.rxbus.CouponEvent;
import com.google.gson.JsonObject;
import com.hwangjr.rxbus.RxBus;

import backend.LocalBackend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        // Port 0 is passed to start, and the number it returns becomes the server's port.
        System.setProperty("fantasycam.server", "http://127.0.0.1:" + LocalBackend.start(0));
    }

    @AfterClass
    public static void stopBackend() {
        LocalBackend.stop();
        // System properties are JVM-wide, so clearing this one keeps later test classes from
        // reading this class's address.
        System.clearProperty("fantasycam.server");
    }

    @Test
    public void firstStartFirstSignInAndVipPaymentAreReportedToTheServer() throws Exception {
        // as in a fresh process, the start fills the report fields again (for this test's server)
        Field ua = BaseConfig.class.getDeclaredField("ua");
        // setAccessible lets the reflective write pass Java's access checks on the declared field.
        ua.setAccessible(true);
        ua.set(AppInfo.getInstance(), null);
        AppHost host = new AppHost();
        host.launch(SplashActivity.class).findViewById(R.id.m_sure_tv).performClick();
        assertTrue(host.run(Duration.ofSeconds(3)) instanceof MainActivity);

        // what the sign-in of a new user (the server's isfirstlogin) and a paid VIP plan post
        UserProfile.getInstance().pendingFlag = true;
        RxBus.get().post("refresh", new CouponEvent("login"));
        RxBus.get().post("refresh", new CouponEvent("pay_vip_success"));
        Set<String> types = new TreeSet<>();
        // the server's answer ("status":"0") marks the install as activated
        for (int i = 0; i < 50 && (types.size() < 3 || !(boolean) SpUtils.get("active", false)); i++) {
            host.run(Duration.ofMillis(100));
            types.clear();
            for (JsonObject report : LocalBackend.reports()) {
                assertEquals("eventCall", report.get("cmd").getAsString());
                types.add(report.getAsJsonObject("event").get("type").getAsString());
            }
        }
        // Set equality ignores the implementation, so the TreeSet matches Set.of only when it
        // holds exactly "0", "1" and "2".
        assertEquals(Set.of("0", "1", "2"), types);
        assertTrue((boolean) SpUtils.get("active", false));
    }
}
