/*
 * Builds the header of a bargain listing. Every constructor runs init, which inflates the layout
 * and looks up the sort-tab views, so those views exist before setData or changeOrderState is
 * called. setData stores the type list and pushes it into an index page view, which is put in
 * place of a placeholder layout. changeOrderState recolors the price, hot and cheap tabs to mark
 * which sort is active. The three tab containers are public fields so other code can reach them.
 */
package com.cyvidex.o2o.appview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDAppView;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.model.BargainTypesActModel;
import com.cyvidex.o2o.model.WapIndexAdvsModel;

import java.util.List;

public class BargainHeaderView extends SDAppView {

    /**
     * Placeholder in the layout; a sliding play view is swapped in for it the first time
     * initSlidingPlayView runs.
     */
    private LinearLayout ll_slide_play;

    /**
     * Placeholder that is swapped for the index page view on the first setData call, after which
     * the same page view is reused.
     */
    private LinearLayout ll_page_view;

    private BargainSlidingPlayView slidingPlayView;

    private BargainIndexPageView indexPageView;

    List<WapIndexAdvsModel> advs;

    /**
     * Type list from the most recent setData call, handed to the index page view each time.
     */
    private List<BargainTypesActModel.BargainIndexModel.BargainTypeModel> list;

    private TextView tvPriceOrder;

    public RelativeLayout rela_price_order;

    public RelativeLayout rela_hot_order;

    public RelativeLayout rela_cheap_order;

    private ImageView iv_price_up;

    private ImageView iv_price_down;

    private TextView tv_hot_order;

    private TextView tv_cheap_order;

    public BargainHeaderView(Context context) {
        super(context);
        init();
    }

    public BargainHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BargainHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 切换排序的样式
     */
    public void changeOrderState(final int type) {
        // Types 1 and 2 both highlight the price tab and differ only in which arrow takes the main
        // color: 1 the up arrow, 2 the down arrow. Types 3 and 4 highlight the hot or cheap tab
        // with both arrows gray. Any other value leaves the current styling as it is.
        if (type == 1){
            tvPriceOrder.setTextColor(getResources().getColor(R.color.main_color));
            iv_price_down.setImageResource(R.drawable.triangle_down);
            iv_price_up.setImageResource(R.drawable.triangle_up_main);
            tv_hot_order.setTextColor(getResources().getColor(R.color.tabTextColor));
            tv_cheap_order.setTextColor(getResources().getColor(R.color.tabTextColor));
        }else if(type == 2){
            tvPriceOrder.setTextColor(getResources().getColor(R.color.main_color));
            iv_price_down.setImageResource(R.drawable.triangle_down_main);
            iv_price_up.setImageResource(R.drawable.triangle_up);
            tv_hot_order.setTextColor(getResources().getColor(R.color.tabTextColor));
            tv_cheap_order.setTextColor(getResources().getColor(R.color.tabTextColor));
        }else if(type == 3){
            tvPriceOrder.setTextColor(getResources().getColor(R.color.tabTextColor));
            iv_price_down.setImageResource(R.drawable.triangle_down);
            iv_price_up.setImageResource(R.drawable.triangle_up);
            tv_hot_order.setTextColor(getResources().getColor(R.color.main_color));
            tv_cheap_order.setTextColor(getResources().getColor(R.color.tabTextColor));
        }else if(type == 4){
            tvPriceOrder.setTextColor(getResources().getColor(R.color.tabTextColor));
            iv_price_down.setImageResource(R.drawable.triangle_down);
            iv_price_up.setImageResource(R.drawable.triangle_up);
            tv_hot_order.setTextColor(getResources().getColor(R.color.tabTextColor));
            tv_cheap_order.setTextColor(getResources().getColor(R.color.main_color));
        }
    }

    @Override
    protected void init() {
        super.init();
        // The layout must be set before initView, since find looks views up inside it.
        setContentView(R.layout.view_bargain_head);
        initView();
    }

    public void setData(List<WapIndexAdvsModel> advs,
                        List<BargainTypesActModel.BargainIndexModel.BargainTypeModel> list) {
        // Stored before initData so that initIndexPageView reads the new list.
        this.list = list;
        initData();
    }

    private void initData() {
        initIndexPageView();
    }

    private void initView() {
        ll_slide_play = (LinearLayout) find(R.id.ll_slide_play);
        ll_page_view = (LinearLayout) find(R.id.ll_page_view);
        rela_price_order = (RelativeLayout) find(R.id.rela_price_order);
        rela_hot_order = (RelativeLayout) find(R.id.rela_hot_order);
        rela_cheap_order = (RelativeLayout) find(R.id.rela_cheap_order);
        tvPriceOrder = (TextView) find(R.id.tv_price_order);
        iv_price_up = (ImageView) find(R.id.iv_price_up);
        iv_price_down = (ImageView) find(R.id.iv_price_down);
        tv_hot_order = (TextView) find(R.id.tv_hot_order);
        tv_cheap_order = (TextView) find(R.id.tv_cheap_order);
    }

    private void initSlidingPlayView() {
        // Created and swapped into the layout only once; later calls reuse the same view and only
        // reset its data.
        if (slidingPlayView == null) {
            slidingPlayView = new BargainSlidingPlayView(getActivity());
            SDViewUtil.replaceView(ll_slide_play, slidingPlayView);
        }
        slidingPlayView.setData(advs);
    }

    private void initIndexPageView() {
        // Created and swapped in on the first call only, so repeated setData calls just pass the
        // new list to the existing page view.
        if (indexPageView == null) {
            indexPageView = new BargainIndexPageView(getActivity());
            SDViewUtil.replaceView(ll_page_view, indexPageView);
        }
        indexPageView.setmIndexModel(list);
    }
}
