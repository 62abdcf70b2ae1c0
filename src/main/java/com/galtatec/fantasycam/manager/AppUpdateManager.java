/*
 * Checks whether the remote version code from GrayControlManager is higher than the installed one,
 * shows an update prompt, and on confirmation downloads the APK on a background thread and hands
 * it to the system installer. Automatic checks go through shouldShowNotice, which keeps dates in
 * SPUtils so a given version prompts at most once a day and stops prompting on its own after seven
 * days. The download thread and the UI share the progress, cancelled and savePath fields. The
 * thread writes progress and sends MSG_PROGRESS or MSG_INSTALL to the handler, which updates the
 * bar or launches installApk. The cancel paths of the progress dialog set cancelled, and the
 * download loop stops once it sees that flag.
 */
package com.galtatec.fantasycam.manager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.galtatec.baseutils.utils.DateTimeUtils;
import com.galtatec.baseutils.utils.ToastUtils;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.utils.PermissionUtils;
import com.galtatec.fantasycam.utils.SPUtils;
import com.galtatec.fantasycam.utils.StringUtil;
import com.galtatec.fantasycam.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class AppUpdateManager {
    //下载中
    private static final int MSG_PROGRESS = 1;
    //下载结束
    private static final int MSG_INSTALL = 2;
    //---------------------------------------------
    private Context context;
    //下载进度条
    private ProgressBar progressBar;
    //更新进度数值
    private int progress;
    //是否取消更新
    private boolean cancelled = false;
    //保存apk文件地址
    private String savePath;
    //对话框显示
    private Dialog dialog; //创建更新和显示更新的窗口
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so
     * handleMessage runs there while the download thread only posts messages.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PROGRESS:
                    // 更新进度
                    progressBar.setProgress(progress);
                    break;
                case MSG_INSTALL:
                    //下载成功，安装APK
                    installApk();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Dialogs are built from this context, so it must be able to host windows, for example an
     * Activity.
     */
    public AppUpdateManager(Context context) {
        this.context = context;
    }

    // 检验是否需要推送通知
    private boolean shouldShowNotice(String nowVersionCode) {
        //获取当前日期
        String todayDate = DateTimeUtils.formatTimestamp(System.currentTimeMillis() / 1000L + "", "yyyy-MM-dd");
        //获取上次通知日期
        String lastNoticeDate = (String) SPUtils.get("last_notice_date", "");
        // Three kinds of SPUtils entries drive the throttle: the date of the last prompt, the
        // version last prompted, and a first-prompt date stored under a key that ends with the
        // version code.
        String lastNoticeVersion = (String) SPUtils.get("last_notice_version", "-1");
        String firstDateKey = "notice_version_first_date_" + nowVersionCode;
        String firstNoticeDate = (String) SPUtils.get(firstDateKey, "");
        //1 今天已提醒则不提醒
        if (todayDate.equals(lastNoticeDate)) {
            return false;
        }
        //2 版本号变化，更新版本首次提醒日期
        if (!lastNoticeVersion.equals(nowVersionCode)) {
            // A version that differs from the last one prompted restarts its window at today, so
            // each new version gets its own seven days.
            SPUtils.put(firstDateKey, todayDate);
            firstNoticeDate = todayDate;
        }
        //3 没有版本首次提醒日期时，以今天为首次日期
        if (firstNoticeDate.isEmpty()) {
            SPUtils.put(firstDateKey, todayDate);
            firstNoticeDate = todayDate;
        }
        // Both dates are parsed at the same time of day, so the division below gives whole days: a
        // first date six days back gives 6 and still prompts, seven days back gives 7 and returns
        // false.
        long firstTimeMillis = DateTimeUtils.parseTimeMillis(firstNoticeDate, "yyyy-MM-dd");
        long nowTimeMillis = DateTimeUtils.parseTimeMillis(todayDate, "yyyy-MM-dd");
        long days = (nowTimeMillis - firstTimeMillis) / (24 * 60 * 60 * 1000);
        //当前日期和首次提醒日期超过7天则不再自动弹窗 (手动还是可以)
        if (days >= 7) {
            return false;
        }
        //每天弹窗只弹一次(满足7天这个前提)
        SPUtils.put("last_notice_date", todayDate);
        // The date and version are saved only on the path that returns true, so the throttle
        // counts prompts actually shown, not checks made.
        SPUtils.put("last_notice_version", nowVersionCode);
        return true;
    }

    //判断是否有新版本
    private boolean hasNewVersion() {
        int code = getVersionCode(context);
        // The remote code is a String, and Integer.valueOf throws NumberFormatException if it is
        // not numeric.
        if (Integer.valueOf(GrayControlManager.getInstance().getNewVersionCode()) > code) {
            return true;
        }
        return false;
    }

    //获取本地版本号
    private int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            // Queries a literal package name. On NameNotFoundException the result stays 0, so
            // hasNewVersion treats any positive remote code as newer.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.galtatec.fantasycam", 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return versionCode;
    }


    //显示进度条对话框
    private void showProgressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("\u6b63\u5728\u66f4\u65b0");//设置对话框标题
        //加载布局文件
        View v = LayoutInflater.from(context).inflate(R.layout.softupdate_progress, null);
        // progressBar is shared with the handler, so whichever of this method or
        // showDownloadDialog ran last owns the bar that receives progress.
        progressBar = v.findViewById(R.id.update_progress);
        builder.setView(v);//放入一个自定义View用来显示进度条
        //对话框取消按钮
        builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();//取消更新对话框
                // The download loop checks this flag after each write, so at most one more chunk
                // is written after the tap.
                cancelled = true;//取消下载
            }
        });
        //使用builder对象创建一个dialog对象并且直接显示出来
        dialog = builder.create();// 创建对话框
        // The negative button covers only its own tap; this listener sets the same flag when the
        // dialog is cancelled by the back key or an outside touch.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                cancelled = true;
            }
        });
        dialog.show();// 显示更新对话框
        //这里启动下载线程
        startDownload();
    }

    //安装APK文件
    private void installApk() {
        //下载到本地的路径
        File apkfile = new File(savePath, "tmp.apk");
        // Returns without action if the download produced no file.
        if (!apkfile.exists()) {
            return;
        }
        // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity, for example an
        // application context.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //执行动作
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //执行的数据类型
        Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".updatefileprovider", apkfile);
        // The authority must match a FileProvider declared for this package, or getUriForFile
        // throws IllegalArgumentException. The read grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//授予读入权限
        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    // 显示更新提示dialog
    private void showUpdateDialog() {
        //创建一个更新取消对话框
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.DialogStyle).setTitle("").setMessage("").create();
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        dialog.setView(v);
        // The dialog must be shown before its window is resized. setContentView then replaces the
        // view set above, so every view below is looked up through getWindow().
        dialog.show();
        //设置窗口的大小
        dialog.getWindow().setLayout((int) (Utils.getScreenW(context) * 1.0), ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setContentView(R.layout.dialog_update);
        TextView desc = dialog.getWindow().findViewById(R.id.desc);
        // An empty remote description falls back to a fixed message.
        if (StringUtil.isEmpty(GrayControlManager.getInstance().getNewVersionDesc())) {
            desc.setText("\u4fee\u590d\u82e5\u5e72bug");
        } else {
            desc.setText(GrayControlManager.getInstance().getNewVersionDesc());
        }
        dialog.getWindow().findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        //强制升级，需禁止取消按钮
        if (GrayControlManager.getInstance().getUpdateCancelable() == 1) {
            dialog.getWindow().findViewById(R.id.cancel).setVisibility(View.GONE);
            dialog.setCancelable(false);
        }
        dialog.getWindow().findViewById(R.id.update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Dismisses the prompt first, then opens the progress dialog, which starts the
                // download itself.
                showProgressDialog();
            }
        });
    }

    //开始下载
    private void startDownload() {
        // Results come back only through handler messages; this method returns at once.
        new DownloadThread().start();
    }

    //判断是否可选更新
    public boolean isUpdateOptional() {
        //目标版本为0时直接返回true
        if (Integer.valueOf(GrayControlManager.getInstance().getNextReleaseVersion()) == 0) {
            return true;
        } else {
            //当前版本
            int oldVersionCode = getVersionCode(context);
            // For example, next release 50 and installed 48 gives true. Next release 40, installed
            // 48 and new code 52 gives false, because neither condition holds.
            if ((Integer.valueOf(GrayControlManager.getInstance().getNextReleaseVersion()) >= oldVersionCode)
                    || (Integer.valueOf(GrayControlManager.getInstance().getNewVersionCode()) <= 0)) {
                return true;
            } else {
                return false;
            }
        }
    }

    //显示下载进度对话框
    public void showDownloadDialog() {
        // Unlike showProgressDialog, this dialog has no cancel button or cancel listener, so
        // nothing here sets cancelled.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogStyle);
        builder.setTitle("\u6b63\u5728\u66f4\u65b0");//设置对话框标题
        //加载布局文件
        View v = LayoutInflater.from(context).inflate(R.layout.softupdate_progress, null);
        progressBar = v.findViewById(R.id.update_progress);
        builder.setView(v);//放入一个自定义View用来显示进度条
        dialog = builder.create();// 创建对话框
        dialog.show();
        //这里启动下载线程
        startDownload();
    }

    /**
     * 检查更新
     *
     * @param checkType 检测方式：
     *                  1 每天最多自动提醒一次
     *                  2 没有新版本时提示已是最新版本
     */
    public void checkUpdate(int checkType) {
        // 判断是否有新版本
        if (hasNewVersion()) {
            // Type 1 goes through the daily throttle. Any other value prompts whenever a newer
            // version exists.
            if (checkType == 1) {
                //每天最多提醒一次
                if (shouldShowNotice(GrayControlManager.getInstance().getNewVersionCode())) {
                    showUpdateDialog();
                }
            } else {
                showUpdateDialog();
            }
        } else {
            // With no new version, only type 2 gives feedback. Type 1 stays silent.
            if (checkType == 2) {
                ToastUtils.show(context, "\u5df2\u7ecf\u662f\u6700\u65b0\u7248\u672c");
            }
        }
    }


    //下载线程
    private class DownloadThread extends Thread {
        @Override
        public void run() {
            try {
                // Without the permission, the thread asks for it through Utils.goPermission,
                // closes the dialog and ends without downloading.
                if (!PermissionUtils.checkPermission(context, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) { // 检测是否存在存储权限
                    ArrayList<String> text = new ArrayList<>();
                    text.add("\u5b58\u50a8\u6743\u9650\u7528\u4e8e\u4e0b\u8f7d\u6700\u65b0\u7248APP!");
                    ArrayList<String> permission = new ArrayList<>();
                    permission.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    Utils.goPermission(context, text, permission);
                    dialog.dismiss();
                    return;
                } else {
                    //存储权限判断
                    if (PermissionUtils.checkPermission(context, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                        //获得存储卡的路径
                        String sdpath = Environment.getExternalStorageDirectory() + "/";
                        // installApk reads this same path, and the install message is sent only
                        // after this assignment, so the path is set by the time it is read.
                        savePath = sdpath + "Download";
                        // A malformed URL ends in the MalformedURLException handler below, which
                        // only logs it.
                        URL url = new URL(GrayControlManager.getInstance().getNewVersionUrl());
                        //创建连接
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        InputStream is = null;
                        FileOutputStream fos = null;
                        try {
                        conn.connect();
                        //获取文件大小
                        int length = conn.getContentLength();
                        //创建输入流
                        is = conn.getInputStream();
                        File file = new File(savePath);
                        //判断文件目录是否存在
                        if (!file.exists()) {
                            // mkdir creates only the last directory of the path.
                            file.mkdir();
                        }
                        // Each download overwrites the same tmp.apk.
                        File apkFile = new File(savePath, "tmp.apk");
                        fos = new FileOutputStream(apkFile);
                        int count = 0;
                        //缓存
                        byte buf[] = new byte[1024];
                        //写入到文件中
                        do {
                            int numread = is.read(buf);
                            // At end of stream read returns -1. The percentage truncates: for
                            // example, 512000 of 2048000 bytes gives 25.
                            count += numread;
                            //计算进度条位置
                            progress = (int) (((float) count / length) * 100);
                            //更新进度
                            handler.sendEmptyMessage(MSG_PROGRESS);
                            // The install message goes out after the last progress message, so the
                            // handler updates the bar before it launches the installer. A
                            // cancelled loop exits without any install message.
                            if (numread <= 0) {
                                //下载完成通知安装
                                handler.sendEmptyMessage(MSG_INSTALL);
                                break;
                            }
                            //写入文件
                            fos.write(buf, 0, numread);
                        } while (!cancelled);//点击取消就停止下载
                        } finally {
                            // The nested finally still disconnects and closes the input stream if
                            // closing the file stream throws.
                            try {
                                if (fos != null) {
                                    fos.close();
                                }
                            } finally {
                                conn.disconnect();
                                if (is != null) {
                                    is.close();
                                }
                            }
                        }
                    }
                }
            } catch (MalformedURLException e) {
                // Errors are only logged. Control then falls through to the dismiss below.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reached after a finished, cancelled or failed download. The permission path returns
            // before this, after its own dismiss.
            dialog.dismiss();
        }
    }
}
