/*
 * Posts a feedback form to the business API under code "10501" on a background thread and maps the
 * server reply onto a RequestCallback. The five form values are serialised as one flat JSON
 * object. The reply's "code" chooses between success carrying the server message, a fixed
 * permission-or-upgrade message, or the server's own error text. Unparseable replies and
 * exceptions thrown while sending both surface as the localized network error string.
 */
package com.galtatec.fantasycam.network;

import android.content.Context;

import com.google.gson.Gson;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.network.interfaces.RequestCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackService {
    Context context;

    public FeedbackService(Context context) {
        this.context = context;
    }

    public void submitFeedback(final String title, final String type, final String advice, final String contact, final String url, final RequestCallback requestCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> params = new HashMap<>();
                    params.put("title", title);
                    params.put("type", type);
                    params.put("advice", advice);
                    params.put("contact", contact);
                    params.put("url", url);
                    ApiClient.requestBizBase(FeedbackService.this.context, "10501", new Gson().toJson(params), new RequestCallback() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jSONObject = new JSONObject(result);
                                String code = jSONObject.getString("code");
                                // Only the string "0" means success, and the server's "msg"
                                // becomes the success payload.
                                if (code.equals("0")) {
                                    String msg = jSONObject.getString("msg");
                                    requestCallback.onSuccess(msg);

                                    return;
                                }
                                // Code "100027" gets a fixed message asking the user to check
                                // permissions or upgrade, and the server text is ignored. Every
                                // other code passes the server "msg" through.
                                if (code.equals("100027")) {
                                    requestCallback.onFailed("请检查权限或升级版本");

                                    return;
                                }
                                requestCallback.onFailed(jSONObject.getString("msg"));
                            } catch (JSONException e) {
                                // A reply that is not JSON, or that lacks "code" or "msg", is
                                // reported as the generic network error rather than as the raw
                                // body.
                                e.printStackTrace();
                                requestCallback.onFailed(FeedbackService.this.context.getString(R.string.network_error));
                            }
                        }

                        @Override
                        public void onFailed(String str) {
                            requestCallback.onFailed(str);
                        }
                    });
                } catch (Exception e) {
                    // Covers exceptions thrown while building or sending the request on the worker
                    // thread. Failures that the client reports itself arrive through onFailed
                    // above.
                    requestCallback.onFailed(FeedbackService.this.context.getString(R.string.network_error));
                }
            }
        }).start();
    }


}
