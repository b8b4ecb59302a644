/*
 * Loads the address from the url extra in an in-app WebView with JavaScript and DOM storage
 * enabled and the base framework's user agent string.
 */
package com.example.hehe.mymapdemo.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.base.baseframe.common.Constant;
import com.example.hehe.mymapdemo.R;

/**
 * 网页：显示 extra "url" 的页面，标题为 extra "title"。
 */
public class WebViewActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ((TextView) findViewById(com.zhongdouyun.scard.R.id.txt_title)).setText(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.activity_webview_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUserAgentString(Constant.userAgent);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
