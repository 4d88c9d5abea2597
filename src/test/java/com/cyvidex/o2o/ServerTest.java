package com.cyvidex.o2o;

import android.content.Intent;
import android.widget.EditText;

import com.cyvidex.o2o.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;

import shopserver.ShopServer;

import static org.junit.Assert.fail;

/**
 * Base of tests that talk to the stand-in shop server: each test gets a fresh server (fresh seed
 * state), the JVM's HTTP proxy points at it, and idleUntil runs the main looper until the replies
 * have arrived.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start().setAsHttpProxy();
        // Static state that outlives a test in this JVM: ButterKnife's click guard, which a test
        // ending before the looper re-enables it leaves off, and the screens still on the event bus.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the condition holds; fails after 10 s. */
    protected void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Opens the sign-in screen as its callers do, types account and password and taps sign in. */
    protected LoginActivity submitLogin(String account, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    /** Signs in through the sign-in screen (seed users: zhangsan/123456, lisi/lisi2018, wangwu/wangwu2018). */
    protected LoginActivity signIn(String account, String password) {
        final LoginActivity activity = submitLogin(account, password);
        idleUntil(activity::isFinishing);
        return activity;
    }
}
