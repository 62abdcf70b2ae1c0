/*
 * Task that clears the callback's stored JSON and returns null, so a later dedup compares against
 * no data.
 */
package com.iab.omid.library.mmadbridge.walking.async;

public class NullJsonTask extends BaseJsonTask {
    public NullJsonTask(BaseJsonTask.JsonCallback jsonCallback) {
        super(jsonCallback);
    }

    @Override
    protected String doInBackground(Object... objArr) {
        this.callback.setData(null);
        return null;
    }
}
