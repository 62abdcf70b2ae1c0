// Stand-in for MediaPicker (library not served): only the members this app calls. Lets the user
// pick images and/or videos through Android's own document picker, copies each picked file into
// the app's cache and returns them as Media under "select_result".
package com.dmcbig.mediapicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.dmcbig.mediapicker.entity.Media;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Replaces the library's own media grid with the system picker, so max_select_count is not
 * enforced while picking and picks past it are dropped afterwards. Returned paths point to cache
 * copies rather than the originals, each Media carries only its path, and files that cannot be
 * read are left out, so the list can be shorter than the pick. A cancelled or empty pick, or no
 * picker app at all, finishes with RESULT_CANCELED; a mode other than 100 or 102 allows both
 * images and videos.
 */
public class PickerActivity extends Activity {
    private static final String EXTRA_SELECT_MODE = "select_mode";
    private static final String EXTRA_MAX_SELECT_COUNT = "max_select_count";
    private static final String EXTRA_RESULT = "select_result";
    private static final int PICKER_IMAGE = 100;
    private static final int PICKER_VIDEO = 102;
    private static final int RESULT_CODE = 19901026;
    private static final int REQUEST_PICK = 1;

    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_SELECT_COUNT, 40));
        if (savedInstanceState != null) {
            return;
        }
        int mode = getIntent().getIntExtra(EXTRA_SELECT_MODE, 101);
        String type = mode == PICKER_IMAGE ? "image/*" : mode == PICKER_VIDEO ? "video/*" : "*/*";
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType(type).addCategory(Intent.CATEGORY_OPENABLE);
        if (mode != PICKER_IMAGE && mode != PICKER_VIDEO) {
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            try {
                startActivityForResult(new Intent(pick).setAction(Intent.ACTION_OPEN_DOCUMENT), REQUEST_PICK);
            } catch (ActivityNotFoundException e2) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        final List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && uris.size() < maxCount; i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (uris.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Copies off the main thread: videos can be large.
        new Thread(() -> {
            final ArrayList<Media> picked = new ArrayList<>();
            for (Uri uri : uris) {
                File copy = copyToCache(uri);
                if (copy != null) {
                    picked.add(new Media(copy.getAbsolutePath()));
                }
            }
            runOnUiThread(() -> {
                setResult(RESULT_CODE, new Intent().putParcelableArrayListExtra(EXTRA_RESULT, picked));
                finish();
            });
        }).start();
    }

    private File copyToCache(Uri uri) {
        File dir = new File(getCacheDir(), "picker");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File out = new File(dir, System.currentTimeMillis() + "_" + displayName(uri));
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                os.write(buffer, 0, n);
            }
            return out;
        } catch (IOException | SecurityException e) {
            out.delete();
            return null;
        }
    }

    private String displayName(Uri uri) {
        String name = null;
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // no name column: fall back below
        }
        if ((name == null || name.isEmpty()) && "file".equals(uri.getScheme()) && uri.getPath() != null) {
            name = new File(uri.getPath()).getName();
        }
        if (name == null || name.isEmpty()) {
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
            name = "pick" + (ext != null ? "." + ext : "");
        }
        return name.replace('/', '_');
    }
}
