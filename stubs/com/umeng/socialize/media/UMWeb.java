// Stand-in for the Umeng share SDK's web-page share content (the SDK is not served).
package com.umeng.socialize.media;

public class UMWeb {

    public final String url;
    public String title = "";
    public String description = "";
    public String thumb = "";

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(String imageUrl) {
        this.thumb = imageUrl;
    }
}
