/*
 * Pages a list of bargain-type groups. Each page is built as an SDGridLinearLayout with five
 * columns, backed by a BargainIndexAdapter for that page's group. The most recently built page
 * adapter is kept and exposed to callers.
 */
package com.cyvidex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.raltedex.library.adapter.SDPagerAdapter;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.cyvidex.o2o.model.BargainTypesActModel;

import java.util.List;

public class BargainHomeIndexPageAdapter extends SDPagerAdapter<List<BargainTypesActModel.BargainIndexModel.BargainTypeModel>>
{
    /**
     * This field is overwritten each time getView builds a page. A pager can build neighbouring
     * pages in advance, so it may not hold the page currently on screen.
     */
    private BargainIndexAdapter adapter;
    
    public BargainHomeIndexPageAdapter(List<List<BargainTypesActModel.BargainIndexModel.BargainTypeModel>> listModel,
            Activity activity)
    {
        super(listModel, activity);
    }

    @Override
    public View getView(ViewGroup container, int position)
    {  
    	
        final SDGridLinearLayout ll = new SDGridLinearLayout(mActivity);
        ll.setColNumber(5);
        adapter = new BargainIndexAdapter(getItemModel(position), mActivity);//将其分成每行5列的网格
        ll.setAdapter(adapter);
        return ll;
    }

    /**
     * Returns null until the first page has been built.
     */
    public BargainIndexAdapter getIndexAdapter()
    {
        return adapter;
    }
}
