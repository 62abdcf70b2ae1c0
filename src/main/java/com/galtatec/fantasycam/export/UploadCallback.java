package com.galtatec.fantasycam.export;

/**
 * Result of one upload, reported on the main thread.
 */
public interface UploadCallback {
    /**
     * @param info on failure the text to show the user
     * @param url  on success the uploaded file's URL
     */
    void onResult(boolean success, String info, String url);

    /**
     * @param progress share sent so far, 0 to 1
     */
    void onProgress(float progress);
}
