/*
 * Shows the user center's order menu entries with an icon, a name and an optional count badge, and
 * routes taps by login state and entry type. With login_status equal to 1, type 888 opens
 * ScanOrderListActivity directly and any other type goes through
 * AppRuntimeWorker.createIntentByType with the entry's type and url. Without it, LoginActivity is
 * started. setLogin_status must be called with 1 once the user is logged in, since the value is
 * only read when a row is tapped.
 */
package com.cyvidex.o2o.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.LoginActivity;
import com.cyvidex.o2o.activity.ScanOrderListActivity;
import com.cyvidex.o2o.model.UserCenterActModel;
import com.cyvidex.o2o.utils.GlideUtil;
import com.cyvidex.o2o.work.AppRuntimeWorker;

import java.util.List;

public class UserCenterMyOrderAdapter extends SDSimpleAdapter<UserCenterActModel.MobileuccenterBean.OrderManagerBean.MenuBean> {
    
    private int login_status;   //1 已登录

    public UserCenterMyOrderAdapter(List<UserCenterActModel.MobileuccenterBean.OrderManagerBean.MenuBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    public void setLogin_status(int login_status) {
        this.login_status = login_status;
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        // A single layout is used for every position.
        return R.layout.item_user_center_my_order;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final UserCenterActModel.MobileuccenterBean.OrderManagerBean.MenuBean model) {
        ImageView iv_icon = find(R.id.iv_icon, convertView);
        TextView tv_count = find(R.id.tv_count, convertView);
        TextView tv_name = find(R.id.tv_name, convertView);
        
        GlideUtil.load(model.getImg()).into(iv_icon);

        // The badge shows only for a non-empty count other than "0", so "5" displays 5 while null,
        // "" or "0" hide it; both show and hide are called because the row view is reused.
        if (!TextUtils.isEmpty(model.getNum()) && !model.getNum().equals("0") ) {
            SDViewUtil.show(tv_count);
            SDViewBinder.setTextView(tv_count, model.getNum());
        }else {
            SDViewUtil.hide(tv_count);
        }
        SDViewBinder.setTextView(tv_name,model.getName());
        
        // Each bind attaches a new listener that captures the current model, so a recycled row
        // never opens the previous entry's target.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (login_status == 1) {
                    // 扫码点单订单列表
                    if (model.getType() == 888) {
                        // Type 888 is handled before the generic builder, so createIntentByType is
                        // never called for it.
                        Intent intent = new Intent(getActivity(), ScanOrderListActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        Intent intent = AppRuntimeWorker.createIntentByType(model.getType(), model.getUrl(), "",
                                -1);
                        getActivity().startActivity(intent);
                    }
                } else {
                    // When not logged in, every entry, type 888 included, leads to the login
                    // screen.
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        });
    }


}
