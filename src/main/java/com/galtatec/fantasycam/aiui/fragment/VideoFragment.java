/*
 * Video tab with three entry cards; each card opens the guide for one feature code through
 * NavigateUtils and then records a click event under the page label VideoTable.
 */
package com.galtatec.fantasycam.aiui.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixvavik.module.gravity.helper.GravityEngineHelper;
import com.galtatec.fantasycam.aiui.fragment.presenter.VideoPresenter;
import com.galtatec.fantasycam.base.BaseMvpFragment;
import com.galtatec.fantasycam.constant.FeatureCodes;
import com.galtatec.fantasycam.databinding.FragmentVideoBinding;
import com.galtatec.fantasycam.utils.NavigateUtils;

public class VideoFragment extends BaseMvpFragment<VideoPresenter> {
    private FragmentVideoBinding binding;

    @Override
    public void initView(@NonNull View RootView) {
        applyTitleBar(binding.rootLl);
        // rlDance opens aiDance, rlImg2video opens photoAnimate and rlImg2sing opens photoSing.
        binding.rlDance.setOnClickListener(this::onThirdGuideClick);
        binding.rlImg2video.setOnClickListener(this::onSecondGuideClick);
        binding.rlImg2sing.setOnClickListener(this::onFirstGuideClick);
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public VideoFragment() {
    }

    @Override
    @NonNull
    public ViewBinding getViewBinding() {
        // This is the only place binding is assigned, and initView reads it.
        binding = FragmentVideoBinding.inflate(getLayoutInflater());
        return binding;
    }

    private void onThirdGuideClick(View view) {
        // Navigation starts before tracking, so the event is sent after gotoAiGuid returns.
        NavigateUtils.gotoAiGuid(getActivity(), FeatureCodes.aiDance);
        // 处理点击第三个引导图的逻辑
        trackPageView(FeatureCodes.aiDance);
    }

    private void onSecondGuideClick(View view) {
        NavigateUtils.gotoAiGuid(getActivity(), FeatureCodes.photoAnimate);
        // 处理点击第二个引导图的逻辑
        trackPageView(FeatureCodes.photoAnimate);
    }

    private void onFirstGuideClick(View view) {
        NavigateUtils.gotoAiGuid(getActivity(), FeatureCodes.photoSing);
        // 处理点击第一个引导图的逻辑
        trackPageView(FeatureCodes.photoSing);
    }

    /**
     * 视频页面浏览埋点
     */
    public void trackPageView(int type) {
        // Sends the feature id, its name looked up from FEATURE_NAMES, the event type PageView and
        // the location VideoTable, in the same form as the home tab's tracking with the location
        // Home.
        GravityEngineHelper.trackFunctionClick(type,
                FeatureCodes.FEATURE_NAMES.get(type),
                "PageView", "VideoTable");
    }
}
