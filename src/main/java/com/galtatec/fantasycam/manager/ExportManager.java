/*
 * Wraps file transfers for export flows. exportFiles uploads a batch under one random UUID and
 * returns the URLs joined by commas. exportMp3 uploads one file and stores the returned URL in
 * CommonSetting according to exportType and extension. exportAudio sends a file through
 * FeedbackUploader, and downloadFile saves a remote URL into a directory. The progressDialog and
 * urls fields are shared by calls and overwritten by each new one. The upload paths cast context
 * to Activity, so callers must pass an Activity.
 */
package com.galtatec.fantasycam.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.export.FeedbackUploader;
import com.galtatec.fantasycam.export.UploadCallback;
import com.galtatec.fantasycam.export.UserFileUploader;
import com.galtatec.fantasycam.network.interfaces.RequestCallback;
import com.galtatec.fantasycam.utils.CommonSetting;
import com.galtatec.fantasycam.utils.DownloadUtil;
import com.galtatec.fantasycam.aiui.dialog.LoadingDialog2;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ExportManager {
    public enum ExportTarget {
        ExportVideoAlbumType,
        ExportVideoType,
        ExportFileType,
        ExportLinkType,
        ExportCardType,


        ExportToQQ,
        ExportToWX,
        ExportToUStorage,
        ExportToOther,

        RealCardType,
        RealToQQ,
        RealToWX,
        RealToUStorage,
        RealToOther,


        RealAlbumType,
        RealVideoType,


    }

    /**
     * Integer codes for export, share and save modes.
     */
    static final int TYPE_EXPORT = 0;
    static final int TYPE_SHARE = 1;
    static final int TYPE_SAVE = 2;


    Context context;

    public interface ResultCallback {
        void onSuccess(String url);

        void onError(String error);
    }
    public interface SuccessCallback {
        void onSuccess(String url);
    }
    LoadingDialog2 progressDialog;
    /**
     * Collects results for the current exportFiles batch, including an empty string for each
     * failed upload, and is shared by all of that batch's callbacks.
     */
    List<String> urls = new ArrayList<>();




    /**
     * Every file in one call is uploaded under the same UUID string. URLs are appended in the
     * order callbacks arrive, which need not match the order of files.
     */
    void exportFiles(final String exportType, final List<String> files, String extension, final ResultCallback callback, final Context context) {
        //将本地文件上传，全部完成后以逗号拼接网络url返回
        progressDialog = new LoadingDialog2(context);

        progressDialog.show();
        // Cleared before uploading so entries from an earlier batch cannot satisfy the size check
        // for this one.
        urls.clear();

        UUID uuid = UUID.randomUUID();
        for (int i = 0; i < files.size(); i++) {
            UserFileUploader.getInstance(context).upload(files.get(i),exportType, uuid.toString(), extension,null, new UploadCallback() {

                @Override
                public void onResult(boolean success, String info, String url) {

                    if (success) {
                        urls.add(url);
                        // The callback fires once the count equals files.size() and no upload
                        // failed. With an empty files list nothing is uploaded and no callback fires.
                        if (urls.size() == files.size() && !urls.contains("")) {
                            // For example, three successful uploads returning u1, u2 and u3 give
                            // "u1,u2,u3".
                            String allUrls = String.join(",", urls);
                            callback.onSuccess(allUrls);

                            // Dismissal is skipped when the Activity is finishing or destroyed, so
                            // the dialog is not touched after its window goes away.
                            if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                                progressDialog.dismiss();
                            }
                        }
                    } else {
                        // The dialog closes on the first failure while the other uploads of the
                        // batch keep running without an indicator.
                        progressDialog.dismiss();
                        if (!((Activity) context).isFinishing()) {
                            new AlertDialog.Builder(context).setTitle(null).setMessage(info).setPositiveButton(ExportManager.this.context.getString(R.string.OK), null).show();
                        }
                        // A failed upload still adds an empty entry, which keeps onSuccess from
                        // firing for the batch.
                        urls.add("");
                    }
                }

                @Override
                public void onProgress(final float progress) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            });
        }
    }


    /**
     * On success it reports the original url string, not the saved file's path. A malformed url is
     * caught here and reported through onError before any download starts.
     */
    void downloadFile(final String url, final String descDir, final String desc, final  ResultCallback callback) {
        try {
            DownloadUtil.get().download(new URL(url), descDir, desc, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {

                    com.socks.library.KLog.d("onSuccess url = " + url);
                    callback.onSuccess(url);

                }

                @Override
                public void onDownloading(final int progress) {
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    callback.onError(e.getMessage());
                }

            });
        } catch (MalformedURLException e) {
            callback.onError(e.getMessage());
            e.printStackTrace();
        }
    }
    //上传单个文件，并按类型保存返回的url
    void exportMp3(final String exportType, final String mp3path, String extension, final ResultCallback callback, final Context context) {
        // Replaces the shared progressDialog field, so a dialog from an earlier call is no longer
        // referenced here.
        progressDialog = new LoadingDialog2(context);

        progressDialog.show();

        UUID uuid = UUID.randomUUID();
        UserFileUploader.getInstance(context).upload(mp3path,exportType, uuid.toString(), extension,null, new UploadCallback() {
            @Override
            public void onResult(boolean success, String info, String url) {

                // Dismissal happens before the result is checked, so it covers both success and
                // failure.
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    progressDialog.dismiss();
                }

                if (success) {
                    // exportType takes priority over extension. For example, exportType
                    // "img2video" with extension "mp3" stores the AI tools URL, not the background
                    // music URL.
                    if (exportType.equals("identification") || exportType.equals("portraint")
                            || exportType.equals("colorsize") || exportType.equals("aidance")
                            ||  exportType.equals("scaleImage") || exportType.equals("swapGender")
                            || exportType.equals("cutfigure") || exportType.equals("facemakeup")
                            ||  exportType.equals("hairstyle")  || exportType.equals("img2sing")
                            || exportType.equals("img2video")
                    ) {
                        CommonSetting.instance().setAIToolsUrl(url);

                    } else {
                         // Extensions are compared exactly and case-sensitively, so "MP3" falls
                         // through to setVideoUrl.
                         if (extension.equals("mp3")){
                            CommonSetting.instance().setBackgroundMusicUrl(url);
                         }else if (extension.equals("png")){
                             CommonSetting.instance().setFeedBackUrl(url);
                         }else{
                             CommonSetting.instance().setVideoUrl(url);
                         }
                    }

                    callback.onSuccess(url);
                } else {
                    // On failure the caller's callback is not invoked; the message reaches the
                    // user only through this alert.
                    if (!((Activity) context).isFinishing()) {
                        new AlertDialog.Builder(context).setTitle(null).setMessage(info).setPositiveButton(ExportManager.this.context.getString(R.string.OK), null).show();
                    }
                }
            }

            @Override
            public void onProgress(final float progress) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });

    }

    /**
     * Shows no progress dialog and passes name plus two empty strings to FeedbackUploader. On
     * failure only an alert is shown and callback receives nothing.
     */
    void exportAudio(final String exportType, final String mp3path, String name, final RequestCallback callback, final Context context) {

        FeedbackUploader.getInstance(context).upload(mp3path,exportType, name, "", "",  new UploadCallback() {
            @Override
            public void onResult(boolean success, String info, String url) {

                if (success) {
                    callback.onSuccess(url);
                } else {
                    if (!((Activity) context).isFinishing()) {
                        new AlertDialog.Builder(context).setTitle(null).setMessage(info).setPositiveButton(ExportManager.this.context.getString(R.string.OK), null).show();
                    }
                }
            }

            @Override
            public void onProgress(final float progress) {
            }
        });
    }


}
