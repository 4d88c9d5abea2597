/*
 * Renders comments of a deal or store as rows, each with avatar, name, time, text, rating, an
 * optional shop reply block and a four-column photo grid. The showReply flag, fixed at
 * construction, decides whether replies may appear at all. The reply and photo sections are
 * explicitly shown or hidden on every bind, because a row view can be handed back for a different
 * comment.
 */
package com.cyvidex.o2o.adapter.child_deal;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.CircleImageView;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.model.child_deal.DealCommentModel;
import com.cyvidex.o2o.utils.GlideUtil;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Comment rows of a deal or store: avatar, name, time, rating, text, photos and the shop's reply.
 */
public class DealCommentAdapter extends SDSimpleAdapter<DealCommentModel.DPBean> {

    /**
     * Set once per adapter; false hides every shop reply even when a comment has one.
     */
    private boolean showReply;

    public DealCommentAdapter(List<DealCommentModel.DPBean> listModel, Activity activity, boolean showReply) {
        super(listModel, activity);
        this.showReply = showReply;
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_comment_coupon;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, DealCommentModel.DPBean model) {
        CircleImageView civ_icon = get(R.id.civ_icon, convertView);
        TextView tv_name = get(R.id.tv_name, convertView);
        TextView tv_time = get(R.id.tv_time, convertView);
        TextView tv_content = get(R.id.tv_content, convertView);
        TextView tv_reply_content = get(R.id.tv_reply_content, convertView);
        MaterialRatingBar mrb_rate = get(R.id.mrb_rate, convertView);
        LinearLayout ll_store_reply = get(R.id.ll_store_reply, convertView);
        SDGridLinearLayout grid_ll_imgs_list = get(R.id.grid_ll_imgs_list, convertView);
        GlideUtil.load(model.getUser_avatar()).into(civ_icon);
        SDViewBinder.setTextView(tv_name, model.getUser_name());
        SDViewBinder.setTextView(tv_time, model.getCreate_time());
        SDViewBinder.setTextView(tv_content, model.getContent());
        // Both conditions are needed: a comment with empty reply text hides the block even when
        // showReply is true.
        if (showReply && !TextUtils.isEmpty(model.getReply_content())) {
            SDViewUtil.show(ll_store_reply);
            SDViewBinder.setTextView(tv_reply_content, model.getReply_content());
        } else {
            SDViewUtil.hide(ll_store_reply);
        }
        List<String> imgs = model.getImages();
        if (imgs != null && imgs.size() > 0) {
            SDViewUtil.show(grid_ll_imgs_list);
            grid_ll_imgs_list.setColNumber(4);
            // A new child adapter is built on each bind over this comment's own image URLs, so the
            // grid always matches the current comment.
            grid_ll_imgs_list.setAdapter(new DealCommentImgAdapter(imgs, getActivity()));
        } else {
            SDViewUtil.hide(grid_ll_imgs_list);
        }
        // The rating is set only when a point string exists, so an empty point leaves the bar as
        // the layout or an earlier bind left it.
        if (!TextUtils.isEmpty(model.getPoint())) {
            mrb_rate.setRating(Float.parseFloat(model.getPoint()));
        }
    }
}
