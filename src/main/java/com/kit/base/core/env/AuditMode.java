package com.kit.base.core.env;

/** Store-review mode: on while the app is under review; set by whoever learns it. */
public final class AuditMode {
    /**
     * Volatile so a change on one thread reaches readers on others; false until set.
     */
    private static volatile boolean on;

    private AuditMode() {
    }

    public static boolean isOn() {
        return on;
    }

    public static void setOn(boolean value) {
        on = value;
    }
}
