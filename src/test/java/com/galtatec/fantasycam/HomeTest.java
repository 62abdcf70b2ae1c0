package com.galtatec.fantasycam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.widget.TextView;

import com.galtatec.fantasycam.aiui.activity.MagicPhotoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void reportGlEs2() {
        // GPUImageView (MagicPhotoActivity) refuses devices without OpenGL ES 2.0.
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setDeviceConfigurationInfo(gl);
    }

    @Test
    public void scratch() throws Exception {
        java.io.File f = java.io.File.createTempFile("photo", ".png");
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888);
        b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(f));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MagicPhotoActivity.class).putExtra("photoPath", f.getPath());
        Activity a = Robolectric.buildActivity(MagicPhotoActivity.class, i).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("选择模板", ((TextView) a.findViewById(R.id.tv_select)).getText().toString());
    }
}
