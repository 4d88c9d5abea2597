package com.cyvidex.o2o.behaviors;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;

/** The home pages' app bar behaviour; records how far the store header can collapse. */
public class AppBarBehavior extends AppBarLayout.Behavior {

    public static float cutExpHeight;

    public AppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, abl, layoutDirection);
        cutExpHeight = abl.getTotalScrollRange();
        return handled;
    }
}
