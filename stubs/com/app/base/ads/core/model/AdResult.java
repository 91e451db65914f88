package com.app.base.ads.core.model;

import com.app.base.ads.core.model.info.AdStatus;

/** Stand-in for the ad SDK's result: an ad, its status and whether it was shown ("1" no, "2" yes). */
public final class AdResult<T> {
    private final T info;
    private final AdStatus status;
    private final String showState;

    public AdResult(T info, AdStatus status, String showState) {
        this.info = info;
        this.status = status;
        this.showState = showState;
    }

    public AdStatus getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "AdResult(info=" + info + ", status=" + status + ", showState=" + showState + ")";
    }
}
