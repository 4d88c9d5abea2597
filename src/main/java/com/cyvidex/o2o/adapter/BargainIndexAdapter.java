/*
 * Adapter for one page of bargain categories. Each row shows the category's image and name, and a
 * tap posts a BargainTypeChangeEvent carrying the category id. Listeners of that event, not this
 * adapter, act on the selection.
 */
package com.cyvidex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.event.BargainTypeChangeEvent;
import com.cyvidex.o2o.model.BargainTypesActModel;
import com.cyvidex.o2o.utils.GlideUtil;
import com.raltedex.library.adapter.SDSimpleAdapter;
import com.sunday.eventbus.SDEventManager;

import java.util.List;

/**
 * One page of bargain categories; a tap selects the category for the list.
 */
public class BargainIndexAdapter extends SDSimpleAdapter<BargainTypesActModel.BargainIndexModel.BargainTypeModel> {

    /**
     * The list and activity go straight to SDSimpleAdapter, which supplies the rows and the row
     * count.
     */
    public BargainIndexAdapter(List<BargainTypesActModel.BargainIndexModel.BargainTypeModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_bargain_index;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent,
                         final BargainTypesActModel.BargainIndexModel.BargainTypeModel model) {
        // get looks up a child view of the reused row by id.
        ImageView ivImage = get(R.id.iv_image, convertView);
        TextView tvName = get(R.id.tv_name, convertView);
        // The image is loaded asynchronously through GlideUtil; recycled rows are bound to the new
        // row's image each time.
        GlideUtil.load(model.getImg()).into(ivImage);
        tvName.setText(model.getName());
        // The listener is set on every bind because convertView is reused; replacing it makes the
        // posted id match the row that is currently shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id is sent; the event carries no name or image.
                SDEventManager.post(new BargainTypeChangeEvent(model.getId()));
            }
        });
    }
}
