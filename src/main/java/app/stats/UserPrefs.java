/*
 * Lazily created singleton that wraps the default MMKV store. Companion.getInstance builds it on
 * first use through Factory. getNewUserMark reads one stored long from it.
 */
package app.stats;

import com.tencent.mmkv.MMKV;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserPrefs {

    public static final Holder Companion = new Holder(null);

    /**
     * LazyKt.lazy with a single initializer uses synchronized initialization, so even with
     * concurrent first calls only one UserPrefs is built.
     */
    public static final Lazy<UserPrefs> lazyInstance = LazyKt.lazy(Factory.INSTANCE);

    public static final class Holder {
        public final UserPrefs getInstance() {
            return UserPrefs.getLazyInstance().getValue();
        }

        public Holder() {
        }

        public Holder(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final MMKV mmkv;

    public static final Lazy<UserPrefs> getLazyInstance() {
        return lazyInstance;
    }

    public final long getNewUserMark() {
        // Returns 0 when the key has never been stored.
        return mmkv.decodeLong("app:new:user", 0L);
    }


    public UserPrefs() {
        // MMKV has to be initialized before this runs, so the first getInstance call must come
        // after that setup.
        MMKV defaultMmkv = MMKV.defaultMMKV();
        Intrinsics.checkNotNullExpressionValue(defaultMmkv, "MMKV.defaultMMKV()");
        mmkv = defaultMmkv;
    }

    public UserPrefs(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

}
