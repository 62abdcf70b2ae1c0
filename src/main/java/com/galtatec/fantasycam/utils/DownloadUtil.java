/*
 * Downloads files with one shared OkHttp client. download enqueues the request. On OkHttp's worker
 * thread it streams the body to destDir/destName in 8 KB chunks, posting progress changes, then
 * success or failure, to the main thread through mainHandler. downloadVideoToGallery chains onto
 * download: the video goes first into the app's cache folder. On success it is copied into the
 * public Movies folder, through MediaStore on Android 10 and later or by file path and a media
 * scan before, and only then is the caller's listener told.
 */
package com.galtatec.fantasycam.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads files over HTTP. Every listener call is made on the main thread.
 */
public class DownloadUtil {

    private static DownloadUtil instance;
    /**
     * One client serves every download. The read timeout limits each wait for data, not the whole
     * transfer.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(180, TimeUnit.SECONDS)
            .build();
    /**
     * Bound to the main looper, so listener calls posted from OkHttp's threads run on the main
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized DownloadUtil get() {
        if (instance == null) {
            instance = new DownloadUtil();
        }
        return instance;
    }

    public interface OnDownloadListener {
        default void onDownloadSuccess(File file) {
        }

        /**
         * progress runs from 0 to 100; it stays 0 when the server sends no length.
         */
        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }

    /**
     * Saves url to destDir/destName, creating the folder.
     */
    public void download(URL url, String destDir, String destName, OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Reached for connection errors and timeouts, before any response is seen.
                mainHandler.post(() -> listener.onDownloadFailed(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is closed on every path, including the throw just below.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        // A non-2xx status or a missing body becomes an IOException, so it is
                        // reported through the same catch as write errors.
                        throw new IOException("下载失败: HTTP " + response.code());
                    }
                    File dir = new File(destDir);
                    // The result is not checked. If the folder can't be made, opening the
                    // FileOutputStream throws and the catch reports it.
                    dir.mkdirs();
                    File file = new File(dir, destName);
                    // contentLength is -1 when the server sends no length.
                    long total = body.contentLength();
                    long done = 0;
                    // Starts at -1 so that the first chunk always posts, even when its progress is
                    // 0.
                    int lastProgress = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            done += len;
                            // The multiplication is done in long before dividing, so large files
                            // don't overflow. For example, 512000 bytes done of 2048000 gives 25.
                            int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            // Chunks that don't move the whole-number percent are skipped, so the
                            // main thread isn't flooded with one post per 8 KB.
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                mainHandler.post(() -> listener.onDownloading(progress));
                            }
                        }
                    }
                    // Posted only after the inner try has closed the output stream, so the file is
                    // fully written when the listener receives it.
                    mainHandler.post(() -> listener.onDownloadSuccess(file));
                } catch (Exception e) {
                    mainHandler.post(() -> listener.onDownloadFailed(e));
                }
            }
        });
    }

    /**
     * Downloads the video into the app cache, then copies it into the gallery
     * (Movies/<app folder>/fileName). The listener gets the downloaded file once the copy is done.
     */
    public static void downloadVideoToGallery(Context context, String url, String fileName, OnDownloadListener listener) {
        // The callbacks hold the application context rather than the context passed in.
        Context app = context.getApplicationContext();
        // The try covers only building the URL and enqueuing. A malformed url throws
        // MalformedURLException, an IOException, which is reported to the listener right away on
        // the calling thread.
        try {
            get().download(new URL(url), app.getCacheDir().getPath(), fileName, new OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    try {
                        // This runs on the main thread, because download posts its success there.
                        // A copy failure is reported as a download failure even though the cached
                        // file exists.
                        copyToGallery(app, file, fileName);
                        listener.onDownloadSuccess(file);
                    } catch (IOException e) {
                        listener.onDownloadFailed(e);
                    }
                }

                @Override
                public void onDownloading(int progress) {
                    listener.onDownloading(progress);
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    listener.onDownloadFailed(e);
                }
            });
        } catch (IOException e) {
            listener.onDownloadFailed(e);
        }
    }

    private static void copyToGallery(Context context, File file, String fileName) throws IOException {
        // From Android 10 the file goes in through a MediaStore row placed by RELATIVE_PATH.
        // Earlier versions write straight into the public Movies path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/" + CommonConfig.DIR_ROOT);
            // insert returns null when the row can't be created. That becomes an IOException,
            // which the success callback passes to the listener as a failure.
            Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                throw new IOException("无法写入相册");
            }
            try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
                FileUtil.copy(in, out);
            }
        } else {
            // copyFile creates the app's sub-folder under Movies when it is missing.
            File dest = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), CommonConfig.DIR_ROOT), fileName);
            FileUtil.copyFile(file, dest);
            // Lets the gallery index the new file. The scan runs without a callback, so this
            // returns before the scan finishes.
            MediaScannerConnection.scanFile(context, new String[]{dest.getPath()}, null, null);
        }
    }
}
