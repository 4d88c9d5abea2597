/*
 * Loads each photo URL of one comment into a thumbnail cell of the comment image layout through
 * GlideUtil; DealCommentAdapter builds one of these per comment for its photo grid.
 */
package com.cyvidex.o2o.adapter.child_deal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.utils.GlideUtil;

import java.util.List;

/**
 * Thumbnails of a comment's photos.
 */
public class DealCommentImgAdapter extends SDSimpleAdapter<String> {

    public DealCommentImgAdapter(List<String> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_deal_comment_img;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, String model) {
        ImageView iv_image = get(R.id.iv_image, convertView);
        // The URL string itself is the model, so list order is display order.
        GlideUtil.load(model).into(iv_image);
    }
}
