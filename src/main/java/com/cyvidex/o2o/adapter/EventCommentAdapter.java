/*
 * Binds AllCommentModel comments into item_comment_coupon rows via SDSimpleAdapter. Each row shows
 * the avatar, user name, time, text and rating, an optional store reply block, and an optional
 * four-column grid of attached images. Whether replies may appear is fixed per adapter by
 * showReply, which is true when the two-argument constructor is used.
 */
package com.cyvidex.o2o.adapter;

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
import com.cyvidex.o2o.adapter.child_deal.DealCommentImgAdapter;
import com.cyvidex.o2o.model.AllCommentModel;
import com.cyvidex.o2o.utils.GlideUtil;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class EventCommentAdapter extends SDSimpleAdapter<AllCommentModel>
{
	private boolean showReply = true;

	public EventCommentAdapter(List<AllCommentModel> listModel,
			Activity activity)
	{
		super(listModel, activity);
	}
	
	public EventCommentAdapter(List<AllCommentModel> listModel,
			Activity activity, boolean showReply)
	{
		super(listModel, activity);
		this.showReply = showReply;
	}

	@Override
	public int getLayoutId(int position, View convertView, ViewGroup parent)
	{
		// Every row uses the same layout, whatever the position.
		return R.layout.item_comment_coupon;
	}

	@Override
	public void bindData(int position, View convertView, ViewGroup parent,final AllCommentModel model)
	{

		CircleImageView civ_icon = get(R.id.civ_icon, convertView);
		TextView tv_name = get(R.id.tv_name, convertView);
		TextView tv_time = get(R.id.tv_time, convertView);
		TextView tv_content = get(R.id.tv_content, convertView);
		TextView tv_reply_content = get(R.id.tv_reply_content, convertView);
		MaterialRatingBar mrb_rate = get(R.id.mrb_rate,convertView);
		LinearLayout ll_store_reply = get(R.id.ll_store_reply,convertView);
		SDGridLinearLayout grid_ll_imgs_list = get(R.id.grid_ll_imgs_list,convertView);
		GlideUtil.load(model.getUser_avatar()).into(civ_icon);
		SDViewBinder.setTextView(tv_name, model.getUser_name());
		SDViewBinder.setTextView(tv_time, model.getCreate_time());
		SDViewBinder.setTextView(tv_content, model.getContent());
		// TextUtils.isEmpty treats both null and "" as no reply. The else branch hides the block
		// so a recycled row does not keep an earlier comment's reply.
		if (showReply && !TextUtils.isEmpty(model.getReply_content())){
			// 显示评论
			SDViewUtil.show(ll_store_reply);
			SDViewBinder.setTextView(tv_reply_content,model.getReply_content());
		}else {
			// 隐藏评论
			SDViewUtil.hide(ll_store_reply);
		}
		List<String> imgs = model.getImages();
		// A null image list counts as size 0, so the grid is shown only when there is at least one
		// image.
		int size = imgs == null ? 0 : imgs.size();
		if (imgs != null && size != 0){
			// 显示评价图片
			SDViewUtil.show(grid_ll_imgs_list);
			// A fresh image adapter is built on every bind from this comment's image list and the
			// adapter's activity.
			DealCommentImgAdapter imgAdapter = new DealCommentImgAdapter(imgs, getActivity());
			//设置四列的方格
			grid_ll_imgs_list.setColNumber(4);
			grid_ll_imgs_list.setAdapter(imgAdapter);
		}else{
			// 隐藏评价图片
			SDViewUtil.hide(grid_ll_imgs_list);
		}
		// The point string is parsed as a float for the rating bar; for example, "4.5" sets 4.5.
		mrb_rate.setRating(Float.parseFloat(model.getPoint()));
	}
}
