/*
 * Loads the home screen's layout and its category list from the API and pushes each result into
 * the index fragment. loadHomeLayout and loadCategories are independent requests on the same path,
 * and the view shows each answer whenever it arrives, in either order.
 */
package com.galtatec.fantasycam.aiui.fragment.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hjq.toast.Toaster;
import com.galtatec.fantasycam.BaseApplication;
import com.galtatec.fantasycam.aiui.fragment.IndexFragment;
import com.galtatec.fantasycam.base.BasePresenter;
import com.galtatec.fantasycam.bean.HomeLayoutBean;
import com.galtatec.fantasycam.network.ApiClient;
import com.galtatec.fantasycam.network.ResultCallback;
import com.galtatec.fantasycam.network.bean.BaseNetBean;
import com.galtatec.fantasycam.network.bean.CategaryBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexPresenter extends BasePresenter<IndexFragment> {

    public void loadHomeLayout() {
        Map<String, Object> params = new HashMap<>();
        // The menu id is fixed at 1, so the body is always {"appMenuId":1}.
        params.put("appMenuId", 1);
        ApiClient.requestOptionalPath(getView().getContext(), "80002", "/aimhxj/api/", new Gson().toJson(params), new ResultCallback<BaseNetBean<HomeLayoutBean>>() {
            @Override
            public void onSuccess(BaseNetBean<HomeLayoutBean> data) {
                // One payload feeds two widgets: function entries become the icon grid and image
                // entries the banner, both of the same item type.
                List<HomeLayoutBean.AppLayoutContentDataVosBean> vars = data.getData().getFunctionDataVos();
                getView().showHomeIcons(vars);
                getView().showBanner(data.getData().getImageDataVos());
            }

            @Override
            public void onFailed(String code, String msg) {
                // TextUtils.isEmpty covers both null and empty messages, which then fall back to a
                // fixed generic error text.
                Toaster.show(TextUtils.isEmpty(msg) ? "系统异常请稍候再试" : msg);
            }
        });
    }

    public void loadCategories() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", 2);
        // This request uses the application context rather than the view's, and the body is always
        // {"id":2}.
        ApiClient.requestOptionalPath(BaseApplication.getInstance(), "80007", "/aimhxj/api/", new Gson().toJson(params), new ResultCallback<BaseNetBean<List<CategaryBean>>>() {
            @Override
            public void onSuccess(BaseNetBean<List<CategaryBean>> data) {
                getView().showCategories(data.getData());
            }

            @Override
            public void onFailed(String code, String msg) {

            }
        });
    }
}
