/*
 * Tests the coupon centre, the user's own coupons and a store's coupons against the test server.
 * openCentre builds the centre, stores it in centre for reading started activities, and polls its
 * fragment tree (type fragments, then their child list fragments) until a list has rows. A
 * signed-in claim must appear in My Coupons with a matching QR dialog. A guest claim opens
 * sign-in, and a city picked from the home screen narrows the centre.
 */
package com.cyvidex.o2o.coupon;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.DiscountListActivity;
import com.cyvidex.o2o.activity.LocationCityActivity;
import com.cyvidex.o2o.activity.LoginActivity;
import com.cyvidex.o2o.activity.MainActivity;
import com.cyvidex.o2o.activity.MyCouponListActivity;
import com.cyvidex.o2o.activity.StoreDiscountListActivity;
import com.cyvidex.o2o.dialog.NiceDialog;
import com.cyvidex.o2o.fragment.DiscountListFragment;
import com.cyvidex.o2o.fragment.DiscountTypeFragment;
import com.cyvidex.o2o.fragment.MyDiscountListFragment;
import com.cyvidex.o2o.view.SDProgressPullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CouponCentreTest extends CouponTestBase {

    private DiscountListActivity centre;

    /** The coupon centre as the "领券" button opens it, showing the entity coupons' first tab. */
    private SDProgressPullToRefreshListView openCentre() {
        centre = Robolectric.buildActivity(DiscountListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiscountListActivity.class)).setup().get();
        // A one-element array lets the lambda keep the found list across polls, since a lambda can
        // only capture effectively final locals.
        final SDProgressPullToRefreshListView[] lv = new SDProgressPullToRefreshListView[1];
        runUntil(() -> {
            for (Fragment type : centre.getSupportFragmentManager().getFragments()) {
                if (type instanceof DiscountTypeFragment) {
                    for (Fragment f : type.getChildFragmentManager().getFragments()) {
                        // Only the first list fragment whose view exists is kept, so later tabs
                        // never replace it.
                        if (lv[0] == null && f instanceof DiscountListFragment && f.getView() != null) {
                            lv[0] = (SDProgressPullToRefreshListView) f.getView().findViewById(R.id.lv_content);
                        }
                    }
                }
            }
            // Polling goes on until the list has at least one row, so callers can read
            // rows(lv).get(0) at once.
            return lv[0] != null && rows(lv[0]).size() > 0;
        });
        return lv[0];
    }

    @Test
    public void claimedCouponIsInMyCouponsWithItsQrCode() {
        signIn("zhangsan", "123456");
        SDProgressPullToRefreshListView lv = openCentre();
        View row = rows(lv).get(0);
        assertEquals("炸酱面满30减5", text(row, R.id.tv_ticket_name));
        row.findViewById(R.id.tv_get_ticket).performClick();
        // rows rebuilds the views from the adapter on each call, so this reads the first row's
        // refreshed data after the claim.
        idleUntil(() -> text(rows(lv).get(0), R.id.tv_cant_get_ticket).equals("券已领完"));

        MyCouponListActivity mine = Robolectric.buildActivity(MyCouponListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCouponListActivity.class)).setup().get();
        final SDProgressPullToRefreshListView[] myLv = new SDProgressPullToRefreshListView[1];
        idleUntil(() -> {
            for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
                // The wait ends only when the list is visible and holds exactly the one claimed
                // coupon.
                if (f instanceof MyDiscountListFragment && f.getView() != null && f.getView().findViewById(R.id.lv_content) != null) {
                    myLv[0] = (SDProgressPullToRefreshListView) f.getView().findViewById(R.id.lv_content);
                    return myLv[0].getVisibility() == View.VISIBLE && rows(myLv[0]).size() == 1;
                }
            }
            return false;
        });
        View coupon = rows(myLv[0]).get(0);
        assertEquals("炸酱面满30减5", text(coupon, R.id.tv_ticket_name));
        // The code is kept so it can be compared with the QR dialog's code below.
        String sn = text(coupon, R.id.tv_ticket_code);
        assertTrue(sn.startsWith("YH"));
        coupon.findViewById(R.id.rela_qr_code).performClick();
        // niceDialog is checked for null first because the dialog may not have been shown yet.
        idleUntil(() -> niceDialog(mine) != null && text(niceDialog(mine).getView(), R.id.tv_business_name).equals("老北京炸酱面"));
        NiceDialog dialog = niceDialog(mine);
        assertEquals(sn, text(dialog.getView(), R.id.tv_ticket_code));
        assertEquals("东城区东四北大街12号", text(dialog.getView(), R.id.tv_business_location));
    }

    @Test
    public void cityPickedFromHomeNarrowsTheCentreToItsCoupons() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView home = main.findViewById(R.id.lv_home_entries);
        // The home list must reach 10 entries. Tapping the tenth entry (position 9) starts the
        // city picker, whose visible text lists the city headers and then the letters B, G and S
        // with one city each.
        idleUntil(() -> home.getCount() == 10);
        home.performItemClick(home.getChildAt(9), 9, 9);
        LocationCityActivity pick = Robolectric.buildActivity(LocationCityActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("定位城市\n当前城市\n\nB\n北京\nG\n广州\nS\n上海\n", shown(pick.findViewById(android.R.id.content)));
        ListView cities = pick.findViewById(R.id.lv_city_list);
        // Picking the child at position 3 finishes the picker, and the centre then shows a single
        // coupon.
        cities.performItemClick(cities.getChildAt(3), 3, 3);
        assertTrue(pick.isFinishing());
        List<View> rows = rows(openCentre());
        assertEquals(1, rows.size());
        assertEquals("生煎买一送一", text(rows.get(0), R.id.tv_ticket_name));
    }

    @Test
    public void guestClaimOpensSignIn() {
        SDProgressPullToRefreshListView lv = openCentre();
        rows(lv).get(0).findViewById(R.id.tv_get_ticket).performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Besides opening sign-in, the coupon log table must hold exactly one entry after the
        // guest's tap.
        assertEquals(1, server.state().table("youhui_logs").size());
    }

    @Test
    public void storeCouponsAreTheStoresOwn() {
        // The store id is passed as the string extra "storeId", and the list must show that
        // store's two coupons in this order.
        StoreDiscountListActivity a = Robolectric.buildActivity(StoreDiscountListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreDiscountListActivity.class).putExtra("storeId", "1")).setup().get();
        SDProgressPullToRefreshListView lv = (SDProgressPullToRefreshListView) a.findViewById(R.id.lv_content);
        idleUntil(() -> rows(lv).size() > 0);
        List<View> rows = rows(lv);
        assertEquals(2, rows.size());
        assertEquals("炸酱面满30减5", text(rows.get(0), R.id.tv_ticket_name));
        assertEquals("炸酱面外卖10元券", text(rows.get(1), R.id.tv_ticket_name));
    }
}
