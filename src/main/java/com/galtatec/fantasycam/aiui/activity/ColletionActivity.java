/*
 * Paged list of favourite templates in a two-column staggered grid. The presenter is asked for
 * pages, and onRecordsLoaded and showEmptyState are the public entry points for the results. page
 * tracks the last page requested and is rolled back when a later page comes back empty. Selection
 * lives on each record's isSelect flag: the adapter sets it in edit mode and deleteSelected reads
 * it. Clicks are wired per attached child view rather than in the adapter, so a position is looked
 * up from the RecyclerView at click time.
 */
package com.galtatec.fantasycam.aiui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.galtatec.fantasycam.aiui.adapter.rv.CollectionFeedAdapter;
import com.galtatec.fantasycam.aiui.fragment.presenter.CollectionPresenter;
import com.galtatec.fantasycam.base.BaseMvpActivity;
import com.galtatec.fantasycam.databinding.ActivityCollectionBinding;
import com.galtatec.fantasycam.network.bean.CollectionBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Favourite templates, 20 per page. The title's right text switches edit mode, where taps select
 * items and the delete button removes the selected ones; outside edit mode a tap opens the
 * template.
 */
public class ColletionActivity extends BaseMvpActivity<CollectionPresenter> {
    private static final int PAGE_SIZE = 20;
    private ActivityCollectionBinding binding;
    private CollectionFeedAdapter adapter;
    /** The rows the adapter shows, kept in the same order. */
    private final List<CollectionBean.RecordsBean> records = new ArrayList<>();
    private int page = 1;
    private boolean editMode;

    @Override
    public ViewBinding inflateBinding() {
        binding = ActivityCollectionBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initView() {
        setImmersiveBar(binding.commonTitle.getRoot(), true);
        binding.commonTitle.mTitleTv.setText("我的收藏");
        binding.commonTitle.mRightTv.setText("管理");
        binding.commonTitle.mRightTv.setVisibility(View.VISIBLE);
        // Toggles edit mode; setEditMode updates the right text and the delete button to match.
        binding.commonTitle.mRightTv.setOnClickListener(v -> setEditMode(!editMode));
        initBackButton();
        binding.deleteTv.setVisibility(View.GONE);
        binding.deleteTv.setOnClickListener(v -> deleteSelected());

        adapter = new CollectionFeedAdapter(this, records);
        binding.selectedCourseRv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.selectedCourseRv.setAdapter(adapter);
        binding.selectedCourseRv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // Every attached child gets the same listener, so a recycled view is wired again
                // each time it attaches, and no position is stored with it.
                view.setOnClickListener(ColletionActivity.this::onItemClick);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request, so the result handlers see the page being
                // loaded. showEmptyState lowers it again if that page is empty.
                page++;
                getPresenter().loadCollectionPage(page, PAGE_SIZE);
            }
        });
        refreshData();
    }

    private void onItemClick(View view) {
        int position = binding.selectedCourseRv.getChildAdapterPosition(view);
        // Ad slots and positions past the end of records are ignored, because records.get below
        // needs a valid index.
        if (position == RecyclerView.NO_POSITION || position >= records.size() || adapter.isAdPosition(position)) {
            return;
        }
        if (editMode) {
            // In edit mode a tap only toggles the item's selection.
            adapter.toggleSelect(position);
            return;
        }
        CollectionBean.RecordsBean item = records.get(position);
        Intent intent = new Intent(this, TemplateDetailActivity.class);
        intent.putExtra("collectionStatus", true);
        intent.putExtra("templateName", item.getTemplateLabel());
        intent.putExtra("templateid", item.getTemplateId());
        intent.putExtra("templateUrl", item.getTemplateUrl());
        startActivity(intent);
    }

    private void setEditMode(boolean enable) {
        editMode = enable;
        // Leaving edit mode clears every record's flag, so the next edit session starts with none
        // selected. Entering edit mode keeps the existing flags.
        if (!enable) {
            for (CollectionBean.RecordsBean item : records) {
                item.isSelect = false;
            }
        }
        adapter.setEditMode(enable);
        binding.commonTitle.mRightTv.setText(enable ? "完成" : "管理");
        binding.deleteTv.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /**
     * Operation type 2 removes the favourites (1 adds them, as the template screen sends).
     */
    private void deleteSelected() {
        List<String> ids = new ArrayList<>();
        for (CollectionBean.RecordsBean item : records) {
            if (item.isSelect) {
                ids.add(item.getTemplateId());
            }
        }
        // With nothing selected no request is sent.
        if (ids.isEmpty()) {
            Toast.makeText(this, "请选择要删除的收藏", Toast.LENGTH_SHORT).show();
            return;
        }
        // records and edit mode are not changed here.
        getPresenter().deleteCollections(2, ids);
    }

    /**
     * Reloads from the first page and leaves edit mode.
     */
    public void refreshData() {
        page = 1;
        // A previous short page switched load-more off, so it is switched on again before
        // reloading.
        binding.refreshLayout.setEnableLoadMore(true);
        // Leaving edit mode first drops selections that would not match the reloaded rows.
        if (editMode) {
            setEditMode(false);
        }
        getPresenter().loadCollectionPage(page, PAGE_SIZE);
    }

    public void onRecordsLoaded(List<CollectionBean.RecordsBean> loaded) {
        binding.layoutEmpty.getRoot().setVisibility(View.GONE);
        binding.selectedCourseRv.setVisibility(View.VISIBLE);
        // Page 1 replaces the list and later pages append. With 20 rows shown and 13 loaded on
        // page 2, records ends with 33 rows and load-more is switched off.
        if (page == 1) {
            binding.refreshLayout.finishRefresh();
            records.clear();
        } else {
            binding.refreshLayout.finishLoadMore();
        }
        records.addAll(loaded);
        adapter.replaceData(records);
        // A page shorter than PAGE_SIZE is taken as the last. Exactly 20 rows keeps load-more on,
        // and an empty next page then ends it in showEmptyState.
        if (loaded.size() < PAGE_SIZE) {
            binding.refreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Called for an empty page or a failed load. On page 1 it shows the empty view; on later pages
     * it only ends loading more.
     */
    public void showEmptyState() {
        // A failed or empty later page rolls page back to the last page that loaded and keeps the
        // rows already shown. Load-more is switched off, so only a refresh asks again.
        if (page > 1) {
            page--;
            binding.refreshLayout.finishLoadMore();
            binding.refreshLayout.setEnableLoadMore(false);
            return;
        }
        // On page 1 the list is emptied and replaced by the empty view, which onRecordsLoaded
        // hides again.
        binding.refreshLayout.finishRefresh();
        records.clear();
        adapter.replaceData(records);
        binding.selectedCourseRv.setVisibility(View.GONE);
        binding.layoutEmpty.getRoot().setVisibility(View.VISIBLE);
    }
}
