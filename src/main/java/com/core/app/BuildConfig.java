package com.core.app;

/** Build flags (a Gradle build would generate this class). */
public final class BuildConfig {
    /** White-label builds ask for no permissions at start; this build is not one. */
    public static final Boolean isWhiteWrap = Boolean.FALSE;

    private BuildConfig() {
    }
}
