/*
 * Shows AI portrait styles as a ViewPager of pages with a title indicator, pull-to-refresh and an
 * empty-state layout. initListeners asks the presenter for a preload. The first time the fragment
 * becomes visible, loadPortraits either reuses the static portraits list or asks the presenter
 * again, and hasLoaded limits that to once. showPortraits and showError both end the refresh and
 * switch the empty layout; showPortraits also stores the list in a static cache that getPortrait
 * reads by page index until onDestroy clears it.
 */
package com.galtatec.fantasycam.aiui.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.galtatec.fantasycam.aiui.adapter.AbstractTitleAdapter;
import com.galtatec.fantasycam.aiui.adapter.IndicatorTitleAdapter;
import com.galtatec.fantasycam.aiui.adapter.PagerAdapter;
import com.galtatec.fantasycam.aiui.fragment.presenter.PhotoPresenter;
import com.galtatec.fantasycam.base.BaseMvpFragment;
import com.galtatec.fantasycam.bean.AIPortraitBean;
import com.galtatec.fantasycam.databinding.FragmentPhotoBinding;
import com.galtatec.fantasycam.utils.MyCommonNavigator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class PhotoFragment extends BaseMvpFragment<PhotoPresenter> {

    private FragmentPhotoBinding binding;

    /**
     * Public static list checked by loadPortraits; when it already holds items they are shown
     * without a request.
     */
    public static List<AIPortraitBean> portraits;
    // 缓存AI头像数据
    private static List<AIPortraitBean> cachedPortraits;

    private boolean hasLoaded = false; // 懒加载标志

    /**
     * 清除AI头像缓存
     */
    public static void clearCache() {
        cachedPortraits = null;
    }

    /**
     * 根据索引获取AI头像
     */
    public static AIPortraitBean getPortrait(int index) {
        // Returns null for a negative or out-of-range index and when no cache is set, for example
        // before showPortraits has run or after onDestroy.
        if (cachedPortraits != null && index >= 0 && index < cachedPortraits.size()) {
            return cachedPortraits.get(index);
        }
        return null;
    }

    /**
     * 设置AI头像缓存
     */
    public static void setCache(List<AIPortraitBean> portraits) {
        // Stores the caller's list reference, so later changes to that list show through
        // getPortrait.
        PhotoFragment.cachedPortraits = portraits;
    }

    /**
     * 获取AI头像缓存
     */
    public static List<AIPortraitBean> getCachedPortraits() {
        return cachedPortraits;
    }

    private void loadPortraits() {
        // 记录懒加载开始时间
        loadStartTime = System.currentTimeMillis();

        // A non-empty static list is shown at once; otherwise loadPhotos(false) is requested, the
        // same call pull-to-refresh makes.
        if (portraits != null && !portraits.isEmpty()) {
            showPortraits(portraits);
        }else{
            getPresenter().loadPhotos(false);
        }
    }

    /**
     * Set at construction and reset by loadPortraits, so the time logged in showPortraits counts
     * from whichever happened last; a preload result that arrives before the first visible moment
     * is measured from construction.
     */
    long loadStartTime = System.currentTimeMillis();

    @Override
    public void initListeners() {
        // The preload runs on every initListeners call, whatever the value of hasLoaded.
        super.initListeners();
        // 预加载数据
        getPresenter().loadPhotos(true);
    }

    private final List<String> titles = new ArrayList<>();

    private final ArrayList<Fragment> fragments = new ArrayList<>();


    public void showError(String msg) {
        binding.layoutEmpty.rlEmpty.setVisibility(View.VISIBLE);
        binding.refreshLayout.finishRefresh();
        // The message replaces the empty text only when it is non-empty; otherwise the layout
        // keeps the text it already has.
        if(!TextUtils.isEmpty(msg)){
            binding.layoutEmpty.tvEmpty.setText(msg);
        }
    }
    
    /**
     * 显示AI头像列表
     */
    public void showPortraits(List<AIPortraitBean> portraitList) {
        long endTime = System.currentTimeMillis();
        KLog.d("LazyLoadTime", "lazyLoad() 执行耗时: " + (endTime - loadStartTime) + " ms");
        // The empty layout is hidden and the refresh ended before the null check, so an empty
        // result still stops the spinner but leaves the previous pages and titles in place.
        binding.layoutEmpty.rlEmpty.setVisibility(View.GONE);
        binding.refreshLayout.finishRefresh();
        if (portraitList == null || portraitList.isEmpty()) {
            return;
        }
        // 预设置数据
        PhotoFragment.setCache(portraitList);
        // 预创建 Adapter
        PagerAdapter pagerAdapter = new PagerAdapter(getChildFragmentManager(), 1);
        // 创建标题和Fragment
        titles.clear();
        fragments.clear();
        // Title i comes from portraitList.get(i), the same entry that getPortrait(i) returns from
        // the cache set above, and page i is created with index i; 2 is passed for every page.
        for (int i = 0; i < portraitList.size(); i++) {
            titles.add(portraitList.get(i).getName());
            AIPortraintFragment fragment = AIPortraintFragment.factory.newInstance(2, i);
            fragments.add(fragment);
        }
        // 一次性设置
        pagerAdapter.setFragments(fragments);
        binding.viewpager.setAdapter(pagerAdapter);
        // Every portrait page stays alive: with 8 styles the offscreen limit becomes 8.
        binding.viewpager.setOffscreenPageLimit(fragments.size());
        // Removing before adding keeps a single registration of the listener however many times
        // results are shown, for example after several refreshes.
        binding.viewpager.removeOnPageChangeListener(pageChangeListener);
        binding.viewpager.addOnPageChangeListener(pageChangeListener);
        // 预创建 Navigator
        MyCommonNavigator commonNavigator = new MyCommonNavigator(requireContext());
        commonNavigator.setSkimOver(true);
        // 预设置适配器
        AbstractTitleAdapter indicatorTitleAdapter = new IndicatorTitleAdapter();
        indicatorTitleAdapter.setViewPager(binding.viewpager);
        indicatorTitleAdapter.addTitles(titles);
        commonNavigator.setAdapter(indicatorTitleAdapter);
        // 设置 Indicator
        binding.tabLayout.setNavigator(commonNavigator);
        // 绑定 ViewPager
        ViewPagerHelper.bind(binding.tabLayout, binding.viewpager);
    }

    @Override
    @NonNull
    public ViewBinding getViewBinding() {
        this.binding = FragmentPhotoBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void onDestroy() {
        // The static cache is dropped when this fragment is destroyed, so getPortrait returns null
        // afterwards; the public portraits list is left as it is.
        super.onDestroy();
        // 清除缓存数据引用
        clearCache();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Loads the first time the fragment is shown through hide and show; hasLoaded stops later
        // showings from loading again.
        if (!hidden && !hasLoaded) {
            loadPortraits();
            hasLoaded = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers the other path to visibility, a resume while the visible hint is true; whichever
        // path comes first does the single load.
        if (getUserVisibleHint() && !hasLoaded) {
            loadPortraits();
            hasLoaded = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void initView(@NonNull View RootView) {
        applyTitleBar(binding.rootLl);
        // Pull-to-refresh requests the list again, and showPortraits or showError ends the refresh
        // animation.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().loadPhotos(false);
            }
        });
    }

    /**
     * Sets the current item to the page just selected, which is already the current one.
     */
    private final ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            binding.viewpager.setCurrentItem(position);
        }
    };
}
