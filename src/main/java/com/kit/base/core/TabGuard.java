/*
 * Holds six process-wide static values, three flags and three int codes, each with its own setter
 * and getter. A flag and its code are set apart, so setting a flag leaves its code as it was. The
 * fields are volatile, so a write on one thread is seen by reads on others, but a flag and its
 * code are not updated together.
 */
package com.kit.base.core;

import android.content.Context;

/**
 * Content guards of the feed tabs: whether feeds are restricted, limited or blocked, and the code
 * of the tab that last met each guard.
 */
public final class TabGuard {
    private static volatile boolean restricted;
    private static volatile boolean limited;
    private static volatile boolean blocked;
    /**
     * The codes stay 0 until they are marked.
     */
    private static volatile int restrictedCode;
    private static volatile int limitedCode;
    private static volatile int blockedCode;

    private TabGuard() {
    }

    /**
     * The context is not read; the answer is only the stored flag.
     */
    public static boolean isRestricted(Context context) {
        return restricted;
    }

    public static boolean isLimited() {
        return limited;
    }

    public static boolean isBlocked() {
        return blocked;
    }

    public static void setRestricted(boolean value) {
        restricted = value;
    }

    public static void setLimited(boolean value) {
        limited = value;
    }

    public static void setBlocked(boolean value) {
        blocked = value;
    }

    public static void markRestricted(int code) {
        restrictedCode = code;
    }

    public static void markLimited(int code) {
        limitedCode = code;
    }

    public static void markBlocked(int code) {
        blockedCode = code;
    }

    public static int getRestrictedCode() {
        return restrictedCode;
    }

    public static int getLimitedCode() {
        return limitedCode;
    }

    public static int getBlockedCode() {
        return blockedCode;
    }
}
