/*
 * Pairs a primary file with a secondary file whose text holds a version and a checksum for the
 * primary one. load fills version, checksum and content, and the getters return 0 or null until a
 * load succeeds. verify makes two target paths hold these files, copying through PluginFileUtils
 * when a target differs.
 */
package com.qq.e.comm.managers.plugin;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;

class PluginFileInfo {
    private final File primaryFile;
    private final File secondaryFile;
    private int version;
    private String content;
    private String checksum;

    private int parseIntOrDefault(String string, int defaultV) {
        int version = defaultV;
        try {
            version = Integer.parseInt(string);
        } catch (Throwable e) {
            // ignore
        }
        return version;
    }

    boolean verify(File f1, File f2, Context context) {
        // Evaluation is left to right, so the secondary copy is attempted only after the primary
        // target matches or its copy succeeded.
        return f1 != null && f2 != null && (f1.equals(primaryFile) || PluginFileUtils.copyFile(primaryFile, f1, context, true)) && (f2.equals(secondaryFile) || PluginFileUtils.copyFile(secondaryFile, f2, context, false));
    }

    int getVersion() {
        return version;
    }

    boolean load(Context context, boolean strictMode) {
        try {
            if (secondaryFile.exists() && primaryFile.exists()) {
                content = PluginFileUtils.readFileContent(secondaryFile);
                if (TextUtils.isEmpty(content)) {
                    return false;
                }
                // The secondary file holds "<version>#####<checksum>"
                String[] contents = content.split("#####");
                // Any other part count, such as a second separator, rejects the file.
                if (contents.length == 2) {
                    final String checksumFromSec = contents[1];
                    // A non-numeric version becomes 0 rather than failing the load.
                    int version = parseIntOrDefault(contents[0], 0);
                    if (SignatureChecker.getInstance().check(checksumFromSec, primaryFile)) {
                        checksum = checksumFromSec;
                        this.version = version;
                        // On API 34 and above with targetSdkVersion 34 and above in strict mode,
                        // the primary file must end up non-writable. A file that is already
                        // neither writable nor executable passes if it is readable; otherwise the
                        // result of setReadOnly decides.
                        if (Build.VERSION.SDK_INT >= 34 && context != null && context.getApplicationInfo() != null && context.getApplicationInfo().targetSdkVersion >= 34 && strictMode) {
                            if (!primaryFile.canWrite() && !primaryFile.canExecute()) {
                                return primaryFile.canRead();
                            }
                            return primaryFile.setReadOnly();
                        }
                        return true;
                    }
                }
            }
        } catch (Throwable th) {
            // ignore
        }
        // Reached when a file is missing, the format or checksum check fails, or anything throws.
        // Content may already hold the read text here.
        return false;
    }

    String getChecksum() {
        return checksum;
    }

    public PluginFileInfo(File primaryFile, File secondaryFile) {
        this.primaryFile = primaryFile;
        this.secondaryFile = secondaryFile;
    }

    public String getContent() {
        return content;
    }
}
