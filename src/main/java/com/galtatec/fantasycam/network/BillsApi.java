/*
 * Fetches the bill list on a new background thread and reports it through BillsCallback. The
 * request goes through ApiClient with an empty path and an empty body, and the typed response
 * envelope decides between onSuccess with the list and onError with a message. Transport failures
 * and exceptions thrown while issuing the request also end in onError.
 */
package com.galtatec.fantasycam.network;

import android.content.Context;

import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.network.bean.BaseNetBean;
import com.galtatec.fantasycam.network.bean.NewBills;

import java.util.List;

public class BillsApi {
    /**
     * Used both by ApiClient for the request and for looking up the localized network error text.
     */
    Context context;

    public BillsApi(Context context) {
        this.context = context;
    }

    /**
     * Returns as soon as the thread is started, so results arrive only through the callback.
     */
    public void fetchBills(BillsCallback callback){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String service = "10403";
                    String requestPath = "";
                    String requestJson = "";
                    ApiClient.requestOptionalPath(context, service, requestPath, requestJson, new ResultCallback<BaseNetBean<List<NewBills>>>() {
                        @Override
                        public void onSuccess(BaseNetBean<List<NewBills>> listBaseNetBean) {
                            // Success needs code 0 and non-null data. A code-0 envelope with null
                            // data falls through to the else branch and reports the server msg.
                            if (listBaseNetBean.getCode() == 0 && listBaseNetBean.getData() != null) {
                                List<NewBills> bills = listBaseNetBean.getData();
                                callback.onSuccess(bills);
                            } else {
                                // Code 100027 gets a fixed prompt text in place of the server
                                // message, and every other non-zero code passes getMsg through.
                                if (listBaseNetBean.getCode() == 100027) {
                                    callback.onError("请检查权限或升级版本");
                                } else {
                                    callback.onError(listBaseNetBean.getMsg());
                                }
                            }
                        }

                        @Override
                        public void onFailed(String code, String message) { callback.onError(message); }
                    });
                } catch (Exception e){
                    // Any exception thrown while issuing the request is reported as the localized
                    // network_error string rather than the exception text.
                    callback.onError(context.getString(R.string.network_error));
                }
            }
        }).start();
    }

    /**
     * Receives either the bill list or an error message from fetchBills.
     */
    public interface BillsCallback{
        void onError(String message);
        void onSuccess(List<NewBills> billsList);
    }
}
