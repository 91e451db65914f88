package com.mc.cpyr.module_lottery.mvvm;

import common.ad.sdk.core.api.event.callback.AdStatus;

import l.s_2;
import l.z.c.l_2;
import l.z.d.m_2;

/**
 * Hands each ad status straight to the wrapped function. Its result is discarded and unit is
 * always returned.
 */
public final class ForwardingConsumer extends m_2 implements l_2<AdStatus, s_2> {
    public final l_2 callback;

    public ForwardingConsumer(l_2 function1) {
        super(1);
        this.callback = function1;
    }

    public final void accept(AdStatus it) {
        this.callback.invoke(it);
    }

    @Override
    public s_2 invoke(AdStatus it) {
        accept(it);
        return s_2.a;
    }

}
