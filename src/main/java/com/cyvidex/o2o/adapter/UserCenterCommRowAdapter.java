/*
 * Builds rows of the user center's common services list, each a CommonRowView with the service
 * name on the left and an optional tip on the right. Rows whose type is 204 are hidden and left
 * unbound. A tap checks the login_status given to setLogin_status. When it is 1, the row opens the
 * screen that AppRuntimeWorker.createIntentByType builds from the service type and url; otherwise
 * LoginActivity is started.
 */
package com.cyvidex.o2o.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDToast;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.LoginActivity;
import com.cyvidex.o2o.appview.CommonRowView;
import com.cyvidex.o2o.model.UserCenterActModel;
import com.cyvidex.o2o.work.AppRuntimeWorker;

import java.util.List;

/**
 * 用户中心 常用服务
 */
public class UserCenterCommRowAdapter extends SDSimpleAdapter<UserCenterActModel.MobileuccenterBean.ServiceBean.ListBeanX> {

  /**
   * Defaults to 0, so rows lead to login until setLogin_status(1) is called; it is read at tap
   * time, so a later call takes effect without rebinding.
   */
  private   int login_status;

    public UserCenterCommRowAdapter(List<UserCenterActModel.MobileuccenterBean.ServiceBean.ListBeanX> listModel, Activity activity) {
        super(listModel, activity);
    }

    public void setLogin_status(int login_status){
        this.login_status=login_status;
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_user_center_common_row;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent,
                         final UserCenterActModel.MobileuccenterBean.ServiceBean.ListBeanX model) {

        // A null model leaves the recycled view as it was and attaches no click listener.
        if(model==null){
            return ;
        }

        CommonRowView crv_service_info = find(R.id.crv_service_info, convertView);
        if(model.getType()==204){
            // The row stays in the list but is hidden, and the return skips the binding and
            // listener below.
            convertView.setVisibility(View.GONE);
            return;
        }
        // Text size 13 and the deep content colour are applied to the left text of every bound
        // row.
        crv_service_info.setTv_left(model.getName()).setTv_leftTxtSize(13).setTv_leftTxtColor(R.color.text_content_deep);
        // The right text is set only when a tip is present; a null or empty tip leaves the view's
        // right text untouched.
        if (!TextUtils.isEmpty(model.getTip())) {
            crv_service_info.setTv_right(model.getTip()).setTv_rightTxtSize(13).setTv_rightTxtColor(R.color.text_content_deep);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (login_status == 1) {
                    if(model.getType()==204){
                        SDToast.showToast("暂未开放");
                        return ;
                    }
                    // An empty string and -1 fill createIntentByType's two remaining arguments.
                    Intent intent = AppRuntimeWorker.createIntentByType(model.getType(), model.getUrl(),
                            "", -1);
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                }

            }
        });


    }


}
