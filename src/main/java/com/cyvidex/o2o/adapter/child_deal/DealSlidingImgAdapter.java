/*
 * Turns each image URL of a deal into a pager page: a new ImageView is built per page, cropped to
 * fill its bounds, and loaded through GlideUtil from the URL at that position.
 */
package com.cyvidex.o2o.adapter.child_deal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvidex.o2o.utils.GlideUtil;
import com.raltedex.library.adapter.SDPagerAdapter;

import java.util.List;

/**
 * Image banner of a deal.
 */
public class DealSlidingImgAdapter extends SDPagerAdapter<String> {

    public DealSlidingImgAdapter(List<String> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView iv = new ImageView(mActivity);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtil.load(getItemModel(position)).into(iv);
        return iv;
    }
}
