package com.galtatec.fantasycam.aiui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtatec.fantasycam.aiui.presenter.TemplateDetailPresenter;
import com.galtatec.fantasycam.base.BaseMvpActivity;
import com.galtatec.fantasycam.bean.AIPortraitBean;
import com.galtatec.fantasycam.bean.TemplateDetailBean;
import com.galtatec.fantasycam.constant.FeatureCodes;
import com.galtatec.fantasycam.databinding.ActivityMagicPhotoBinding;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the photo from "photoPath" with the template from "templateid". Without a template (a new
 * camera photo) the select text first opens the template list, which returns the chosen template;
 * a template given by id alone gets its name from TemplateDetailPresenter (80009).
 * With a template it hands photo and template to AIBuildActivity, whose AI portrait path uploads
 * the photo and generates with that template.
 */
public class MagicPhotoActivity extends BaseMvpActivity<TemplateDetailPresenter> {
    private static final int REQUEST_TEMPLATE = 0x51;
    private ActivityMagicPhotoBinding binding;
    private String photoPath;
    private String templateId;
    private String templateName;

    @Override
    public ViewBinding inflateBinding() {
        binding = ActivityMagicPhotoBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initView() {
        photoPath = getIntent().getStringExtra("photoPath");
        templateId = getIntent().getStringExtra("templateid");
        setImmersiveBar(binding.layoutTitle.getRoot(), true);
        binding.layoutTitle.mTitleTv.setText("AI写真");
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        // Only the template choice is offered here, so the tab bar, its page area, the filter
        // level and the compare button are hidden.
        binding.bottomNav.setVisibility(View.GONE);
        binding.fragmentContainer.setVisibility(View.GONE);
        binding.llLevel.setVisibility(View.GONE);
        binding.ivCompair.setVisibility(View.GONE);
        if (photoPath != null) {
            binding.ivResult.setImage(new File(photoPath));
        }
        binding.tvSelect.setOnClickListener(v -> onSelectClick());
        refreshSelectText();
        if (!TextUtils.isEmpty(templateId)) {
            getPresenter().loadTemplateDetail(templateId);
        }
    }

    public void showTemplateDetail(TemplateDetailBean detail) {
        templateName = detail.getTemplateLabel();
        binding.layoutTitle.mTitleTv.setText(templateName);
    }

    private void refreshSelectText() {
        binding.tvSelect.setText(TextUtils.isEmpty(templateId) ? "选择模板" : "开始制作");
    }

    private void onSelectClick() {
        if (TextUtils.isEmpty(templateId)) {
            Intent intent = new Intent(this, TemplateListActivity.class);
            intent.putExtra("pageType", 2);
            startActivityForResult(intent, REQUEST_TEMPLATE);
            return;
        }
        AIPortraitBean template = new AIPortraitBean();
        template.setTemplateid(templateId);
        ArrayList<AIPortraitBean> templates = new ArrayList<>();
        templates.add(template);
        Intent intent = new Intent(this, AIBuildActivity.class);
        intent.putExtra("type", FeatureCodes.aiPhoto);
        intent.putExtra("title", templateName);
        intent.putExtra("imageSelect", photoPath);
        intent.putExtra("detailImages", templates);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TEMPLATE && resultCode == RESULT_OK && data != null) {
            templateId = data.getStringExtra("templateid");
            templateName = data.getStringExtra("templateName");
            refreshSelectText();
        }
    }
}
