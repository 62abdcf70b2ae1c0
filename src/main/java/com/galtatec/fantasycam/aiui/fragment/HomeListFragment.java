/*
 * Displays one category of templates in a two-column staggered grid, optionally mixing in feed
 * ads. A tap either opens a template's detail screen or returns the template to the calling
 * activity. Arguments written by newInstance2 are read in initListeners, loads are requested
 * through the presenter's loadTemplates, and showTemplates builds the grid from a list and marks
 * the data as loaded. A reload is requested on first visibility, on resume when a refresh is
 * pending or GlobalFlags.enabled is set, and on a "refresh_home" RxBus event. That event is
 * deferred through needsRefresh while the fragment is hidden or paused.
 */
package com.galtatec.fantasycam.aiui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.ixvavik.ad.gromore.manager.AdStrategyManager;
import com.ixvavik.ad.gromore.manager.FeedAdManager;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galtatec.baseutils.utils.StringExtKt;
import com.galtatec.fantasycam.aiui.activity.TemplateDetailActivity;
import com.galtatec.fantasycam.aiui.adapter.rv.SelectedCourseRVAdapter;
import com.galtatec.fantasycam.aiui.fragment.presenter.HomeListPresenter;
import com.galtatec.fantasycam.base.BaseMvpFragment;
import com.galtatec.fantasycam.databinding.FragmentHomeListBinding;
import com.galtatec.fantasycam.manager.ChargeManager;
import com.galtatec.fantasycam.manager.GlobalFlags;
import com.galtatec.fantasycam.network.bean.TemplateBean;
import com.galtatec.fantasycam.rxbus.CouponEvent;

import java.util.List;

public class HomeListFragment extends BaseMvpFragment<HomeListPresenter> {

    private int parentPosition;
    private boolean fromList = false;
    private int pageType;
    private int categoryId;
    /**
     * Set by showTemplates, and until then the first resume or visibility change while visible
     * triggers a load.
     */
    private boolean dataLoaded = false; // 避免重复加载
    private FragmentHomeListBinding binding;
    SelectedCourseRVAdapter adapter;
    /**
     * Set when a refresh arrives while the fragment is not both visible and resumed, and cleared
     * by the next load in onResume.
     */
    private boolean needsRefresh = false;


    /**
     * initListeners reads back the keys written here. key is the category id sent to
     * loadTemplates, and isFromList chooses between returning a result and opening the detail
     * screen.
     */
    public static HomeListFragment newInstance2(int key, int position, boolean fromList, int pageType) {
        Bundle args = new Bundle();
        args.putInt("key", key);
        args.putInt("position", position);
        args.putInt("pageType", pageType);
        args.putBoolean("isFromList", fromList);
        HomeListFragment fragment = new HomeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(@NonNull View rootView) {
        binding.selectedCourseRv.setHasFixedSize(true);
        binding.selectedCourseRv.setItemViewCacheSize(20);
        binding.selectedCourseRv.setDrawingCacheEnabled(true);
        binding.selectedCourseRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    public void showTemplates(final List<TemplateBean> templates) {
        dataLoaded = true;
        adapter = new SelectedCourseRVAdapter(pageType, getActivity(), templates);
        StaggeredGridLayoutManager layoutManager;

        AdStrategyManager adStrategyManager = AdStrategyManager.get(requireContext());
        boolean isVipUser = ChargeManager.getInstance().hasVipStatus(); // 检查用户是否是VIP用户

        // Ads load only when ads are enabled, the Feed_Android_Template placement allows a feed
        // for this VIP status, and the ad id is non-empty. The adapter and template list then go
        // to FeedAdManager with the placement's first index, interval and count.
        if (adStrategyManager.isAdEnabled() && adStrategyManager.canShowFeed("Feed_Android_Template", isVipUser)) {
            String adId = adStrategyManager.getFeedAdId("Feed_Android_Template");
            int firstPos = adStrategyManager.getFeedFirstIndex("Feed_Android_Template");
            int interval = adStrategyManager.getFeedInterval("Feed_Android_Template");
            int count = adStrategyManager.getFeedAdCount("Feed_Android_Template");
            if (adId != null && !adId.isEmpty()) {
                FeedAdManager f = new FeedAdManager();
                f.loadFeedAd(getActivity(), adapter, templates, adId, firstPos, interval, count, "Feed_Android_Template");
            }
        }


        adapter.setOnItemClickListener(new SelectedCourseRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@Nullable View view, int position) {
                // The click position indexes the same templates list that was handed to the
                // adapter and to FeedAdManager.
                TemplateBean template = templates.get(position);
                Intent intent = new Intent(requireActivity(), TemplateDetailActivity.class);
                intent.putExtra("parentPosition", parentPosition);
                intent.putExtra("childPosition", position);
                intent.putExtra("collectionStatus", template.isCollect());
                intent.putExtra("templateName", StringExtKt.safeString(template.getTemplateLabel()));
                intent.putExtra("templateid", template.getTemplateId());
                intent.putExtra("templateUrl", template.getTemplateUrl());
                intent.putExtra("filterImgUrl", template.getFilterImgUrl());
                intent.putExtra("tabType", pageType);
                intent.putExtra("templateBean", template);
                // When opened from a list picker, the intent becomes the host activity's RESULT_OK
                // result and the activity finishes, so no detail screen opens.
                if (fromList) {
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    categoryId = getArguments().getInt("key");
                    startActivity(intent);
                }
            }
        });

        // The layout manager and adapter are attached last, after the ad request and click
        // listener are set, and each call replaces the adapter from any earlier load.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.selectedCourseRv.setLayoutManager(layoutManager);
        binding.selectedCourseRv.setAdapter(adapter);
    }


    @NonNull
    @Override
    public ViewBinding getViewBinding() {
        binding = FragmentHomeListBinding.inflate(getLayoutInflater());
        return binding;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(CouponEvent refresh) {
        // Other event types on the refresh tag are ignored.
        if (refresh.type.equals("refresh_home")) {
            if (getUserVisibleHint() && isResumed()) {
                getPresenter().loadTemplates(categoryId + "");
            } else {
                // 标记需要刷新，等 Fragment 可见时再刷新
                needsRefresh = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // GlobalFlags.enabled is consumed once: the first fragment to resume resets it, so later
        // ones do not see it.
        if (GlobalFlags.enabled) {
            needsRefresh = true;
            GlobalFlags.enabled = false;
        }
        // 只在需要刷新或第一次加载时才请求数据
        if (needsRefresh || (getUserVisibleHint() && !dataLoaded)) {
            getPresenter().loadTemplates(categoryId + "");
            needsRefresh = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // loadTemplates receives this value as a string, for example key 12 becomes "12". Until
        // this line runs the field holds 0.
        categoryId = getArguments().getInt("key");
        parentPosition = getArguments().getInt("position");
        pageType = getArguments().getInt("pageType");
        fromList = getArguments().getBoolean("isFromList");

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Covers a pager making the fragment visible after it has already resumed, which onResume
        // alone would miss.
        super.setUserVisibleHint(isVisibleToUser);
        // 第一次可见时加载数据
        if (isVisibleToUser && !dataLoaded && isResumed()) {
            getPresenter().loadTemplates(categoryId + "");
        }
    }
}
