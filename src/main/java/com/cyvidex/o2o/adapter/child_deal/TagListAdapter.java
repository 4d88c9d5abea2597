/*
 * Shows each tag of a deal as one text row holding its name, in list order, using the same
 * single-text item layout as the promotions.
 */
package com.cyvidex.o2o.adapter.child_deal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.model.child_deal.DealDetailActModel;
import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;

import java.util.List;

/**
 * Tags of a deal.
 */
public class TagListAdapter extends SDSimpleAdapter<DealDetailActModel.DealTagsBean> {

    public TagListAdapter(List<DealDetailActModel.DealTagsBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_deal_text;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, DealDetailActModel.DealTagsBean model) {
        TextView tv_text = get(R.id.tv_text, convertView);
        // Only the tag name is bound.
        SDViewBinder.setTextView(tv_text, model.getName());
    }
}
