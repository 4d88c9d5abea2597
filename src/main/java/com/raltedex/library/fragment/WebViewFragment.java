/*
 * Shows HTML in a CustomWebView built in code, with an optional thin progress bar above it. The
 * two mode setters are read only in onCreateView, so they shape the next view built, not one
 * already shown. setHtmlContent stores the HTML and loads it at once when the web view exists;
 * otherwise onCreateView loads the stored copy. onDestroyView drops the view references, so a
 * later setHtmlContent only stores until the view is built again.
 */
package com.raltedex.library.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.raltedex.library.webview.CustomWebView;

/**
 * A page of HTML. The content may be set before the fragment has its view; it is loaded once
 * the view exists.
 */
public class WebViewFragment extends Fragment {

    private EnumProgressMode mProgressMode = EnumProgressMode.HORIZONTAL;
    private EnumWebviewHeightMode mWebviewHeightMode = EnumWebviewHeightMode.MATCH_PARENT;
    private String mHtmlContent;
    private CustomWebView mWebView;
    private ProgressBar mProgressBar;

    public void setmProgressMode(EnumProgressMode mode) {
        this.mProgressMode = mode;
    }

    public void setmWebviewHeightMode(EnumWebviewHeightMode mode) {
        this.mWebviewHeightMode = mode;
    }

    public void setHtmlContent(String html) {
        this.mHtmlContent = html;
        if (mWebView != null) {
            loadHtml();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        if (mProgressMode == EnumProgressMode.HORIZONTAL) {
            // The bar's height is 3 dp converted to pixels, and a max of 100 matches the 0 to 100
            // progress that WebChromeClient reports.
            mProgressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
            mProgressBar.setMax(100);
            root.addView(mProgressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (3 * getResources().getDisplayMetrics().density)));
        }
        mWebView = new CustomWebView(getActivity());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is null in NONE mode or after onDestroyView; it hides once loading
                // reaches 100 and shows again on the next load.
                if (mProgressBar != null) {
                    mProgressBar.setProgress(newProgress);
                    mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }
        });
        int height = mWebviewHeightMode == EnumWebviewHeightMode.WRAP_CONTENT
                ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        root.addView(mWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        if (mHtmlContent != null) {
            loadHtml();
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so setHtmlContent stops loading into a view that is gone; loadHtml relies on
        // mWebView being non-null.
        mWebView = null;
        mProgressBar = null;
    }

    private void loadHtml() {
        // Passes the stored HTML through CustomWebView.getFullScreenHtml before loading; both
        // callers check mWebView first.
        mWebView.loadData(CustomWebView.getFullScreenHtml(mHtmlContent));
    }

    /** The page-load indicator: none, or a thin bar over the page. */
    public enum EnumProgressMode {
        NONE, HORIZONTAL
    }

    /** The web view's height: the fragment's, or the page's. */
    public enum EnumWebviewHeightMode {
        MATCH_PARENT, WRAP_CONTENT
    }
}
