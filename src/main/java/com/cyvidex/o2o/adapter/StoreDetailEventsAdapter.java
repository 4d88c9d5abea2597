/*
 * Binds a store's events into the shared item_store_deal row: icon, name, and the brief in the sub
 * line. No price view is looked up or set here. Tapping a row starts GraphicDetailsActivity with
 * the event id and TYPE_EVENTDETAILS.
 */
package com.cyvidex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.GraphicDetailsActivity;
import com.cyvidex.o2o.model.StoreDetailActModel;
import com.cyvidex.o2o.utils.GlideUtil;

import java.util.List;

/**
 * A store's events; a row opens the event's detail page.
 */
public class StoreDetailEventsAdapter extends SDSimpleAdapter<StoreDetailActModel.EventListBean> {

    public StoreDetailEventsAdapter(List<StoreDetailActModel.EventListBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_store_deal;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final StoreDetailActModel.EventListBean model) {
        ImageView iv_image = get(R.id.iv_image, convertView);
        TextView tv_name = get(R.id.tv_name, convertView);
        // The sub line holds the brief here; the deal adapters put the sold count in this line
        // instead.
        TextView tv_sub = get(R.id.tv_sub, convertView);
        GlideUtil.load(model.getIcon()).into(iv_image);
        SDViewBinder.setTextView(tv_name, model.getName());
        SDViewBinder.setTextView(tv_sub, model.getBrief());
        // Set again on every bind, so a recycled row opens the event now bound to it.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third argument is the GraphicDetailsActivity constant TYPE_EVENTDETAILS,
                // passed with the event id.
                GraphicDetailsActivity.start(model.getId(), getActivity(), GraphicDetailsActivity.TYPE_EVENTDETAILS);
            }
        });
    }
}
