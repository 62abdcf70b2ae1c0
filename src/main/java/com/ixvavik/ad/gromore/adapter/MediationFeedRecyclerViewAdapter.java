package com.ixvavik.ad.gromore.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.ixvavik.ad.gromore.bean.HasTTFeedAd;
import com.ixvavik.ad.gromore.utils.UIUtils;

import java.util.List;

/**
 * Base adapter for lists into which FeedAdManager inserts feed ads. Items without an ad are view
 * type 0 and are left to the subclass; items with an ad are VIEW_TYPE_AD rows that this class
 * creates and fills with the ad's view.
 */
public class MediationFeedRecyclerViewAdapter<T extends HasTTFeedAd> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected static final int VIEW_TYPE_AD = 1;

    protected List<T> mData;

    /**
     * The activity is not kept; rows take their context from the parent view.
     */
    public MediationFeedRecyclerViewAdapter(Activity activity, List<T> data) {
        this.mData = data;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        T item = mData.get(position);
        return item != null && item.getTTFeedAd() != null ? VIEW_TYPE_AD : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new AdViewHolder(container);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof AdViewHolder)) {
            return;
        }
        FrameLayout container = (FrameLayout) holder.itemView;
        container.removeAllViews();
        TTFeedAd ad = mData.get(position).getTTFeedAd();
        View adView = ad == null ? null : ad.getAdView();
        if (adView != null) {
            UIUtils.removeFromParent(adView);
            container.addView(adView);
        }
    }

    static class AdViewHolder extends RecyclerView.ViewHolder {
        AdViewHolder(View itemView) {
            super(itemView);
        }
    }
}
