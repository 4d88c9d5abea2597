/*
 * Binds each coupon model into an item_activity_coupon row: the validity date, the icon and the
 * event name, with the coupon code styled by status. One listener is shared by the whole row and
 * the coupon area. A row click goes to the optional itemClickListener inherited from
 * SDSimpleAdapter. A click on the coupon area opens a QR-code dialog only for status "1".
 */
package com.cyvidex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.dialog.ShowQrcodeDialog;
import com.cyvidex.o2o.model.ActivityCouponActModel;
import com.cyvidex.o2o.utils.GlideUtil;

import java.util.List;

/**
 * 优惠活动
 * @ClassName: ActivityCouponAdapter 
 */
public class ActivityCouponAdapter extends SDSimpleAdapter<ActivityCouponActModel.ActivityCouponModel>
{

	public ActivityCouponAdapter(List<ActivityCouponActModel.ActivityCouponModel> listModel, Activity activity)
	{
		super(listModel, activity);
	}

	@Override
	public int getLayoutId(int position, View convertView, ViewGroup parent)
	{
		return R.layout.item_activity_coupon;
	}

	@Override
	public void bindData(final int position, final View convertView, ViewGroup parent, final ActivityCouponActModel.ActivityCouponModel model)
	{
		final RelativeLayout rl_coupon = get(R.id.rl_coupon, convertView);
		ImageView iv_icon = get(R.id.iv_icon, convertView);
		TextView tv_instruct = get(R.id.tv_instruct, convertView);
		TextView tv_valid_date = get(R.id.tv_valid_date, convertView);
		TextView tv_coupon = get(R.id.tv_coupon, convertView);
		TextView tv_coupon_code = get(R.id.tv_coupon_code, convertView);

		String event_end_time = model.getEvent_end_time();
		final String sn = model.getSn();
		String eName = model.geteName();
		String icon = model.getIcon();
		final String status = model.getStatus();// 优惠卷是否有效, 0故表示无效，1表示有效
		final String qrcode = model.getQrcode();

		SDViewBinder.setTextView(tv_valid_date, "有效期：" + event_end_time);
		GlideUtil.loadHeadImage(icon).into(iv_icon);
		SDViewBinder.setTextView(tv_instruct, eName);
		// Only the exact value "0" takes the grey invalid styling. Any other status, such as "1"
		// or "2", falls to the highlighted branch.
		if (status.equals("0"))// 表示无效
		{
			// 设置颜色风格
			tv_coupon.setTextColor(SDResourcesUtil.getResources().getColor(R.color.text_content));
			tv_coupon_code.setTextColor(SDResourcesUtil.getResources().getColor(R.color.text_content));

			StringBuilder stringBuilder=new StringBuilder();
			// Appends the reason to the code. For example, sn "A1" with info "expired" shows
			// "A1(expired)".
			stringBuilder.append(sn).append("(").append(model.getInfo()).append(")");
			SDViewBinder.setTextView(tv_coupon_code,stringBuilder);

		}
		else
		// 表示有效
		{
			// 设置颜色风格
			tv_coupon.setTextColor(tv_instruct.getCurrentTextColor());
			tv_coupon_code.setTextColor(SDResourcesUtil.getResources().getColor(R.color.main_color));
			SDViewBinder.setTextView(tv_coupon_code, sn);
		}

		// A single listener serves both views and tells them apart by comparing the clicked view's
		// identity with convertView and rl_coupon.
		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				if (v == convertView)
				{
					if (itemClickListener != null)
					{
						itemClickListener.onClick(position, model, convertView);
					}
				}
				else if (v == rl_coupon)
				{
					// This is stricter than the styling check above. A status such as "2" is
					// styled as valid, yet tapping it opens no dialog.
					if (status != null && status.equals("1"))
					{
						ShowQrcodeDialog dialog = new ShowQrcodeDialog(getActivity(), qrcode, sn);
						dialog.setContent("请将二维码出示给服务人员，扫码使用");
						dialog.show();
					}
				}

			}
		};

		// Listeners are reassigned on every bind, so a recycled row always captures the current
		// position, model and status instead of those of an earlier row.
		convertView.setOnClickListener(listener);
		rl_coupon.setOnClickListener(listener);

	}

}
