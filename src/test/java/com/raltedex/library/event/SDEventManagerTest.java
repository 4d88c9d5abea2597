/*
 * Checks that SDEventManager hands a posted String to a registered subscriber's onEventMainThread
 * at once, and that registering an object with no handler methods does not throw.
 */
package com.raltedex.library.event;

import com.sunday.eventbus.SDEventManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SDEventManagerTest {

    public static class Subscriber {
        final List<String> received = new ArrayList<>();

        public void onEventMainThread(String event) {
            received.add(event);
        }
    }

    @Test
    public void postedEventReachesRegisteredSubscriberOnly() {
        Subscriber subscriber = new Subscriber();
        SDEventManager.register(subscriber);
        SDEventManager.register(new Object()); // no onEvent methods: ignored
        SDEventManager.post("cart");
        SDEventManager.unregister(subscriber);
        SDEventManager.post("ignored");
        // A single entry shows both that "cart" arrived and that the post after unregister did
        // not.
        assertEquals(1, subscriber.received.size());
        assertEquals("cart", subscriber.received.get(0));
    }
}
