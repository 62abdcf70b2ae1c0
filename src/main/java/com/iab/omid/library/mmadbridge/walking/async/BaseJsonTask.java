/*
 * Base for background tasks that produce a string from JSON and share a callback holding the last
 * JSON data. When the task finishes, onPostExecute tells one finish listener, which lets a serial
 * executor start the next task, so subclasses that override onPostExecute must call super.
 */
package com.iab.omid.library.mmadbridge.walking.async;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public abstract class BaseJsonTask extends AsyncTask<Object, Void, String> {
    protected final JsonCallback callback;
    private TaskCallback finishListener;

    public interface JsonCallback {
        JSONObject getData();

        void setData(JSONObject jSONObject);
    }

    public interface TaskCallback {
        void onTaskFinished(BaseJsonTask baseJsonTask);
    }

    public BaseJsonTask(JsonCallback jsonCallback) {
        this.callback = jsonCallback;
    }

    public void setFinishListener(TaskCallback taskCallback) {
        this.finishListener = taskCallback;
    }

    /**
     * Runs on the given executor instead of AsyncTask's default one.
     */
    public void executeOn(ThreadPoolExecutor threadPoolExecutor) {
        executeOnExecutor(threadPoolExecutor);
    }

    @Override
    protected void onPostExecute(String str) {
        TaskCallback taskCallback = this.finishListener;
        if (taskCallback != null) {
            taskCallback.onTaskFinished(this);
        }
    }
}
