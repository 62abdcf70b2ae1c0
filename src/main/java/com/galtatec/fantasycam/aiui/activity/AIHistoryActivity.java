package com.galtatec.fantasycam.aiui.activity;

import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.galtatec.fantasycam.aiui.adapter.HistoryTabPagerAdapter;
import com.galtatec.fantasycam.aiui.fragment.HistoryFragment;
import com.galtatec.fantasycam.aiui.fragment.presenter.AIHistoryPresenter;
import com.galtatec.fantasycam.base.BaseMvpActivity;
import com.galtatec.fantasycam.databinding.ActivityAiHistoryBinding;

import java.util.Arrays;
import java.util.List;

/**
 * Generation history: one HistoryFragment per tab, in the order HistoryPresenter maps page types
 * (0 dance, 1 animate, 2 sing, 3 ID photo). The delete text switches the current page into select
 * mode; a second tap deletes the selected tasks.
 */
public class AIHistoryActivity extends BaseMvpActivity<AIHistoryPresenter> implements HistoryFragment.OnSelectCountListener {
    private final List<String> tabs = Arrays.asList("AI舞蹈", "照片变活", "照片会唱歌", "AI证件照");
    private ActivityAiHistoryBinding binding;
    private HistoryFragment selectingFragment;

    @Override
    public ViewBinding inflateBinding() {
        binding = ActivityAiHistoryBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initView() {
        setImmersiveBar(binding.titleLayout.getRoot(), true);
        binding.titleLayout.mTitleTv.setText("生成记录");
        initBackButton();
        binding.viewPager.setAdapter(new HistoryTabPagerAdapter(this, tabs));
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> tab.setText(tabs.get(position))).attach();
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Leaving a page ends its select mode.
                if (selectingFragment != null) {
                    selectingFragment.exitSelectMode();
                }
            }
        });
        binding.deleteText.setText("删除");
        binding.deleteText.setOnClickListener(v -> onDeleteClick());
    }

    private void onDeleteClick() {
        if (selectingFragment != null) {
            // Deletes the selected tasks, if any, and leaves select mode.
            selectingFragment.submitSelection();
            return;
        }
        // ViewPager2 tags each page fragment "f" + its item id, which is its position here.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + binding.viewPager.getCurrentItem());
        if (!(fragment instanceof HistoryFragment) || !((HistoryFragment) fragment).hasNonAdItems()) {
            Toast.makeText(this, "暂无可删除的记录", Toast.LENGTH_SHORT).show();
            return;
        }
        selectingFragment = (HistoryFragment) fragment;
        selectingFragment.setSelectListener(this);
        selectingFragment.enterSelectMode();
    }

    @Override
    public void onSelectCountChanged(int count) {
        if (selectingFragment != null && !selectingFragment.isSelectMode()) {
            selectingFragment = null;
        }
        binding.deleteText.setText(selectingFragment == null ? "删除" : "删除(" + count + ")");
    }
}
