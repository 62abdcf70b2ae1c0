/*
 * Shows a fixed list of six feedback categories, and tapping one opens FeedBackActivity with that
 * category's title as "key2", which fills its description prompt. The contact button requires
 * login before it opens customer service. The submit button opens the same form for the last
 * category.
 */
package com.galtatec.fantasycam.aiui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.aiui.activity.BaseVBActivity;
import com.galtatec.fantasycam.aiui.adapter.MineMenuRVAdapter;
import com.galtatec.fantasycam.databinding.ActivityFeedbackTypeBinding;
import com.galtatec.fantasycam.manager.UserProfile;
import com.galtatec.fantasycam.network.bean.TextBean;
import com.galtatec.fantasycam.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FeedBackTypeActivity extends BaseVBActivity<ActivityFeedbackTypeBinding> {

    LinearLayout rootLayout;
    TextView titleView;
    List<TextBean> typeList = new ArrayList<>();
    MineMenuRVAdapter typeAdapter;

    @Override
    protected void initViews() {
        rootLayout = getBinding().includeTitle.mRootLl;
        titleView = getBinding().includeTitle.mTitleTv;
        applyImmersionBar(rootLayout,false,false);

        initTypes();
        bindClickListeners();
    }

    public void bindClickListeners() {
        getBinding().contactTv.setOnClickListener(this::openCustomerService);
        getBinding().submitTv.setOnClickListener(this::openFeedBack);
    }

    private void openCustomerService(View view) {
        // A logged-out user is routed to login instead of to customer service.
        if(UserProfile.getInstance().isLoggedIn()){
            startActivity(new Intent(this, ContactCustomerServiceActivity.class));
        }else{
            Utils.goLogin(this);
        }
    }

    private void openFeedBack(View view) {
        Intent intent = new Intent(this, FeedBackActivity.class);
        // typeList.size()-1 is 5, the last entry "其他问题", so the general submit button behaves like
        // picking that category.
        TextBean textBean = typeAdapter.getItem(typeList.size()-1);
        intent.putExtra("key2",textBean.title);
        startActivity(intent);
    }

    private void initTypes() {
        // The third argument runs from 0 to 5 in list order, and each entry's title is what gets
        // passed on when it is tapped.
        typeList.add(new TextBean("重复扣款",null,0, R.mipmap.ic_feed_type_1));
        typeList.add(new TextBean("支付成功会员未到账",null, 1, R.mipmap.ic_feed_type_2));
        typeList.add(new TextBean("设备登录限制冲突",null, 2, R.mipmap.ic_feed_type_3));
        typeList.add(new TextBean("购买了会员但功能无法使用",null, 3, R.mipmap.ic_feed_type_4));
        typeList.add(new TextBean("发票开具问题",null, 4, R.mipmap.ic_feed_type_5));
        typeList.add(new TextBean("其他问题",null, 5, R.mipmap.ic_feed_type_6));

        typeAdapter = new MineMenuRVAdapter();
        typeAdapter.submitList(typeList);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                Intent intent = new Intent(FeedBackTypeActivity.this, FeedBackActivity.class);
                TextBean textBean = typeAdapter.getItem(position);
                // Only "key2" is set, so FeedBackActivity falls back to its default feedback type.
                intent.putExtra("key2",textBean.title);
                FeedBackTypeActivity.this.startActivity(intent);
            }
        });

        getBinding().rv.setAdapter(typeAdapter);
        getBinding().rv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
    }
}
