package com.shell.app.main.nav.state;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A state code per tab type (0 when none is set), set by whoever decides it. */
public final class TabStates {
    private static final TabStates INSTANCE = new TabStates();

    /**
     * Concurrent map, so states can be set and read from any thread.
     */
    private final Map<Integer, Integer> states = new ConcurrentHashMap<>();

    public static TabStates getInstance() {
        return INSTANCE;
    }

    public int getState(int type) {
        Integer state = states.get(type);
        // An unset type reads as 0, the same as an explicit 0.
        return state == null ? 0 : state;
    }

    public void setState(int type, int state) {
        states.put(type, state);
    }
}
