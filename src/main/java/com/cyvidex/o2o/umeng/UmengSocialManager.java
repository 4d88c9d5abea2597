/*
 * Builds a UMWeb page from a title, description, optional thumbnail and link, then opens the Umeng
 * share board limited to WeChat, WeChat Moments, Sina and QQ, with outcomes reported to the given
 * listener.
 */
package com.cyvidex.o2o.umeng;

import android.app.Activity;
import android.text.TextUtils;

import com.raltedex.library.utils.SDToast;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Opens the share board for a web page (store, deal, bargain).
 */
public class UmengSocialManager {

    public static void openShare(String title, String content, String imageUrl, String targetUrl, Activity activity,
                                 UMShareListener listener) {
        // With no link there is nothing to share, so a toast is shown, no board opens and the
        // listener is never called.
        if (TextUtils.isEmpty(targetUrl)) {
            SDToast.showToast("暂无分享链接");
            return;
        }
        UMWeb web = new UMWeb(targetUrl);
        // Nulls become empty strings; a missing image just leaves the page without a thumbnail.
        web.setTitle(title == null ? "" : title);
        web.setDescription(content == null ? "" : content);
        if (!TextUtils.isEmpty(imageUrl)) {
            web.setThumb(imageUrl);
        }
        new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ)
                .withMedia(web)
                .setCallback(listener)
                .open();
    }
}
