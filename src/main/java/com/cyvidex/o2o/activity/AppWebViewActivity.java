/*
 * Shows a web page inside the app. Its layout comes from onCreateContentView, so `title` already
 * exists when init runs. init enables JavaScript and DOM storage, copies each page's title into
 * the title bar and loads extra_url when it is given. Back walks the page history before closing
 * the screen.
 */
package com.cyvidex.o2o.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvidex.o2o.R;

/**
 * In-app web page (payment, user pages): loads extra_url; the title bar shows the page's title
 * and is hidden when extra_is_show_title is false.
 */
public class AppWebViewActivity extends BaseTitleActivity {

    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_IS_SHOW_TITLE = "extra_is_show_title";

    private WebView webView;

    @Override
    protected int onCreateContentView() {
        return R.layout.act_app_web_view;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The title bar stays visible when the extra is absent, because the default is true.
        title.setVisibility(getIntent().getBooleanExtra(EXTRA_IS_SHOW_TITLE, true) ? View.VISIBLE : View.GONE);
        webView = (WebView) findViewById(R.id.wv_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // links stay in this view
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String t) {
                title.setMiddleTextTop(t);
            }
        });
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Without a URL the view stays blank and nothing is loaded.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page history; only when there is none left does it close
        // the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
