/*
 * Inflates the store header layout into this view and exposes its logo, name, rating, score,
 * summary, arrow and container views as public fields for callers to fill.
 */
package com.cyvidex.o2o.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvidex.o2o.R;

/** The store header of the home pages: logo, name, rating, notice. */
public class ShopInfoContainer extends FrameLayout {

    public TextView shop_name;
    public RatingBar ratingbar;
    public TextView tv_score;
    public ImageView iv_shop;
    public TextView shop_sum;
    public View shop_arrow;
    public RelativeLayout relativeLayout;

    public ShopInfoContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // inflate attaches the layout as a child of this frame, so the lookups below search that
        // layout, and each one is null if the layout lacks the ID.
        inflate(context, R.layout.view_shop_info, this);
        relativeLayout = findViewById(R.id.relativeLayout);
        shop_name = findViewById(R.id.shop_name);
        ratingbar = findViewById(R.id.ratingbar);
        tv_score = findViewById(R.id.tv_score);
        iv_shop = findViewById(R.id.iv_shop);
        shop_sum = findViewById(R.id.shop_sum);
        shop_arrow = findViewById(R.id.shop_arrow);
    }
}
