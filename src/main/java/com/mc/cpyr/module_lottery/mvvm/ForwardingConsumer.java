/*
 * Adapts a Kotlin one-argument function into an AdStatus callback. Each status goes through accept
 * to the wrapped function unchanged, and invoke then returns Unit.
 */
package com.mc.cpyr.module_lottery.mvvm;

import com.app.base.ads.core.model.info.AdStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ForwardingConsumer extends Lambda<Unit> implements Function1<AdStatus, Unit> {
    public final Function1 callback;

    public ForwardingConsumer(Function1 statusCallback) {
        super(1);
        this.callback = statusCallback;
    }

    public final void accept(AdStatus it) {
        this.callback.invoke(it);
    }

    @Override
    public Unit invoke(AdStatus it) {
        accept(it);
        return Unit.INSTANCE;
    }

}
