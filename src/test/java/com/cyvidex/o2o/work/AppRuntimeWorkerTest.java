/*
 * Tests two AppRuntimeWorker helpers on a bare activity. isLogin returns whether a local user is
 * stored, and starts the sign-in screen when none is. jump2Wap builds a server page address from a
 * controller, an action and a parameter map, and opens it in the web view screen.
 */
package com.cyvidex.o2o.work;

import android.app.Activity;
import android.content.Intent;

import com.cyvidex.o2o.activity.AppWebViewActivity;
import com.cyvidex.o2o.activity.LoginActivity;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.cyvidex.o2o.model.LocalUserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppRuntimeWorkerTest {

    @Test
    public void isLoginOpensLoginOnlyWithoutStoredUser() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(AppRuntimeWorker.isLogin(activity));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Even an empty stored model makes isLogin return true.
        LocalUserModelDao.insertModel(new LocalUserModel());
        assertTrue(AppRuntimeWorker.isLogin(activity));
        // The earlier getNextStartedActivity already removed the login intent from the queue, so
        // null here means the second call started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void jump2WapOpensServerPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The controller and action become the ctl and act query values. Each map entry is
        // appended as a further query parameter, here id=7.
        AppRuntimeWorker.jump2Wap(activity, "cart", "check", Collections.singletonMap("id", "7"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://shop-server.example/wap/index.php?ctl=cart&act=check&id=7",
                intent.getStringExtra("extra_url"));
    }
}
