package com.kit.base.service.clean.scan;

/**
 * The junk-clean scan: a stand-in for the device's clean engine, which this host does not have.
 * It keeps the flags of the scan asked for last.
 */
public final class ScanManager {
    private static final ScanManager INSTANCE = new ScanManager();

    private volatile int lastFlags = -1;

    public static ScanManager getInstance() {
        return INSTANCE;
    }

    public void start(int flags) {
        lastFlags = flags;
    }

    /** Flags of the last scan started, or -1. */
    public int getLastFlags() {
        return lastFlags;
    }
}
