/*
 * Shows one web page. intent(url) starts the screen from the activity currently on top of
 * ActivityStackHelper and passes the URL under BundleConstants.STRING. initView reads it back and
 * loads it, and the title reported by the page replaces the header text.
 */
package com.pelrerio.app.module.webview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pelrerio.app.R;
import com.pelrerio.app.utils.BundleConstants;
import com.pelrerio.app.utils.WebViewSetting;
import com.pelrerio.base_library.utils.activity.ActivityStackHelper;
import com.pelrerio.base_library.utils.base.BaseActivity;
import com.pelrerio.base_library.utils.event.BaseEvent;

/**
 * 显示网页
 */
public class WebActivity extends BaseActivity {

    /**
     * 从当前Activity打开网页
     */
    public static void intent(String url) {
        // Uses the current activity instead of a passed-in context, so callers that hold no
        // context can open a page.
        Activity activity = ActivityStackHelper.getInstance().getCurrentContext();
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(BundleConstants.STRING, url);
        activity.startActivity(intent);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        final TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        View ivBack = findViewById(R.id.ivBack);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header back button does the same as the system back key.
                onBackPressed();
            }
        });
        WebView webView = (WebView) findViewById(R.id.webView);
        WebViewSetting.initWebViewSetting(webView);
        // 链接在本页内打开，标题取网页的标题
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Called each time the page reports its title, so the header follows in-page
                // navigation.
                tvTitle.setText(title);
            }
        });
        // Reads the extra that intent(url) sets.
        webView.loadUrl(getIntent().getStringExtra(BundleConstants.STRING));
    }

    @Override
    public void initData() {

    }

    @Override
    public void handleEventOnMainThread(BaseEvent event) {

    }
}
