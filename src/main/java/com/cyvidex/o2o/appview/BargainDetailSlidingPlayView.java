/*
 * Hosts a sliding player, 300dp tall, that shows a bargain good's image URLs as cropped pages and
 * advances on its own. The player is created in init during construction, so setData can be called
 * any time after that. Each setData call replaces the adapter and starts play again.
 */
package com.cyvidex.o2o.appview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvidex.o2o.utils.GlideUtil;
import com.raltedex.library.adapter.SDPagerAdapter;
import com.raltedex.library.customview.SDSlidingPlayView;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDAppView;

import java.util.List;

/**
 * The bargain good's images as a self-advancing banner.
 */
public class BargainDetailSlidingPlayView extends SDAppView {

    private SDSlidingPlayView playView;

    public BargainDetailSlidingPlayView(Context context) {
        super(context);
        init();
    }

    @Override
    protected void init() {
        super.init();
        playView = new SDSlidingPlayView(getContext());
        // Full width, with the fixed 300dp height converted to pixels for the current screen.
        addView(playView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, SDViewUtil.dp2px(300)));
    }

    public void setData(List<String> imgUrls) {
        playView.setAdapter(new SDPagerAdapter<String>(imgUrls, getActivity()) {
            @Override
            public View getView(ViewGroup container, int position) {
                ImageView iv = new ImageView(mActivity);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideUtil.load(getItemModel(position)).into(iv);
                return iv;
            }
        });
        // Play starts only once the adapter for the new URLs is in place.
        playView.startPlay(3000);
    }
}
