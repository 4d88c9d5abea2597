/*
 * Binds each list element as a name-value row in item_name_value, writing the model's name and the
 * string form of its value into two text views.
 */
package com.cyvidex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.model.BaseNameValueModel;

import java.util.List;

public class BaseNameValueAdapter<T> extends SDSimpleAdapter<T> {

    public BaseNameValueAdapter(List<T> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView,
                           ViewGroup parent) {
        return R.layout.item_name_value;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent,
                         T model) {
        // Every element must be a BaseNameValueModel, or this cast throws ClassCastException.
        // getValue() must also be non-null, since toString() is called on it.
        BaseNameValueModel baseNameValueModel = (BaseNameValueModel) model;
        TextView tv_name = get(R.id.tv_name, convertView);
        TextView tv_value = get(R.id.tv_value, convertView);

        SDViewBinder.setTextView(tv_name, baseNameValueModel.getName());
        SDViewBinder.setTextView(tv_value, baseNameValueModel.getValue().toString());

    }

}
