/*
 * Shows a store's coupons in a horizontal list and hides itself when there are none. Construction
 * runs bindData before any list is set, so the view starts hidden until setData supplies a
 * non-empty list. Tapping a coupon shows a progress dialog and sends a download request with that
 * coupon's id. A toast shows the reply info when the response is ok.
 */
package com.cyvidex.o2o.appview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.listener.SDItemClickListener;
import com.raltedex.library.utils.LogUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.view.SDAppView;
import com.raltedex.library.view.SDRecyclerView;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.adapter.StoreCouponAdapter;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.BaseActModel;
import com.cyvidex.o2o.model.StoreDetailActModel.YouhuiListBean;

import java.util.List;

public class StoreCouponView extends SDAppView {
	
	private SDRecyclerView recyclerView;
	private StoreCouponAdapter couponAdapter;

	private List<YouhuiListBean> listCoupon;

	public StoreCouponView(Context context) {
		super(context);
		init();
	}

	public StoreCouponView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public StoreCouponView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@Override
	protected void init() {
		super.init();
		initView();
		bindData();
	}
	
	private void initView() {
		setContentView(R.layout.view_store_coupon);
		recyclerView = (SDRecyclerView) find(R.id.rv_store_coupon);
	}

    private boolean isShowView(List<YouhuiListBean> list){
    	// Null and empty lists both count as nothing to show.
    	return list != null && list.size() != 0;
    }

	public void setData(List<YouhuiListBean> listCoupon){
		this.listCoupon = listCoupon;
		bindData();
	}

	private void bindData() {
		// Each setData call checks again, so a later empty list hides the view again.
		if (isShowView(listCoupon)){
			show();
            initData();
		}else{
			hide();
		}
	}

	private void initData() {
		// A new adapter is built every time bindData shows the view, replacing the one on the
		// recycler view.
		couponAdapter = new StoreCouponAdapter(getActivity());
		recyclerView.setLinearHorizontal();
		couponAdapter.updateData(listCoupon);
		recyclerView.setAdapter(couponAdapter);

		couponAdapter.setItemClickListener(new SDItemClickListener<YouhuiListBean>() {
			@Override
			public boolean onClick(int postion, YouhuiListBean item, View view) {
				showProgressDialog("");
				CommonInterface.requestCouponDownload(item.getId(),new AppRequestCallback<BaseActModel>() {
					@Override
					protected void onSuccess(SDResponse sdResponse) {
						if (actModel.isOk()){
							SDToast.showToast(actModel.getInfo());
						}
					}
					@Override
					protected void onError(SDResponse resp) {
						super.onError(resp);
						LogUtil.e(resp.getResult());
					}
					@Override
					protected void onFinish(SDResponse resp) {
						// Dismissing here closes the progress dialog after both success and error
						// replies.
						super.onFinish(resp);
						dismissProgressDialog();
					}
				});
				return false;
			}
		});
	}
}
