package com.lorleren.earnmi.activity;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorleren.earnmi.R;
import com.lorleren.earnmi.base.BaseActivity;
import com.lorleren.earnmi.constant.Constants;

/**
 * Shows the page whose URL comes in Constants.in_string (the agreement links). The title comes
 * from Constants.in_string2 when given, otherwise from the page.
 */
public class WebActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected int initContentView() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        final String title = getIntent().getStringExtra(Constants.in_string2);
        setTitle(TextUtils.isEmpty(title) ? "" : title);
        webView = (WebView) findViewById(R.id.web_view);
        // Links open inside this view instead of a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(title) && pageTitle != null) {
                    setTitle(pageTitle);
                }
            }
        });
    }

    @Override
    protected void initData() {
        webView.loadUrl(getIntent().getStringExtra(Constants.in_string));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
