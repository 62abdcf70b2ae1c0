package com.galtatec.fantasycam.export;

import android.content.Context;

/**
 * Uploads feedback attachments (pictures and config files) the same way as UserFileUploader.
 */
public class FeedbackUploader extends UserFileUploader {

    private static FeedbackUploader instance;

    public static synchronized FeedbackUploader getInstance(Context context) {
        if (instance == null) {
            instance = new FeedbackUploader();
        }
        return instance;
    }
}
