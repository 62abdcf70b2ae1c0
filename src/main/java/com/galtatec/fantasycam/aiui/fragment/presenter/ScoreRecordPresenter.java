package com.galtatec.fantasycam.aiui.fragment.presenter;

import android.widget.Toast;

import com.google.gson.Gson;
import com.galtatec.fantasycam.aiui.fragment.ScoreRecordFragment;
import com.galtatec.fantasycam.base.BasePresenter;
import com.galtatec.fantasycam.network.ApiClient;
import com.galtatec.fantasycam.network.ResultCallback;
import com.galtatec.fantasycam.network.bean.BaseNetBean;
import com.galtatec.fantasycam.network.bean.UserRightsRecord;

import java.util.HashMap;

public class ScoreRecordPresenter extends BasePresenter<ScoreRecordFragment> {

    /**
     * Loads one page of point records (10093). recordtype picks the tab's records: 1 for "add"
     * (points gained), 2 for any other page type (points spent). An empty page or a failure reaches
     * the view as null, which shows the empty state on page 1 and ends load-more on later pages.
     */
    public void loadRecords(String pageType, int page, int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pagenum", page);
        params.put("pagesize", pageSize);
        params.put("recordtype", "add".equals(pageType) ? 1 : 2);
        ApiClient.requestOptionalPath(getView().getContext(), "10093", "/biz/rights/", new Gson().toJson(params), new ResultCallback<BaseNetBean<UserRightsRecord>>() {
            @Override
            public void onSuccess(BaseNetBean<UserRightsRecord> bean) {
                if (getView() == null) return;
                if (bean.getCode() == 0 && bean.getData() != null && bean.getData().getRecords() != null
                        && !bean.getData().getRecords().isEmpty()) {
                    getView().showRecords(bean.getData().getRecords());
                } else {
                    getView().showRecords(null);
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                if (getView() == null) return;
                getView().showRecords(null);
                if (getView().getContext() != null) {
                    Toast.makeText(getView().getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
