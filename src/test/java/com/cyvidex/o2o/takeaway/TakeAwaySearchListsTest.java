/*
 * Checks the takeaway list and search screens against the server. It covers store search by a word
 * of the name, a category list with its filters, the themed store and dish lists, and the two
 * place pickers. Each test opens a screen and waits with idleUntil until its list holds the
 * expected number of rows. It then taps a row and reads the extra that the screen passes on or
 * sets as its result.
 */
package com.cyvidex.o2o.takeaway;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.EveryoneIsEatingActivity;
import com.cyvidex.o2o.activity.LocalTyrantCasualActivity;
import com.cyvidex.o2o.activity.SearchDetailActivity;
import com.cyvidex.o2o.activity.SelectLocationActivity;
import com.cyvidex.o2o.activity.TakeAwayTypeActivity;
import com.cyvidex.o2o.bean.TakeAwayStoreBean;
import com.cyvidex.o2o.view.SDProgressPullToRefreshRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TakeAwaySearchListsTest extends TakeawayTestBase {

    /** Typing a word of a store's name lists the store; its row opens the store page. */
    @Test
    public void searchFindsStoreByNameWord() {
        locateAt(116.4170, 39.9280);
        SearchDetailActivity a = open(SearchDetailActivity.class, intent(SearchDetailActivity.class));
        ((EditText) a.findViewById(R.id.et_search)).setText("生煎");
        final ListView lv = a.findViewById(R.id.lv_search_input);
        idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        // performItemClick goes through the list's item-click listener, as a tap would; position 0
        // is the first suggestion.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        assertEquals("3", shadowOf(a).getNextStartedActivity().getStringExtra("storeId"));
    }

    /** One category lists only its stores; 全部 sorted by rating; the invoice filter keeps the stores that give one. */
    @Test
    public void categoryListsItsStores() {
        locateAt(116.4170, 39.9280);
        TakeAwayTypeActivity a = open(TakeAwayTypeActivity.class, intent(TakeAwayTypeActivity.class)
                .putExtra("cid", "2").putExtra("cname", "川湘菜").putExtra("xpoint", "116.417").putExtra("ypoint", "39.928"));
        final ListView lv = ((com.cyvidex.o2o.view.SDProgressPullToRefreshListView) a.findViewById(R.id.lv_content)).getRefreshableView();
        // The count leaves out header and footer rows; one store is expected in the category
        // passed by cid.
        idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == 1);
        ListAdapter ad = lv.getAdapter();
        assertEquals("川味小馆", ((TakeAwayStoreBean) ad.getItem(lv.getHeaderViewsCount())).getStoreName());

        a.findViewById(R.id.ll_bar_main).performClick();
        // The popup's content view is itself the category RecyclerView; tapping its first row
        // widens the list to three stores.
        RecyclerView types = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        idleUntil(() -> types.getChildCount() > 0);
        types.getChildAt(0).performClick();
        // The adapter object ad is reused here, so the wait relies on the screen refilling that
        // same adapter.
        idleUntil(() -> ad.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == 3);
        a.findViewById(R.id.ll_bar_score).performClick();
        // After sorting by rating the same three stores stay, with a different store on top.
        idleUntil(() -> ad.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == 3
                && "弄堂生煎".equals(((TakeAwayStoreBean) ad.getItem(lv.getHeaderViewsCount())).getStoreName()));
        a.findViewById(R.id.tv_bar_select).performClick();
        View select = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Both the invoice option and the popup's submit are needed before the list filters down
        // to the one store.
        select.findViewById(R.id.tv_allow_invoice).performClick();
        select.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> ad.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == 1
                && "川味小馆".equals(((TakeAwayStoreBean) ad.getItem(lv.getHeaderViewsCount())).getStoreName()));
    }

    /** Everyone_is_eating lists the takeaway stores. */
    @Test
    public void everyoneIsEatingListsStores() {
        final EveryoneIsEatingActivity a = open(EveryoneIsEatingActivity.class,
                intent(EveryoneIsEatingActivity.class).putExtra("type", "everyone_is_eating"));
        final ListView lv = ((com.cyvidex.o2o.view.SDProgressPullToRefreshListView) a.findViewById(R.id.lv_content)).getRefreshableView();
        idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == 3);
    }

    /** Ten_yuan_special lists dishes of at most 10 yuan (header + 3), local_tyrant_casual those of 30 or more (header + 1). */
    @Test
    public void tenYuanSpecialListsCheapDishes() {
        LocalTyrantCasualActivity a = open(LocalTyrantCasualActivity.class,
                intent(LocalTyrantCasualActivity.class).putExtra("type", "ten_yuan_special"));
        final RecyclerView rv = ((SDProgressPullToRefreshRecyclerView) a.findViewById(R.id.lv_content)).getRefreshableView();
        idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 4);
        // A second activity of the same class is opened with the other type, so both lists are
        // checked in one test.
        LocalTyrantCasualActivity rich = open(LocalTyrantCasualActivity.class,
                intent(LocalTyrantCasualActivity.class).putExtra("type", "local_tyrant_casual"));
        final RecyclerView richList = ((SDProgressPullToRefreshRecyclerView) rich.findViewById(R.id.lv_content)).getRefreshableView();
        idleUntil(() -> richList.getAdapter() != null && richList.getAdapter().getItemCount() == 2);
    }

    /** Nearby places of the point, nearest first; a row returns its point. */
    @Test
    public void selectLocationReturnsNearbyPlace() {
        signIn("zhangsan", "123456");
        locateAt(116.4170, 39.9280);
        SelectLocationActivity a = open(SelectLocationActivity.class, intent(SelectLocationActivity.class)
                .putExtra("address", "").putExtra("xpoint", "116.417").putExtra("ypoint", "39.928"));
        final ListView lv = a.findViewById(R.id.lv_nearby_location);
        idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        // Row 0 is the nearest place; its longitude comes back in the result as the xpoint string.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        assertEquals("116.4175", shadowOf(a).getResultIntent().getStringExtra("xpoint"));
    }

    /** A keyword in the city tapped in the list suggests places; a row returns its point. */
    @Test
    public void cityKeywordSearchReturnsPlace() {
        locateAt(121.4750, 31.2320);
        // A one-city list is written into the local city cache before the screen opens, so the
        // city list can show it.
        com.cyvidex.o2o.model.RegionModel sh = new com.cyvidex.o2o.model.RegionModel();
        sh.setName("上海");
        java.util.ArrayList<java.util.ArrayList<com.cyvidex.o2o.model.RegionModel>> cities = new java.util.ArrayList<>();
        cities.add(new java.util.ArrayList<>(java.util.Collections.singletonList(sh)));
        com.cyvidex.o2o.model.CityListModel cached = new com.cyvidex.o2o.model.CityListModel();
        cached.setCities(cities);
        com.cyvidex.o2o.dao.CityListModelDao.insertModel(cached);
        com.cyvidex.o2o.activity.SearchTALocationActivity a = open(com.cyvidex.o2o.activity.SearchTALocationActivity.class,
                intent(com.cyvidex.o2o.activity.SearchTALocationActivity.class).putExtra("key", "外滩"));
        final ListView cityList = a.findViewById(R.id.lv_city_list);
        idleUntil(() -> cityList.getAdapter() != null);
        // The click goes through the item-click listener with no view and position 1.
        cityList.performItemClick(null, 1, 0);
        // Suggestions live in the isv_suggestion view's own lv_content list, not in the screen's.
        final ListView lv = a.findViewById(R.id.isv_suggestion).findViewById(R.id.lv_content);
        idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.linear_near_address).performClick();
        // The suggestion's longitude comes back as a string in the xpoint extra.
        assertEquals("121.49", shadowOf(a).getResultIntent().getStringExtra("xpoint"));
    }
}
