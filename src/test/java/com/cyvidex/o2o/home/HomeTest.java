/*
 * Tests of the main screen's home tab. They cover the list of ten entries built from init data and
 * the screen each entry opens. They also cover the signed-in job entry, which fetches cities
 * before opening, and tab switching through clicks and the home event.
 */
package com.cyvidex.o2o.home;

import android.content.Intent;
import android.widget.ListView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.ServerTest;
import com.cyvidex.o2o.activity.BargainListActivity;
import com.cyvidex.o2o.activity.GraphicDetailsActivity;
import com.cyvidex.o2o.activity.HighSeasBusinessDetailActivity;
import com.cyvidex.o2o.activity.LocationCityActivity;
import com.cyvidex.o2o.activity.LoginActivity;
import com.cyvidex.o2o.activity.MainActivity;
import com.cyvidex.o2o.activity.RecruitReleaseActivity;
import com.cyvidex.o2o.activity.ReleaseResumeActivity;
import com.cyvidex.o2o.activity.StoreDetailActivity;
import com.cyvidex.o2o.activity.TakeAwayActivity;
import com.cyvidex.o2o.dao.CityListModelDao;
import com.cyvidex.o2o.dao.InitActModelDao;
import com.cyvidex.o2o.event.EIntentAppMain;
import com.cyvidex.o2o.fragment.HomeFragment;
import com.cyvidex.o2o.fragment.UserCenterFragment;
import com.cyvidex.o2o.model.RecruitCityPositionActModel;
import com.sunday.eventbus.SDEventManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends ServerTest {

    private MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the home list holds all ten entries; the screens array below relies on that
        // count.
        idleUntil(() -> list(main) != null && list(main).getCount() == 10);
        return main;
    }

    private static ListView list(MainActivity main) {
        return main.findViewById(R.id.lv_home_entries);
    }

    /**
     * Clicks the row at a position, passing it as both position and id, and takes the started
     * intent; the row must be laid out for getChildAt to return it.
     */
    private static Intent tap(MainActivity main, int position) {
        ListView lv = list(main);
        lv.performItemClick(lv.getChildAt(position), position, position);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void homeListsTheInitEntriesAndEachOpensItsScreen() {
        MainActivity main = startMain();
        // Starting the main screen stores the init data and the city list locally.
        assertNotNull(InitActModelDao.query());
        assertEquals("北京", CityListModelDao.query().getCities().get(0).get(0).getName());
        // Expected screen for each list position, 0 to 9; when signed out, positions 2 and 3 both
        // lead to login.
        Class<?>[] screens = {TakeAwayActivity.class, BargainListActivity.class, LoginActivity.class, LoginActivity.class,
                ReleaseResumeActivity.class, StoreDetailActivity.class, HighSeasBusinessDetailActivity.class,
                GraphicDetailsActivity.class, GraphicDetailsActivity.class, LocationCityActivity.class};
        for (int i = 0; i < screens.length; i++) {
            if (screens[i] != null) {
                assertEquals(screens[i].getName(), tap(main, i).getComponent().getClassName());
            }
        }
        // Tapping position 5 again starts the store screen anew, checked here for its
        // extra_data_id of 1.
        assertEquals("1", tap(main, 5).getStringExtra("extra_data_id"));
        // Position 8 opens graphic details with an enter type of 863.
        assertEquals(863, tap(main, 8).getIntExtra(GraphicDetailsActivity.EXTRA_ENTER_TYPE, 0));
    }

    @Test
    public void publishingAJobFetchesTheCitiesFirst() {
        signIn("zhangsan", "123456");
        MainActivity main = startMain();
        ShadowActivity shadow = shadowOf(main);
        ListView lv = list(main);
        // Signed in, position 3 opens job release instead of login, after a cities request; the
        // wait uses peek, leaving the intent for the read below.
        lv.performItemClick(lv.getChildAt(3), 3, 3);
        idleUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(RecruitReleaseActivity.class.getName(), intent.getComponent().getClassName());
        RecruitCityPositionActModel model = (RecruitCityPositionActModel) intent.getSerializableExtra("actModel");
        assertTrue(model.isOk());
    }

    @Test
    public void tabsSwitchAndTheHomeEventShowsHome() {
        MainActivity main = startMain();
        main.findViewById(R.id.tv_tab_user_center).performClick();
        // Waits for the fragment swap instead of expecting it at once.
        idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content) instanceof UserCenterFragment);
        SDEventManager.post(new EIntentAppMain());
        idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content) instanceof HomeFragment);
        // The home event must also select the home tab, not just swap the fragment.
        assertTrue(main.findViewById(R.id.tv_tab_home).isSelected());
    }
}
