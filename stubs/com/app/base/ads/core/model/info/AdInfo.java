package com.app.base.ads.core.model.info;

/** Stand-in for the ad SDK's ad info: the ad position it belongs to. */
public final class AdInfo {
    private final String adName;

    public AdInfo(String adName) {
        this.adName = adName;
    }

    @Override
    public String toString() {
        return "AdInfo(adName=" + adName + ")";
    }
}
