package com.cyvidex.o2o.fragment;

import com.raltedex.library.fragment.WebViewFragment;

/**
 * The app's HTML page fragment (event and coupon details).
 */
public class AppWebViewFragment extends WebViewFragment {
}
