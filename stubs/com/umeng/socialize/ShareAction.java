// Stand-in for the Umeng share SDK's share board (the SDK is not served): it hands the page to the
// system's share chooser as text (title, description, link) instead of the SDK's own board.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA[] platforms = SHARE_MEDIA.values();
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        SHARE_MEDIA platform = platforms.length > 0 ? platforms[0] : null;
        if (listener != null) {
            listener.onStart(platform);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, web.title);
        send.putExtra(Intent.EXTRA_TEXT, web.title + "\n" + web.description + "\n" + web.url);
        activity.startActivity(Intent.createChooser(send, web.title));
        if (listener != null) {
            listener.onResult(platform);
        }
    }
}
