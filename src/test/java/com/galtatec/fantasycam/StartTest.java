/*
 * Drives the launcher activity through two AppHost instances in one test. The first launch lands
 * on the consent screen, and agreeing leads to the main screen's four-page pager. The second
 * launch shows the splash and moves to the main screen without asking again.
 */
package com.galtatec.fantasycam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.galtatec.fantasycam.aiui.activity.MainActivity;
import com.galtatec.fantasycam.aiui.activity.SplashActivity;
import com.galtatec.fantasycam.aiui.activity.StatementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchAsksConsentThenMainOpensAndTheNextLaunchSkipsIt() {
        AppHost host = new AppHost();
        Activity screen = host.launch(SplashActivity.class);
        // On a first start, launch already returns the consent screen rather than the splash.
        assertTrue(screen instanceof StatementActivity);

        screen.findViewById(R.id.m_sure_tv).performClick();
        screen = host.run(Duration.ofSeconds(3));
        assertTrue(screen instanceof MainActivity);
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // The main pager must hold exactly four pages.
        assertEquals(4, pager.getAdapter().getCount());

        AppHost second = new AppHost();
        // The agreement given above is still stored, so this launch stays on the splash and
        // reaches the main screen within the 3 s run.
        assertTrue(second.launch(SplashActivity.class) instanceof SplashActivity);
        assertTrue(second.run(Duration.ofSeconds(3)) instanceof MainActivity);
    }
}
