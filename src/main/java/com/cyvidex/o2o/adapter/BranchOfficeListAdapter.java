/*
 * Shows branch offices with their name and address. A tap on each row's call area opens the phone
 * dialer filled with that office's number.
 */
package com.cyvidex.o2o.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.model.BranchOfficeActModel;

import java.util.List;

public class BranchOfficeListAdapter extends BaseQuickAdapter<BranchOfficeActModel.BranchOfficeModel, BaseViewHolder> {
    Context context;


    public BranchOfficeListAdapter(Context context, List<BranchOfficeActModel.BranchOfficeModel> listModel) {
        super(R.layout.item_branch_office, listModel);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BranchOfficeActModel.BranchOfficeModel item) {

        helper.setText(R.id.tv_branch_office_name, item.getName());
        helper.setText(R.id.tv_branch_office_location, item.getAddress());

        RelativeLayout relaCallPhone = helper.getView(R.id.rela_call_phone);
        relaCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The DIAL action only opens the dialer with the number filled in and places no
                // call, so no call permission is needed.
                Intent phoneIntent = new Intent("android.intent.action.DIAL",
                        Uri.parse("tel:" + item.getTel()));
                // NEW_TASK lets startActivity work when context is not an Activity, such as the
                // application context.
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(phoneIntent);
            }
        });
    }
}
