/*
 * Fetches a template list for one id and hands it to the home list fragment. loadTemplates posts a
 * JSON body through the shared API client. Its callback either passes a non-empty list to the view
 * or shows the failure message as a short toast.
 */
package com.galtatec.fantasycam.aiui.fragment.presenter;

import android.widget.Toast;

import com.google.gson.Gson;
import com.galtatec.fantasycam.aiui.fragment.HomeListFragment;
import com.galtatec.fantasycam.base.BasePresenter;
import com.galtatec.fantasycam.network.ApiClient;
import com.galtatec.fantasycam.network.ResultCallback;
import com.galtatec.fantasycam.network.bean.BaseNetBean;
import com.galtatec.fantasycam.network.bean.TemplateBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeListPresenter extends BasePresenter<HomeListFragment> {

    public void loadTemplates(String id) {
        // Gson turns the map into a body such as {"id":"7"} when id is "7".
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        ApiClient.requestOptionalPath(getView().getContext(), "80008", "/aimhxj/api/", new Gson().toJson(params), new ResultCallback<BaseNetBean<List<TemplateBean>>>() {
            @Override
            public void onSuccess(BaseNetBean<List<TemplateBean>> data) {
                List<TemplateBean> list = data.getData();
                // A null or empty list leaves the fragment's current content untouched rather than
                // clearing it.
                if (list != null && !list.isEmpty()) {
                    getView().showTemplates(list);
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                Toast.makeText(getView().getContext(), msg, Toast.LENGTH_SHORT).show();

            }
        });

    }
}
