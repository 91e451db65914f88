package com.app.base.ads.core.view;

import android.view.ViewGroup;

/** Stand-in for the ad SDK's container: the view group an ad is shown in. */
public final class AdContainer {
    private final ViewGroup viewGroup;

    public AdContainer(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    public ViewGroup getViewGroup() {
        return viewGroup;
    }
}
