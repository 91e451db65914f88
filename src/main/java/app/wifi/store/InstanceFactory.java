/*
 * Initializer for WifiItemStore's static Lazy: invoke builds a fresh WifiItemStore, and the Lazy
 * runs it only on first access.
 */
package app.wifi.store;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InstanceFactory extends Lambda<WifiItemStore> implements Function0<WifiItemStore> {
    public static final InstanceFactory instance = new InstanceFactory();

    public InstanceFactory() {
        super(0);
    }

    @Override
    public final WifiItemStore invoke() {
        return new WifiItemStore();
    }
}
