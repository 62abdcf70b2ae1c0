/*
 * Handles a Java crash by wrapping the time, thread and throwable into a record, logging the crash
 * type with the current thread's name, building the JAVA record and sending its JSON to the
 * uploader.
 */
package com.bytedance.ji.crash;

import android.content.Context;

import com.bytedance.ji.callback.CrashType;
import com.bytedance.npth.core.CrashUploader;
import com.bytedance.npth.core.collect.assembly.CrashRecordBuilder;
import com.bytedance.json.state.CrashRecord;
import com.bytedance.npth.core.util.ReportUtils;

public class JavaCrashHandler implements CrashCallback {
    private Context context;

    public JavaCrashHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleCrash(long time, Thread t, Throwable thr) {
        CrashRecord builder = CrashRecord.create(time, context, t, thr);
        ReportUtils.recordCrash(context, CrashType.JAVA.getName(), Thread.currentThread().getName());
        CrashRecord crashRecord = CrashRecordBuilder.getInstance().build(CrashType.JAVA, builder);
        CrashUploader.getInstance().send(crashRecord.getJson());
    }

    @Override
    public boolean shouldReport(Throwable e) {
        // Every throwable is reported, with no filtering.
        return true;
    }
}
