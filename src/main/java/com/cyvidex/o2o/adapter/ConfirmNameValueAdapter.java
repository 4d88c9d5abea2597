/*
 * Shows order-confirmation name and value pairs and formats each value by the model's symbol: plus
 * amounts, minus amounts in the main colour, or plain text. The row's original text colours are
 * kept on the value view, so rows reused after a minus line get them back.
 */
package com.cyvidex.o2o.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.model.ComfirOrderNameValueModel;

import java.util.List;

public class ConfirmNameValueAdapter extends BaseNameValueAdapter{

    public ConfirmNameValueAdapter(List<ComfirOrderNameValueModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, Object model) {
        TextView tv_name = (TextView) get(R.id.tv_name, convertView);
        TextView tv_value = (TextView) get(R.id.tv_value, convertView);

        ComfirOrderNameValueModel nameValueModel = (ComfirOrderNameValueModel) model;
        SDViewBinder.setTextView(tv_name, nameValueModel.getName());
        // The default colours are stored once per view as a tag under the tv_value id, before any
        // recolouring, so later binds can restore them instead of keeping the main colour set for
        // a minus line.
        ColorStateList defaultColors = (ColorStateList) tv_value.getTag(R.id.tv_value);
        if (defaultColors == null) {
            defaultColors = tv_value.getTextColors();
            tv_value.setTag(R.id.tv_value, defaultColors);
        }
        // For a value of 3, symbol 1 gives "￥3", -1 gives "-￥3" and 2 gives "3"; any other symbol
        // leaves the value's text and colour untouched.
        switch (nameValueModel.getSymbol()) {
            case 1://加
                SDViewBinder.setTextView(tv_value, "￥" + nameValueModel.getValue());
                tv_value.setTextColor(defaultColors);
                break;
            case -1://减
                SDViewBinder.setTextView(tv_value, "-￥" + nameValueModel.getValue());
                tv_value.setTextColor(SDResourcesUtil.getColor(R.color.main_color));
                break;
            case 2://不带符号
                SDViewBinder.setTextView(tv_value, "" + nameValueModel.getValue());
                tv_value.setTextColor(defaultColors);
                break;

            default:
                break;
        }
    }
}
