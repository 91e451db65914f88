package com.app.base.ads.core.model.info;

/** Stand-in for the ad SDK's ad status. */
public enum AdStatus {
    LOAD_SUCCESS,
    SHOW_SUCCESS,
    ERROR,
    CLOSE
}
