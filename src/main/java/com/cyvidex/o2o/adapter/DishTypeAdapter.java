/*
 * Shows each DishBigType as a titled row whose small types become RadioButtons, built in code
 * inside a RadioGroup. The checked state lives in the DishSmallType objects, not in the views.
 * Checking a button clears every flag in its big type, sets its own flag, and asks the adapter to
 * rebind that row, which rebuilds all the buttons from the flags. It then calls changePopPrice on
 * the hosting activity, found by testing the constructor's context against five activity classes.
 */
package com.cyvidex.o2o.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.BusinessHomePageActivity;
import com.cyvidex.o2o.activity.BusinessSearchActivity;
import com.cyvidex.o2o.activity.DishCollectListActivity;
import com.cyvidex.o2o.activity.DishGalleryActivity;
import com.cyvidex.o2o.activity.TakeAwayHomePageActivity;
import com.cyvidex.o2o.bean.DishBigType;
import com.cyvidex.o2o.bean.DishSmallType;
import com.cyvidex.o2o.view.FlowRadioGroup;

import java.util.List;

public class DishTypeAdapter extends BaseQuickAdapter<DishBigType, BaseViewHolder> {
    List<DishBigType> data;
    /**
     * Used only to find which activity to notify; the buttons themselves are built with the base
     * class's mContext.
     */
    Context context;

    public DishTypeAdapter(Context context, @Nullable List<DishBigType> data) {
        super(R.layout.item_dish_type, data);
        this.data = data;
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DishBigType item) {
        //设置大类名字
        helper.setText(R.id.tv_type_name, item.getTypeName());

        //radiogroup包含radioBotton
        final RadioGroup radioGroup = (RadioGroup) helper.getView(R.id.rg_type);
        // A recycled holder's group still holds the previous row's buttons, so without this clear
        // each bind would append a new set.
        radioGroup.removeAllViews();
        for (int i = 0; i < item.getDishSmallTypeList().size(); i++) {
            String smallTypeName = ((DishSmallType) item.getDishSmallTypeList().get(i)).getClassName();//小类的名字
            final RadioButton radioButton = new RadioButton(mContext);
            FlowRadioGroup.LayoutParams layoutParams = new FlowRadioGroup.LayoutParams(FlowRadioGroup.LayoutParams.WRAP_CONTENT, FlowRadioGroup.LayoutParams.WRAP_CONTENT);
            // setMargins and setPadding take pixels, while setTextSize(12) is in sp.
            layoutParams.setMargins(0, 20, 20, 0);
            radioButton.setLayoutParams(layoutParams);
            radioButton.setText(smallTypeName);
            radioButton.setTextSize(12);
            // A transparent button drawable hides the radio circle, leaving only the text and the
            // selector background to show the checked state.
            radioButton.setButtonDrawable(android.R.color.transparent);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setPadding(20, 10, 20, 10);
            ColorStateList csl = mContext.getResources().getColorStateList(R.color.selector_text_type);
            radioButton.setTextColor(csl);
            radioButton.setBackgroundResource(R.drawable.selector_btn_type);

            // The checked state is applied before the listener is attached, so restoring it here
            // does not fire the listener or trigger another rebind.
            if (((DishSmallType) item.getDishSmallTypeList().get(i)).isChecked()){
                radioButton.setChecked(true);
            }else {
                radioButton.setChecked(false);
            }

            // The loop index is copied into a final local so the anonymous listener can read it.
            final int finalI = i;
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only the change to checked is acted on; the uncheck events that RadioGroup
                    // sends to the previously checked button are ignored.
                    if (isChecked) {
                        for (int i = 0; i < item.getDishSmallTypeList().size(); i++) {
                            ((DishSmallType) item.getDishSmallTypeList().get(i)).setChecked(false);
                        }
                        ((DishSmallType) item.getDishSmallTypeList().get(finalI)).setChecked(true);
                        // The buttons are dropped and the row is rebound at its current adapter
                        // position, so convert runs again and rebuilds the group from the updated
                        // flags.
                        radioGroup.removeAllViewsInLayout();//移除所有的view
                        notifyItemChanged(helper.getAdapterPosition());//刷新一下adapter
                        // Each instanceof test stands on its own. A context matching none of the
                        // five activities updates no price, and BusinessHomePageActivity is
                        // reached through its main dish adapter rather than directly.
                        if (context instanceof BusinessSearchActivity) {
                            BusinessSearchActivity businessSearchActivity = (BusinessSearchActivity) context;
                            businessSearchActivity.changePopPrice();
                        }
                        if (context instanceof BusinessHomePageActivity) {
                            BusinessHomePageActivity businessHomePageActivity = (BusinessHomePageActivity) context;
                            businessHomePageActivity.getMainDishAdapter().changePopPrice();
                        }
                        if (context instanceof DishGalleryActivity) {
                            DishGalleryActivity dishGalleryActivity = (DishGalleryActivity) context;
                            dishGalleryActivity.changePopPrice();
                        }
                        if (context instanceof DishCollectListActivity) {
                            DishCollectListActivity dishCollectListActivity = (DishCollectListActivity) context;
                            dishCollectListActivity.changePopPrice();
                        }
                        if (context instanceof TakeAwayHomePageActivity) {
                            TakeAwayHomePageActivity takeAwayHomePageActivity = (TakeAwayHomePageActivity) context;
                            takeAwayHomePageActivity.changePopPrice();
                        }

                    }
                }

            });

            // The button is added only after it is fully configured and its listener is set.
            radioGroup.addView(radioButton);
        }
    }
}
