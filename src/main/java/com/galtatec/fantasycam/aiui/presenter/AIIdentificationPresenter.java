/*
 * Fetches the ID photo categories and hands their list to AIIdentificationListActivity. Only a
 * code-0 reply that has data and a non-null list reaches the view. Any other reply or a failure
 * shows a toast with the server message or a generic text.
 */
package com.galtatec.fantasycam.aiui.presenter;

import android.widget.Toast;

import com.galtatec.fantasycam.aiui.activity.AIIdentificationListActivity;
import com.galtatec.fantasycam.base.BasePresenter;
import com.galtatec.fantasycam.bean.AIPortraitBean;
import com.galtatec.fantasycam.network.ApiClient;
import com.galtatec.fantasycam.network.ResultCallback;
import com.galtatec.fantasycam.network.bean.BaseNetBean;

public class AIIdentificationPresenter extends BasePresenter<AIIdentificationListActivity> {

    /**
     * Loads the ID photo categories (11001). Their list becomes the tabs; the view itself handles
     * an empty list.
     */
    public void loadIdentificationList() {
        // getBaseContext is called before the request is sent, so the view must still be attached
        // when this method runs.
        ApiClient.requestResourceAi(getView().getBaseContext(), "11001", "", new ResultCallback<BaseNetBean<AIPortraitBean>>() {
            @Override
            public void onSuccess(BaseNetBean<AIPortraitBean> data) {
                if (getView() == null) return;
                // Unlike the hair style list, an empty list is passed on here and is not treated
                // as an error.
                if (data.getCode() == 0 && data.getData() != null && data.getData().getList() != null) {
                    getView().showTopList(data.getData().getList());
                } else {
                    Toast.makeText(getView(), data.getMsg() == null || data.getMsg().isEmpty() ? "服务异常,请稍候再试" : data.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                // A reply that arrives after the activity has detached is dropped and no toast is
                // shown.
                if (getView() == null) return;
                Toast.makeText(getView(), msg.isEmpty() ? "服务异常,请稍候再试" : msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
