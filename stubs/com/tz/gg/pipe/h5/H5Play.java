package com.tz.gg.pipe.h5;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Stand-in for the H5 game provider's service (an ARouter provider at /h5/play). The provider is
 * not part of this build, so no route is registered and navigation ends as a lost route.
 */
public interface H5Play extends IProvider {
    void start(Activity activity);
}
