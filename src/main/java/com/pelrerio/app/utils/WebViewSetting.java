package com.pelrerio.app.utils;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewSetting {

    /**
     * 初始化WebView的设置
     *
     * @param webView
     */
    public static void initWebViewSetting(WebView webView) {
        // These settings belong to this WebView instance only.
        WebSettings webSettings = webView.getSettings();
        webSettings.setDatabaseEnabled(true);

        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //开启 JavaScript 功能
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setDisplayZoomControls(false); //隐藏原声的缩放控件
        webSettings.setSupportZoom(false);// 不支持缩放
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false); //隐藏原声的缩放控件
        }

        // This call is static and affects every WebView in the process. It exists only from API
        // 19, hence the version check. Only a debuggable build opens the pages to developer tools.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled((webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }
}
