package com.app.base.ads.core.model.info;

/** Stand-in for the ad SDK's configuration of one ad position. */
public interface AdPosConfig {
    String getAdType();
}
