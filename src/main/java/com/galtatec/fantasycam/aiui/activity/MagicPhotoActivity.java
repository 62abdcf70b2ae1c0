package com.galtatec.fantasycam.aiui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.galtatec.fantasycam.bean.AIPortraitBean;
import com.galtatec.fantasycam.constant.FeatureCodes;
import com.galtatec.fantasycam.databinding.ActivityMagicPhotoBinding;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the photo from "photoPath" with the template from "templateid". Without a template (a new
 * camera photo) the select text first opens the template list, which returns the chosen template.
 * With a template it hands photo and template to AIBuildActivity, whose AI portrait path uploads
 * the photo and generates with that template.
 */
public class MagicPhotoActivity extends BaseVBActivity<ActivityMagicPhotoBinding> {
    private static final int REQUEST_TEMPLATE = 0x51;
    private String photoPath;
    private String templateId;
    private String templateName;

    @Override
    protected void initViews() {
        photoPath = getIntent().getStringExtra("photoPath");
        templateId = getIntent().getStringExtra("templateid");
        applyDarkStatusBar(getBinding().layoutTitle.getRoot());
        setTitleText("AI写真");
        getBinding().ivBack.setOnClickListener(v -> onBackPressed());
        // Only the template choice is offered here, so the tab bar, its page area, the filter
        // level and the compare button are hidden.
        getBinding().bottomNav.setVisibility(View.GONE);
        getBinding().fragmentContainer.setVisibility(View.GONE);
        getBinding().llLevel.setVisibility(View.GONE);
        getBinding().ivCompair.setVisibility(View.GONE);
        if (photoPath != null) {
            getBinding().ivResult.setImage(new File(photoPath));
        }
        getBinding().tvSelect.setOnClickListener(v -> onSelectClick());
        refreshSelectText();
    }

    private void refreshSelectText() {
        getBinding().tvSelect.setText(TextUtils.isEmpty(templateId) ? "选择模板" : "开始制作");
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
