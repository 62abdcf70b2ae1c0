/*
 * Builds the home tab: a grid of feature icons, an image carousel or a banner ad slot, and a
 * ViewPager of category lists with a title indicator above it. initListeners asks the presenter
 * for the home layout and the categories, and the public show methods fill the views from lists of
 * those bean types. Taps switch MainActivity's tab, open an activity or hand a feature id to
 * NavigateUtils, and feature taps are also reported to GravityEngineHelper. The binding field is
 * assigned only in getViewBinding, so every method that touches views depends on that call having
 * happened first.
 */
package com.galtatec.fantasycam.aiui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.dmcbig.mediapicker.utils.ScreenUtils;
import com.ixvavik.ad.gromore.manager.AdStrategyManager;
import com.ixvavik.module.gravity.helper.GravityEngineHelper;
import com.galtatec.baseutils.utils.StringExtKt;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.aiui.activity.AIIdentificationListActivity;
import com.galtatec.fantasycam.aiui.activity.MainActivity;
import com.galtatec.fantasycam.aiui.activity.mine.HelpActivity;
import com.galtatec.fantasycam.aiui.adapter.AbstractTitleAdapter;
import com.galtatec.fantasycam.aiui.adapter.PagerAdapter;
import com.galtatec.fantasycam.aiui.adapter.rv.HomeIconsRVAdapter;
import com.galtatec.fantasycam.aiui.adapter.IndicatorTitleAdapter;
import com.galtatec.fantasycam.aiui.fragment.presenter.IndexPresenter;
import com.galtatec.fantasycam.base.BaseMvpFragment;
import com.galtatec.fantasycam.bean.HomeLayoutBean;
import com.galtatec.fantasycam.constant.FeatureCodes;
import com.galtatec.fantasycam.databinding.FragmentIndexBinding;
import com.galtatec.fantasycam.manager.AuthManager;
import com.galtatec.fantasycam.manager.ChargeManager;
import com.galtatec.fantasycam.manager.UserProfile;
import com.galtatec.fantasycam.network.bean.CategaryBean;
import com.galtatec.fantasycam.utils.MyCommonNavigator;
import com.galtatec.fantasycam.utils.NavigateUtils;
import com.galtatec.fantasycam.utils.Utils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class IndexFragment extends BaseMvpFragment<IndexPresenter> {
    private FragmentIndexBinding binding;
    /**
     * Set in onAttach; the click handlers call it to switch tabs or request camera permission, so
     * they assume the host is a MainActivity.
     */
    private MainActivity mainActivity;
    MagicIndicator magicIndicator;
    private PagerAdapter pagerAdapter;
    /**
     * Reused across showCategories calls and kept in the same order as fragments, so title k
     * always labels page k.
     */
    private final List<String> titles = new ArrayList<>();
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> cachedTitles = new ArrayList<>();

    @Override
    public void initView(@NonNull View view) {

        // 设置 RecyclerView 优化
        binding.rvIcons.setHasFixedSize(true);
        binding.rvIcons.setNestedScrollingEnabled(false);

        // 优化 ViewPager
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setPageTransformer(false, null);

        // 设置点击事件
        binding.ivAiPhoto.setOnClickListener(this::onAiPhotoClick);
        binding.ivAiVideo.setOnClickListener(this::onVideoClick);
        binding.ivAiCamera.setOnClickListener(this::onCameraClick);
        // 检查是否应该显示横幅广告
        AdStrategyManager adManager = AdStrategyManager.get(requireContext());
        boolean isVip = ChargeManager.getInstance().hasVipStatus();
        
        if (adManager.isAdEnabled() && adManager.canShowBanner("Banner_Android_Home", isVip)) {
            KLog.d("++++++++++++++++++++++++++++++++++banner广告:true");
            // 显示广告布局，隐藏原有banner
            binding.bannerHome.setVisibility(View.GONE);
            binding.flAd.setVisibility(View.VISIBLE);
            
            // 加载横幅广告
            showBannerAd(binding.flAd, "Banner_Android_Home");
        }else{
            KLog.d("++++++++++++++++++++++++++++++++++banner广告:false");
        }
    }

    private void onCameraClick(View view) {
        // Camera permission is requested only when checkLogin passes; a false result ends the tap
        // with nothing else done here.
        if(!AuthManager.getInstance().checkLogin(getActivity())) {
            return;
        }
        mainActivity.requestCameraPermission();
    }


    public void showHomeIcons(List<HomeLayoutBean.AppLayoutContentDataVosBean> list) {
        // A new adapter is built on every call. The click lambda captures this same list, so the
        // position it reports indexes the data just submitted.
        HomeIconsRVAdapter homeIconsRVAdapter = new HomeIconsRVAdapter();
        binding.rvIcons.setAdapter(homeIconsRVAdapter);
        homeIconsRVAdapter.submitList(list);
        homeIconsRVAdapter.setOnItemClickListener((adapter1, view2, position) -> onFunctionItemClick(list, adapter1, view2, position));
    }

    /**
     * 加载分类数据
     */
    public void showCategories(List<CategaryBean> lists) {
        // 初始化视图
        magicIndicator = binding.magicIndicator;
        // magicIndicator is assigned before this check, so the field is set even when no
        // categories arrive; a null or empty list leaves any pages from an earlier call in place.
        if (lists == null || lists.isEmpty()) {
            return;
        }
        // 配置 ViewPager
        pagerAdapter = new PagerAdapter(getChildFragmentManager(), 1);
        // The lists are cleared first, so index i is both the page position and the
        // position handed to HomeListFragment.
        titles.clear();
        fragments.clear();
        for (int i = 0; i < lists.size(); i++) {
            titles.add(StringExtKt.toDisplayText(lists.get(i).getClassificationName()));
            // 为每个分类创建Fragment
            HomeListFragment fragment = HomeListFragment.newInstance2(lists.get(i).getId(), i, false, 2);
            fragments.add(fragment);
        }
        // 设置适配器
        pagerAdapter.setFragments(fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        // Replaces the limit of 1 from initView so every category page stays alive: with 6
        // categories the limit becomes 6 and swiping never recreates a page.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
        // 配置 MagicIndicator
        MyCommonNavigator commonNavigator = new MyCommonNavigator(requireContext());
        commonNavigator.setSkimOver(true);
        // 设置适配器
        AbstractTitleAdapter indicatorTitleAdapter = new IndicatorTitleAdapter();
        // The title adapter gets the pager and the titles in page order.
        indicatorTitleAdapter.setViewPager(binding.viewPager);
        indicatorTitleAdapter.addTitles(titles);
        commonNavigator.setAdapter(indicatorTitleAdapter);
        // 设置 Indicator
        magicIndicator.setNavigator(commonNavigator);
        // 绑定 ViewPager
        ViewPagerHelper.bind(magicIndicator, binding.viewPager);
    }

    public void showBanner(List<HomeLayoutBean.AppLayoutContentDataVosBean> banners) {
        if (banners == null || banners.isEmpty()) {
            binding.bannerHome.setVisibility(View.GONE);
            return;
        }
        // 显示 banner
        binding.bannerHome.setVisibility(View.VISIBLE);
        // Auto-play runs only with at least two images; a single image stays still.
        binding.bannerHome.setAutoPlayAble(banners.size() > 1);
        // 设置 banner 适配器
        binding.bannerHome.setAdapter(new BGABanner.Adapter<View, HomeLayoutBean.AppLayoutContentDataVosBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, HomeLayoutBean.AppLayoutContentDataVosBean model, int position) {
                ImageView imageView = itemView.findViewById(R.id.iv_banner);
                // Get the layout params
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                // Calculate the height based on the width
                int width = ScreenUtils.getScreenWidth(requireActivity()) - ScreenUtils.dp2px(requireActivity(), 32);
                layoutParams.width = ScreenUtils.getScreenWidth(requireActivity()) - ScreenUtils.dp2px(requireActivity(), 32);
                layoutParams.height = (width * 137 / 328);
                // Apply the new layout params
                imageView.setLayoutParams(layoutParams);
                Glide.with(imageView)
                        .load(model.getImageUrl())
                        .into(imageView);
            }
        });
        // 设置 banner 数据
        binding.bannerHome.setData(R.layout.item_banner, banners, null);
        // Get the layout params
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.bannerHome.getLayoutParams();
        // Calculate the height based on the width
        int width = ScreenUtils.getScreenWidth(requireActivity()) - ScreenUtils.dp2px(requireActivity(), 32);
        layoutParams.width = ScreenUtils.getScreenWidth(requireActivity()) - ScreenUtils.dp2px(requireActivity(), 32);
        layoutParams.height = (width * 137 / 328); // Keep aspect ratio 328:137
        // Apply the new layout params
        binding.bannerHome.setLayoutParams(layoutParams);
        binding.bannerHome.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                // position indexes the banners list given to setData, which is the same list
                // captured here.
                HomeLayoutBean.AppLayoutContentDataVosBean bean = banners.get(position);
                String url = bean.getForwardUrl();
                // An empty forward URL makes the tap do nothing. A URL starting with http, which
                // includes https, opens in HelpActivity; any other string is sent as an
                // ACTION_VIEW intent for the system to resolve.
                if(!TextUtils.isEmpty(bean.getForwardUrl())){
                    if(url.startsWith("http")){
                        HelpActivity.startWithUrl(requireActivity(),url);
                    }else{
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getForwardUrl()));
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void onFunctionItemClick(List<HomeLayoutBean.AppLayoutContentDataVosBean> list, BaseQuickAdapter adapter, View view, int position) {
        // The intent carries the feature id under type but is started only in the idPhoto branch;
        // the other branches do not use it.
        Intent intent = new Intent();
        // 根据功能ID执行相应操作
        intent.putExtra("type", list.get(position).getFunctionid());
        // idPhoto opens the identification list for a logged-in user and calls Utils.goLogin
        // otherwise. aiPhoto and photoAnimate switch to tabs 1 and 2, the same tabs as the photo
        // and video shortcuts. Every other id goes to the guide.
        if (list.get(position).getFunctionid() == FeatureCodes.idPhoto) {
            if (UserProfile.getInstance().isLoggedIn()) {
                intent.setClass(getActivity(), AIIdentificationListActivity.class);
                startActivity(intent);
            } else {
                Utils.goLogin(getActivity());
            }
        } else if (list.get(position).getFunctionid() == FeatureCodes.aiPhoto) {
            mainActivity.selectTab(1);
        } else if (list.get(position).getFunctionid() == FeatureCodes.photoAnimate) {
            mainActivity.selectTab(2);
        } else {
            NavigateUtils.gotoAiGuid(getActivity(), list.get(position).getFunctionid());
        }

        // 埋点统计
        GravityEngineHelper.trackFunctionClick(list.get(position).getFunctionid(),
                FeatureCodes.FEATURE_NAMES.get(list.get(position).getFunctionid()), "PageView", "Home");
    }


    @Override
    @NonNull
    public ViewBinding getViewBinding() {
        // This is the only place binding is assigned; initView and the show methods read it.
        this.binding = FragmentIndexBinding.inflate(getLayoutInflater());
        return binding;
    }

    private void onAiPhotoClick(View view) {
        mainActivity.selectTab(1);
    }

    private void onVideoClick(View view) {
        mainActivity.selectTab(2);
    }

    /**
     * Sets the current item to the page the pager has just selected, so the call repeats the
     * current position rather than moving.
     */
    private final ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            binding.viewPager.setCurrentItem(position);
        }
    };

    public IndexFragment() {
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Casts the host; attaching this fragment to any other activity makes this line throw
        // ClassCastException.
        mainActivity = ((MainActivity) getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        getPresenter().loadHomeLayout();
        getPresenter().loadCategories();
    }
}
