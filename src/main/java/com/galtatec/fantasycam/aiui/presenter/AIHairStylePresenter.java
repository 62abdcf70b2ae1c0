/*
 * Presenter for the hair style screen. loadPortraits fetches the style categories for the view.
 * generateHairStyle first checks and consumes the aiHairstyle right, then posts the image url and
 * the template ids, showing a loading state while the request runs. Each callback returns early
 * once the view is gone. Server and network failures end in a toast rather than a view call.
 */
package com.galtatec.fantasycam.aiui.presenter;

import android.widget.Toast;

import com.google.gson.Gson;
import com.galtatec.fantasycam.aiui.activity.AIHairStyleActivity;
import com.galtatec.fantasycam.base.BasePresenter;
import com.galtatec.fantasycam.bean.AIPortraitBean;
import com.galtatec.fantasycam.constant.FeatureCodes;
import com.galtatec.fantasycam.manager.AuthManager;
import com.galtatec.fantasycam.network.ApiClient;
import com.galtatec.fantasycam.network.ResultCallback;
import com.galtatec.fantasycam.network.bean.AIToolsResultBean;
import com.galtatec.fantasycam.network.bean.BaseNetBean;

import java.util.HashMap;

public class AIHairStylePresenter extends BasePresenter<AIHairStyleActivity> {

    /**
     * Loads the hair style categories (11003), each with its styles in list. The view reads item 0,
     * so it is called only with a non-empty list.
     */
    public void loadPortraits() {
        ApiClient.requestResourceAi(getView().getBaseContext(), "11003", "", new ResultCallback<BaseNetBean<AIPortraitBean>>() {
            @Override
            public void onSuccess(BaseNetBean<AIPortraitBean> data) {
                if (getView() == null) return;
                if (data.getCode() == 0 && data.getData() != null && data.getData().getList() != null && !data.getData().getList().isEmpty()) {
                    getView().onRequstData(data.getData().getList());
                } else {
                    // A null or empty server message falls back to the generic service error text.
                    Toast.makeText(getView(), data.getMsg() == null || data.getMsg().isEmpty() ? "服务异常,请稍候再试" : data.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                if (getView() == null) return;
                // msg is read without a null check, so the failure callback has to pass a string.
                Toast.makeText(getView(), msg.isEmpty() ? "服务异常,请稍候再试" : msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same order as the other tools: the right for aiHairstyle is checked first, then the uploaded
     * image and the chosen style ids go to faceReplace (17110). The result image is data.imgurl.
     */
    public void generateHairStyle(final String imageurl, final String[] templateids, final int type) {
        // The right is checked before any loading starts or any request is sent. When the check
        // fails, the method stops without showing a toast of its own.
        AuthManager.getInstance().checkAndConsumeRight(getView(), FeatureCodes.aiHairstyle, new AuthManager.ResultCallback() {
            @Override
            public void onResult(boolean success) {
                // The view is checked again because the right check can call back after the
                // activity is gone.
                if (!success || getView() == null) return;
                getView().showLoading("照片生成中,请耐心等待", false);
                HashMap<String, Object> requestParams = new HashMap<>();
                requestParams.put("imageurl", imageurl);
                // Gson writes templateids as a JSON array, and type is sent as a string, so 1 goes
                // out as "1".
                requestParams.put("templateids", templateids);
                requestParams.put("type", String.valueOf(type));
                ApiClient.requestDefaultPath(getView().getBaseContext(), "17110", new Gson().toJson(requestParams), new ResultCallback<BaseNetBean<AIToolsResultBean>>() {
                    @Override
                    public void onSuccess(BaseNetBean<AIToolsResultBean> result) {
                        if (getView() == null) return;
                        // Loading is dismissed before the branch, so the success path and the
                        // error path both close it.
                        getView().dismissLoading();
                        if (result != null && result.getCode() == 0 && result.getData() != null) {
                            // Use of aiHairstyle is reported only for a code-0 result that has
                            // data, just before the result is shown; a failed generation is not
                            // reported.
                            AuthManager.getInstance().sendFunctionRequest(getView().getBaseContext(), FeatureCodes.aiHairstyle, null);
                            getView().showResult(result.getData().getImgurl());
                        } else {
                            // A null result shows the generic text. Otherwise the server message
                            // is shown as it is, even when empty.
                            Toast.makeText(getView(), result == null ? "服务异常,请稍候再试" : result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        if (getView() == null) return;
                        getView().dismissLoading();
                        // The network message is shown as given, without the empty-text fallback
                        // that loadPortraits uses.
                        Toast.makeText(getView(), msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
