package com.tz.gg.pipe.kl;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Stand-in for the feed SDK's KL service (an ARouter provider at /kls/kl). The SDK is not part
 * of this build, so no provider is registered and the lookup answers null.
 */
public interface KL extends IProvider {
    void setActive(boolean active);
}
