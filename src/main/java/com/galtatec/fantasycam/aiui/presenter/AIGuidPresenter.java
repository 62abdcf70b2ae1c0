package com.galtatec.fantasycam.aiui.presenter;

import android.widget.Toast;

import com.galtatec.fantasycam.aiui.activity.AIGuidActivity;
import com.galtatec.fantasycam.base.BasePresenter;
import com.galtatec.fantasycam.bean.Image2SingTempBean;
import com.galtatec.fantasycam.network.ApiClient;
import com.galtatec.fantasycam.network.ResultCallback;
import com.galtatec.fantasycam.network.bean.BaseNetBean;

import java.util.List;

public class AIGuidPresenter extends BasePresenter<AIGuidActivity> {

    /**
     * Loads the dance templates (11004). The reply carries them in data.list, like the other
     * /resource/ai/ lists. The view is called only with a non-empty list, since it selects item 0.
     */
    public void loadImageSingTemplates() {
        ApiClient.requestResourceAi(getView().getBaseContext(), "11004", "", new ResultCallback<BaseNetBean<TemplateList>>() {
            @Override
            public void onSuccess(BaseNetBean<TemplateList> data) {
                if (getView() == null) return;
                if (data.getCode() == 0 && data.getData() != null && data.getData().list != null && !data.getData().list.isEmpty()) {
                    getView().onRequstDanceData(data.getData().list);
                } else {
                    Toast.makeText(getView(), data.getMsg() == null || data.getMsg().isEmpty() ? "服务异常,请稍候再试" : data.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                if (getView() == null) return;
                Toast.makeText(getView(), msg.isEmpty() ? "服务异常,请稍候再试" : msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The data part of the 11004 reply.
     */
    public static class TemplateList {
        List<Image2SingTempBean> list;
    }
}
