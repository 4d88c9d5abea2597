/*
 * Checks that the manifest's launcher is MainActivity and that its bottom tabs show their labels.
 * The home tab is selected at start, and the user-center tab is selected after a click.
 */
package com.cyvidex.o2o;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.cyvidex.o2o.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherStartsAndShowsItsTabs() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage("com.cyvidex.o2o");
        // Resolved from the package's manifest, so moving the launcher to another activity fails
        // this assertion first.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        TextView home = activity.findViewById(R.id.tv_tab_home);
        TextView user = activity.findViewById(R.id.tv_tab_user_center);
        assertEquals("首页", home.getText().toString());
        assertEquals("我的", user.getText().toString());
        assertTrue(home.isSelected());
        user.performClick();
        assertTrue(user.isSelected());
    }
}
