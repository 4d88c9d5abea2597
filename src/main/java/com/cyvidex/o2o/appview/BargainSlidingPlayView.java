package com.cyvidex.o2o.appview;

import android.content.Context;

import com.cyvidex.o2o.model.WapIndexAdvsModel;
import com.raltedex.library.view.SDAppView;

import java.util.List;

/**
 * The ad banner of the bargain home; hidden while there are no ads.
 */
public class BargainSlidingPlayView extends SDAppView {

    public BargainSlidingPlayView(Context context) {
        super(context);
    }

    public void setData(List<WapIndexAdvsModel> advs) {
        if (advs == null || advs.isEmpty()) {
            hide();
        } else {
            show();
        }
    }
}
