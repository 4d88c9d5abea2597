/*
 * Binds a store's other branches into item_other_store: name, address and a call view that appears
 * only when a phone number exists. The call view opens the dialer with the number. A tap elsewhere
 * on the row starts StoreDetailActivity with the branch id in the "extra_data_id" extra.
 * SDSimpleAdapter holds the list and activity.
 */
package com.cyvidex.o2o.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.StoreDetailActivity;
import com.cyvidex.o2o.model.StoreDetailActModel;

import java.util.List;

/**
 * Branch stores: name, address and a call button; a row opens that store's page.
 */
public class StoreDetail_OtherStoreAdapter extends SDSimpleAdapter<StoreDetailActModel.OtherSupplierLocationBean> {

    public StoreDetail_OtherStoreAdapter(List<StoreDetailActModel.OtherSupplierLocationBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_other_store;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent,
                         final StoreDetailActModel.OtherSupplierLocationBean model) {
        TextView tv_name = get(R.id.tv_name, convertView);
        TextView tv_address = get(R.id.tv_address, convertView);
        TextView tv_tel = get(R.id.tv_tel, convertView);
        SDViewBinder.setTextView(tv_name, model.getName());
        SDViewBinder.setTextView(tv_address, model.getAddress());
        // TextUtils.isEmpty treats null and "" alike, so either hides the call view.
        if (TextUtils.isEmpty(model.getTel())) {
            SDViewUtil.hide(tv_tel);
        } else {
            // Shown again explicitly, because a recycled row may come from a branch whose call
            // view was hidden.
            SDViewUtil.show(tv_tel);
            tv_tel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL only fills in the number in the dialer; the user places the
                    // call, so no call permission is needed.
                    getActivity().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + model.getTel())));
                }
            });
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
                // The branch id goes under the literal key "extra_data_id".
                intent.putExtra("extra_data_id", model.getId());
                getActivity().startActivity(intent);
            }
        });
    }
}
