package com.cyvidex.o2o.event;

/**
 * A bargain category was chosen.
 */
public class BargainTypeChangeEvent {

    private final String id;

    public BargainTypeChangeEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
