/*
 * Provides one shared ad-status callback that ignores every status, for ad calls that need a
 * callback but no reaction. invoke returns Unit after the empty accept.
 */
package com.mc.cpyr.module_lottery.mvvm;

import com.app.base.ads.core.model.info.AdStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpConsumer extends Lambda<Unit> implements Function1<AdStatus, Unit> {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    public NoOpConsumer() {
        super(1);
    }

    // The ad status is not used here
    public final void accept(AdStatus it) {
    }

    @Override
    public Unit invoke(AdStatus it) {
        accept(it);
        return Unit.INSTANCE;
    }

}
