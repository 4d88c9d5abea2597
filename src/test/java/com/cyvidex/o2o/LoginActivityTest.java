/*
 * Drives the sign-in screen against the test server. A right password must store the user locally,
 * set the app's user name and post one login event. A wrong one must show the server's message,
 * keep the screen open and store nothing.
 */
package com.cyvidex.o2o;

import com.cyvidex.o2o.activity.LoginActivity;
import com.cyvidex.o2o.config.AppConfig;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.cyvidex.o2o.event.ELoginSuccess;
import com.cyvidex.o2o.model.LocalUserModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class LoginActivityTest extends ServerTest {

    /**
     * EventBus subscriber that counts ELoginSuccess posts; the bus finds it by the onEvent method
     * name.
     */
    public static class Logins {
        public int count;

        public void onEvent(ELoginSuccess event) {
            count++;
        }
    }

    @Test
    public void rightPasswordKeepsTheUserAndCloses() {
        Logins logins = new Logins();
        EventBus.getDefault().register(logins);
        try {
            signIn("13800000001", "123456");
        } finally {
            // Unregistered in finally, so a failing sign-in does not leave the subscriber on the
            // default bus.
            EventBus.getDefault().unregister(logins);
        }
        LocalUserModel user = LocalUserModelDao.queryModel();
        assertEquals("1", user.getUser_id());
        assertEquals("13800000001", user.getUser_mobile());
        assertEquals("zhangsan", AppConfig.getUserName());
        assertEquals(1, logins.count);
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndKeepsNothing() {
        LoginActivity activity = submitLogin("zhangsan", "654321");
        // The activity does not finish on failure, so the wait is on the toast instead.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(LocalUserModelDao.queryModel());
        assertEquals("", AppConfig.getUserName());
    }
}
