/*
 * Fills each row of a saved-stores list with image, name, area plus category, distance and rating.
 * An is_select mode decides whether a selection checkbox appears. Ticking a box writes the choice
 * back into the row model and posts an EKeepListSelected event telling whether every row is now
 * selected. Tapping a row opens the "dc_location" web page for that store, but only while its
 * checkbox is hidden.
 */
package com.cyvidex.o2o.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.sunday.eventbus.SDEventManager;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.event.EKeepListSelected;
import com.cyvidex.o2o.model.MyCollectStoreActModel.ItemBean;
import com.cyvidex.o2o.utils.GlideUtil;
import com.cyvidex.o2o.work.AppRuntimeWorker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class MyCollectStoreAdapter extends SDSimpleAdapter<ItemBean>{

    public MyCollectStoreAdapter(List<ItemBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent)
    {
        return R.layout.item_my_collect_store;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final ItemBean model) {
        final CheckBox checkBox = get(R.id.cb_check, convertView);
        ImageView iv_image = get(R.id.iv_image, convertView);
        TextView tv_name = get(R.id.tv_name, convertView);
        TextView tv_distance = get(R.id.tv_distance, convertView);
        MaterialRatingBar rb_rating = get(R.id.rb_rating, convertView);
        TextView tv_avg_point = get(R.id.tv_avg_point, convertView);
        TextView tv_no_score = get(R.id.tv_no_score, convertView);
        TextView tv_address = get(R.id.tv_address, convertView);
        TextView tv_store_type = get(R.id.tv_store_type, convertView);

        // An empty or null avg_point switches the row to the "no score" label instead of the
        // rating bar.
        String avg_point = model.getAvg_point();

        GlideUtil
                .load(model.getPreview())
                .into(iv_image);
        SDViewBinder.setTextView(tv_name, model.getName());
        // A non-null area name gets a trailing space, so an area "North" and a category "Cafe"
        // show as "North Cafe". A null area shows only the category.
        String areaPrefix;//地区名前缀
        if (null==model.getArea_name()){
            areaPrefix="";
        }else {
            areaPrefix=model.getArea_name() + " ";
        }
        String cateName;//分类名称
        if (null==model.getCate_name()){
            cateName="";
        }else {
            cateName=model.getCate_name();
        }
        SDViewBinder.setTextView(tv_store_type, areaPrefix+cateName);
        SDViewBinder.setTextView(tv_distance, model.getDistance());

        //如果有点评分
        if (!TextUtils.isEmpty(avg_point)) {
            SDViewUtil.show(rb_rating);
            SDViewUtil.show(tv_avg_point);
            SDViewUtil.hide(tv_no_score);

            // The score text must parse as a float, or this throws NumberFormatException.
            rb_rating.setRating(Float.parseFloat(avg_point));
            SDViewBinder.setTextView(tv_avg_point, String.valueOf(avg_point));
        } else
        {
            SDViewUtil.hide(rb_rating);
            SDViewUtil.hide(tv_avg_point);
            SDViewUtil.show(tv_no_score);
        }

        //是否显示编辑
        if (model.getIs_select()==1) {
            SDViewUtil.show(checkBox);
            checkBox.setChecked(false);
        } else if (model.getIs_select()==2) {
            SDViewUtil.show(checkBox);
            checkBox.setChecked(true);
        } else if (model.getIs_select()==0){
            SDViewUtil.hide(checkBox);
        }

        checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The click has already toggled the box, so the model takes the box's new state
                // and the event is re-sent after every tap.
                if (checkBox.isChecked()) {
                    model.setIs_select(2);
                } else {
                    model.setIs_select(1);
                }
                checkIsAllSelect();
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // While the checkbox is visible the list is in edit mode, so row taps do nothing.
                if (checkBox.getVisibility() != View.VISIBLE) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("data_id", model.getId());
                    AppRuntimeWorker.jump2Wap(getActivity(), "dc_location", null, params);
                }
            }
        });
    }

    /**
     * 检测是否全选中，发通知给activity
     */
    private void checkIsAllSelect() {

        // Counts the rows not marked 2. A count of zero, which is also the result for an empty
        // list, sends select as true.
        int isAllSelected = 0;
        for (ItemBean itemBean : listModel) {
            if (itemBean.getIs_select()==2) {
                isAllSelected += 0;
            } else {
                isAllSelected++;
            }
        }
        EKeepListSelected event = new EKeepListSelected();
        if (isAllSelected == 0) {
            event.select = true;
        } else {
            event.select = false;
        }
        SDEventManager.post(event);

    }
}
