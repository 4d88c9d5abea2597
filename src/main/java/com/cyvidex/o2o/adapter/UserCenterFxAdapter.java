/*
 * Shows the user center's Fx menu entries as an icon, a name and an optional badge count. A tap
 * opens the target that AppRuntimeWorker.createIntentByType builds from the entry's type and url
 * when login_status is 1, and LoginActivity otherwise. login_status is set from outside through
 * setLogin_status and is read only when the tap happens.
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
import com.cyvidex.o2o.model.UserCenterActModel;
import com.cyvidex.o2o.utils.GlideUtil;
import com.cyvidex.o2o.work.AppRuntimeWorker;

import java.util.List;

public class UserCenterFxAdapter extends SDSimpleAdapter<UserCenterActModel.MobileuccenterBean.FxNavBean.MenuBeanX> {

    /**
     * Any value other than 1, including the default 0, sends taps to the login screen.
     */
    private int login_status;  //1 已登录

    public UserCenterFxAdapter(List<UserCenterActModel.MobileuccenterBean.FxNavBean.MenuBeanX> listModel, Activity activity) {
        super(listModel, activity);
    }

    public void setLogin_status(int login_status) {
        this.login_status = login_status;
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_user_center_fx;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent,
                         final UserCenterActModel.MobileuccenterBean.FxNavBean.MenuBeanX model) {
        ImageView iv_icon = find(R.id.iv_icon, convertView);
        TextView tv_name = find(R.id.tv_name, convertView);
        TextView tv_count = find(R.id.tv_count, convertView);

        GlideUtil.load(model.getImg()).into(iv_icon);
        SDViewBinder.setTextView(tv_name, model.getName());

        // The badge appears only for a non-empty count other than "0": "3" shows 3, while null, ""
        // or "0" hide it. The count is compared as a string, so "00" would still show.
        if (!TextUtils.isEmpty(model.getNum()) && !model.getNum().equals("0")) {
            SDViewUtil.show(tv_count);
            SDViewBinder.setTextView(tv_count, model.getNum());
        } else {
            SDViewUtil.hide(tv_count);
        }

        // The listener is replaced on each bind so it captures this row's model, not the one a
        // recycled view showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (login_status == 1) {
                    // An empty string and -1 fill createIntentByType's two remaining arguments.
                    Intent intent = AppRuntimeWorker.createIntentByType(model.getType(), model.getUrl(), "", -1);
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        });

    }


}
