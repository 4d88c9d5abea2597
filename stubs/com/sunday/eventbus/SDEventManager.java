// Stand-in for com.sunday.eventbus.SDEventManager (the maker's event facade, not served): hands on to
// the served de.greenrobot EventBus 2.4, so subscribers use onEvent/onEventMainThread(...).
package com.sunday.eventbus;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

public class SDEventManager {

    /**
     * The app's bases register every screen; one without onEvent methods is left out (EventBus
     * would throw).
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            try {
                EventBus.getDefault().register(subscriber);
            } catch (EventBusException e) {
                // no onEvent* methods
            }
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
