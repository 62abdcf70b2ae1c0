/*
 * Opens a web page in a WebView. The static start helpers put a title and a url into the intent,
 * and initViews reads them back, shows the title, loads the url and hides the loading layout once
 * the page finishes.
 */
package com.galtatec.fantasycam.aiui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galtatec.fantasycam.aiui.activity.BaseVBActivity;
import com.galtatec.fantasycam.databinding.ActivityHelpBinding;

/**
 * Shows a web page (terms, privacy policy, agreements, banner links) under an optional title.
 */
public class HelpActivity extends BaseVBActivity<ActivityHelpBinding> {
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";

    /**
     * Every entry point ends here, so these extras keys must match the ones initViews reads.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, HelpActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    public static void startWithTitle(Context context, String title, String url) {
        start(context, title, url);
    }

    public static void startWithUrl(Context context, String url) {
        // An empty title is passed rather than none; initViews hands it to setTitleText as it is.
        start(context, "", url);
    }

    @Override
    protected void initViews() {
        setTitleText(getIntent().getStringExtra(EXTRA_TITLE));
        // The client is set before loadUrl so that the first page's finish is caught;
        // onPageFinished fires for each page that finishes loading.
        binding.webView1.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                binding.loadingLayout.setVisibility(View.GONE);
            }
        });
        binding.webView1.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
