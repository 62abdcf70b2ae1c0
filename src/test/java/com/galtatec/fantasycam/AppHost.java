package com.galtatec.fantasycam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Does the host's part under Robolectric: launches an activity and then each activity that the
 * app starts, letting the main looper run, and hands back the one on top.
 */
public class AppHost {
    public Activity top;

    public Activity launch(Class<? extends Activity> activityClass) {
        return follow(Robolectric.buildActivity(activityClass).setup().get());
    }

    /**
     * Runs the looper for the given time, then opens every activity the app started meanwhile. The
     * time passes in 100 ms steps with a short real pause each, so server replies (which arrive on
     * other threads) reach the looper meanwhile.
     */
    public Activity run(Duration duration) {
        for (long ms = 0; ms < duration.toMillis(); ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, duration.toMillis() - ms)));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return follow(top);
    }

    private Activity follow(Activity current) {
        top = current;
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        while ((next = shadowOf(top.getApplication()).getNextStartedActivity()) != null) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(next), next);
            top = controller.setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return top;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
