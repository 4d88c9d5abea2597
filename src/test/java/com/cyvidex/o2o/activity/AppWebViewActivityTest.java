/*
 * Opens the web screen with a URL and the title turned off through intent extras. It checks that
 * the WebView loaded exactly that URL and that the title view is gone.
 */
package com.cyvidex.o2o.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.cyvidex.o2o.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppWebViewActivityTest {

    @Test
    public void loadsUrlWithoutTitleBar() {
        String url = "http://shop-server.example/wap/index.php?ctl=dcorder&act=order&id=3";
        // The URL keeps its query string, so the assertion below shows it is loaded unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppWebViewActivity.class)
                .putExtra("extra_is_show_title", false).putExtra("extra_url", url);
        AppWebViewActivity activity = Robolectric.buildActivity(AppWebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.wv_web);
        // Robolectric's shadow records the last URL passed to loadUrl.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.title).getVisibility());
    }
}
