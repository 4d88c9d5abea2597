/*
 * Cart-line control with a plus button, a minus view and a count label for one Food. setData must
 * run before any tap, since the listeners read the food and callback it stores. The widget only
 * reports taps and never changes the count itself. The host updates selectCount and calls setData
 * again to refresh the label.
 */
package com.cyvidex.o2o.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.bean.Food;

/**
 * +/- control of one cart line; the count is the Food's selectCount.
 */
public class AddWidget extends FrameLayout {

    private View sub;
    private TextView tv_count;
    private Food food;
    private OnAddClick onAddClick;

    public AddWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_addwidget, this);
        sub = findViewById(R.id.iv_sub);
        tv_count = findViewById(R.id.tv_count);
        View add = findViewById(R.id.addbutton);
        add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddClick != null) onAddClick.onAddClick(v, food);
            }
        });
        sub.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus is ignored at count 0, so taps here never ask the callback to go below
                // zero.
                if (food.getSelectCount() > 0 && onAddClick != null) onAddClick.onSubClick(food);
            }
        });
    }

    /**
     * The label shows the count at call time only; it does not follow later changes to the Food.
     */
    public void setData(OnAddClick onAddClick, Food item) {
        this.onAddClick = onAddClick;
        this.food = item;
        tv_count.setText(String.valueOf(item.getSelectCount()));
    }

    public interface OnAddClick {
        void onAddClick(View view, Food food);

        void onSubClick(Food food);
    }
}
