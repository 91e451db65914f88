package com.mc.cpyr.module_lottery.mvvm;

import common.ad.sdk.core.api.event.callback.AdStatus;

import l.s_2;
import l.z.c.l_2;
import l.z.d.m_2;

/**
 * Ad status listener for the feed ad that drops every status. One shared instance is used.
 */
public final class NoOpConsumer extends m_2 implements l_2<AdStatus, s_2> {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    public NoOpConsumer() {
        super(1);
    }

    // The ad status is not used here
    public final void accept(AdStatus it) {
    }

    @Override
    public s_2 invoke(AdStatus it) {
        accept(it);
        return s_2.a;
    }

}
