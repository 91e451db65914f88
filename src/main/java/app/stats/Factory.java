/*
 * Zero-argument function object whose invoke builds a fresh UserPrefs each time it runs; UserPrefs
 * passes INSTANCE as the initializer of its lazy singleton.
 */
package app.stats;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class Factory extends Lambda<UserPrefs> implements Function0<UserPrefs> {

    public static final Factory INSTANCE = new Factory();

    public Factory() {
        // super(0) declares the lambda's arity as zero arguments.
        super(0);
    }

    @Override
    public final UserPrefs invoke() {
        return new UserPrefs(null);
    }
}
