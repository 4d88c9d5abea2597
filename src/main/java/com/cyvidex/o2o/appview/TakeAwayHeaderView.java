/*
 * Builds the takeaway page header: five image shortcuts, each opening a listing activity with a
 * fixed key string, and a ViewPager of category grids. setList stores the categories and builds
 * one four-column grid page per eight items. Tapping an item turns its page-local position back
 * into an index in the full list and opens the type activity with that category's id and name plus
 * the stored coordinates. The coordinates are read at tap time, so setXYPoint may be called before
 * or after setList.
 */
package com.cyvidex.o2o.appview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.raltedex.library.view.SDAppView;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.EveryoneIsEatingActivity;
import com.cyvidex.o2o.activity.LocalTyrantCasualActivity;
import com.cyvidex.o2o.activity.TakeAwayTypeActivity;
import com.cyvidex.o2o.adapter.TakeAwayHeaderAdapter;
import com.cyvidex.o2o.adapter.TakeAwayPagerAdapter;
import com.cyvidex.o2o.bean.TakeAwayHeaderBean;
import com.cyvidex.o2o.listener.MyRecyclerViewItemClickListener;
import com.cyvidex.o2o.view.PresseableImageView;

import java.util.ArrayList;
import java.util.List;

public class TakeAwayHeaderView extends SDAppView {

    /**
     * 大家在吃
     */
    private PresseableImageView ivEveryoneIsEating;
    /**
     * 本地土豪休闲
     */
    private PresseableImageView ivLocalTyrantCasual;
    /**
     * 超值套餐推荐
     */
    private PresseableImageView ivPopularPackages;
    /**
     * 10元特价
     */
    private PresseableImageView ivTenYuanSpecial;
    /**
     * 为您推荐
     */
    private PresseableImageView ivForYourPreference;
    /**
     * 数据源
     */
    List<TakeAwayHeaderBean> list;
    /**
     * Coordinates given by setXYPoint; null until it is called.
     */
    private String xpoint;
    private String ypoint;
    ViewPager vp;
    /**
     * Pages handed to the pager adapter; setList appends one recycler view per page.
     */
    List<View> mViewPagerList = new ArrayList<>();

    public TakeAwayHeaderView(Context context) {
        super(context);
        init();
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.view_take_away_header);
        ivEveryoneIsEating = (PresseableImageView) find(R.id.iv_everyone_is_eating);
        ivPopularPackages = (PresseableImageView) find(R.id.iv_popular_packages);
        ivTenYuanSpecial = (PresseableImageView) find(R.id.iv_ten_yuan_special);
        ivLocalTyrantCasual = (PresseableImageView) find(R.id.iv_local_tyrant_casual);
        ivForYourPreference = (PresseableImageView) find(R.id.iv_for_your_preference);
        vp = (ViewPager) find(R.id.vp);
        ivEveryoneIsEating.setOnClickListener(this);
        ivLocalTyrantCasual.setOnClickListener(this);
        ivPopularPackages.setOnClickListener(this);
        ivTenYuanSpecial.setOnClickListener(this);
        ivForYourPreference.setOnClickListener(this);
    }

    public List<TakeAwayHeaderBean> getList() {
        return list;
    }

    public void setList(List<TakeAwayHeaderBean> list) {
        this.list = list;
        initData();
    }

    private void initData() {
        // Eight items per page, rounded up: 17 items give ceil(2.125) = 3 pages, and an empty list
        // gives no pages. The list must be non-null here.
        int pageCount = (int) Math.ceil(list.size() / 8.0);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < pageCount; i++) {
            // Inflated with the pager as parent but not attached, so it gets the pager's layout
            // params while the pager adapter adds it.
            RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.item_recycler_view, vp, false);
            GridLayoutManager mgr = new GridLayoutManager(getContext(), 4);
            recyclerView.setLayoutManager(mgr);
            // Copied to a final local so the anonymous listener can capture this page's index.
            final int finalI = i;
            MyRecyclerViewItemClickListener myRecyclerViewItemClickListener = new MyRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Page i starts at item i * 8, so position 3 on page 2 maps to index 19.
                    int pos = position + finalI * 8;
                    TakeAwayTypeActivity.start(getActivity(), list.get(pos).getId(), list.get(pos).getName(), xpoint, ypoint);
                }
            };

            // Every page's adapter gets the whole list together with its page index.
            recyclerView.setAdapter(new TakeAwayHeaderAdapter(list, myRecyclerViewItemClickListener, i));
            mViewPagerList.add(recyclerView);
        }

        vp.setAdapter(new TakeAwayPagerAdapter(mViewPagerList));

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each shortcut passes its own key. The everyone-eating and for-you shortcuts open
        // EveryoneIsEatingActivity, and the other three open LocalTyrantCasualActivity.
        switch (v.getId()) {
            /**
             * 大家都在吃
             */
            case R.id.iv_everyone_is_eating:
                EveryoneIsEatingActivity.start(getActivity(), "everyone_is_eating");
                break;
            /**
             * 超值套餐推荐
             */
            case R.id.iv_popular_packages:
                LocalTyrantCasualActivity.start(getActivity(), "popular_packages");
                break;
            /**
             * 10元特价
             */
            case R.id.iv_ten_yuan_special:
                LocalTyrantCasualActivity.start(getActivity(), "ten_yuan_special");
                break;
            /**
             * 本地土豪休闲
             */
            case R.id.iv_local_tyrant_casual:
                LocalTyrantCasualActivity.start(getActivity(), "local_tyrant_casual");
                break;
            case R.id.iv_for_your_preference:
                EveryoneIsEatingActivity.start(getActivity(), "for_your_preference");
            default:
                break;
        }
    }

    /**
     * 设置当前经纬度
     */
    public void setXYPoint(String xchild2, String ychild2) {
        xpoint = xchild2;
        ypoint = ychild2;

    }


}
