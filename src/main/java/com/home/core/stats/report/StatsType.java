package com.home.core.stats.report;

/** Deep-link entries counted by the main screen. */
public enum StatsType {
    /**
     * Names are reported lowercased, so renaming a constant renames its event.
     */
    LOTTERY,
    PHRASE,
    SCRATCH
}
