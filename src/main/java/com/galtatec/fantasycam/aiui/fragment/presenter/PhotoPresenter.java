/*
 * Requests the AI portrait list and routes it to the photo fragment, or shows an error state plus
 * a toast. loadPhotos takes a refresh flag that decides whether the list is stored or displayed.
 */
package com.galtatec.fantasycam.aiui.fragment.presenter;

import android.widget.Toast;

import com.galtatec.fantasycam.aiui.fragment.PhotoFragment;
import com.galtatec.fantasycam.base.BasePresenter;
import com.galtatec.fantasycam.bean.AIPortraitBean;
import com.galtatec.fantasycam.network.ApiClient;
import com.galtatec.fantasycam.network.ResultCallback;
import com.galtatec.fantasycam.network.bean.BaseNetBean;

public class PhotoPresenter extends BasePresenter<PhotoFragment> {

    public void loadPhotos(final boolean refresh) {
        ApiClient.requestResourceAi(getView().getContext(), "11002", "", new ResultCallback<BaseNetBean<AIPortraitBean>>() {
            @Override
            public void onSuccess(BaseNetBean<AIPortraitBean> data) {
                // Success needs both a result code of 0 and a non-null payload; anything else,
                // such as code 1 with data, is handled as an error.
                if (data.getCode() == 0 && data.getData() != null) {
                    if (refresh) {
                        // On refresh the list only replaces the fragment's portraits field;
                        // showPortraits is not called on this branch.
                        getView().portraits = data.getData().getList();
                    } else {
                        getView().showPortraits(data.getData().getList());
                    }
                } else {
                    getView().showError("");
                    Toast.makeText(getView().getContext(), data.getMsg() == null || data.getMsg().isEmpty() ? "服务异常,请稍候再试" : data.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                getView().showError("");
                Toast.makeText(getView().getContext(), msg.isEmpty() ? "服务异常,请稍候再试" : msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
