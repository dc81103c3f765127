/*
 * Loads the URL from the Constants.in_string extra into a WebView that keeps navigation in place
 * and takes its title from the page.
 */
package com.lorleren.earnmi.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorleren.earnmi.R;
import com.lorleren.earnmi.base.BaseActivity;
import com.lorleren.earnmi.constant.Constants;

/**
 * Shows the page whose URL comes in Constants.in_string (the agreement links), titled by the page.
 */
public class WebActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected int initContentView() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.web_view);
        // Links open inside this view instead of a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // A null page title keeps the current title.
                if (pageTitle != null) {
                    setTitle(pageTitle);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The URL is loaded in initData, after initView has set up both clients, so the first page
        // already reports its title.
        webView.loadUrl(getIntent().getStringExtra(Constants.in_string));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown so that it is released along
        // with the screen.
        webView.destroy();
        super.onDestroy();
    }
}
