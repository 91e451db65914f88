/*
 * Process-wide lookup of FloatEntity records held in a FloatStore, split into a category list and
 * a tag list. Both the singleton and its FloatStore are built lazily. The first getInstance runs
 * InstanceFactory, and the first getStore loads the saved store or falls back to an empty one.
 * Lookups scan a list by id and append a new entity on a miss, so callers get back either an
 * existing record or a new one.
 */
package app.wifi.store;

import app.wifi.data.FloatEntity;
import app.wifi.data.FloatStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class WifiItemStore {
    public static final Companion COMPANION = new Companion(null);

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create only one
     * instance.
     */
    public static final Lazy<WifiItemStore> instanceLazy = LazyKt.lazy(InstanceFactory.instance);

    public final Lazy storeLazy;

    public static final Lazy<WifiItemStore> getInstanceLazy() {
        return instanceLazy;
    }

    public WifiItemStore() {
        final class StoreInitializer extends Lambda<FloatStore> implements Function0<FloatStore> {
            public StoreInitializer() {
                super(0);
            }

            @Override
            public final FloatStore invoke() {
                return WifiItemStore.resolveStore(WifiItemStore.this);
            }
        }
        // The store is read on the first getStore call, not during construction.
        this.storeLazy = LazyKt.lazy(new StoreInitializer());
    }

    public static final FloatStore resolveStore(WifiItemStore store) {
        return store.createStore();
    }

    /**
     * Falls back to an empty store when load() returns null.
     */
    public final FloatStore createStore() {
        FloatStore store = FloatStore.Companion.load();
        // The three lists are new and mutable, so the findOrAdd methods can append to them.
        if (store == null) {
            List<FloatEntity> otherItems = new ArrayList<>();
            List<FloatEntity> categoryItems = new ArrayList<>();
            List<FloatEntity> tagItems = new ArrayList<>();
            store = new FloatStore(categoryItems, tagItems, otherItems);
        }

        return store;
    }

    /**
     * For example, findItem(7, 2) searches the category list and, if id 7 is absent, adds
     * FloatEntity(7, 1, now, 0, 0), so the stored type is 1 even though itemType was 2.
     */
    public final FloatEntity findItem(int id, int itemType) {
        // Types 1 and 2 share the category list, every other type goes to the tag list
        if (itemType == 1 || itemType == 2) {
            return findOrAddCategory(id);
        }
        return findOrAddTag(id);
    }

    public final FloatEntity findOrAddCategory(int cardId) {
        Iterator<FloatEntity> iterator = getStore().getCategoryItems().iterator();

        FloatEntity item;
        // The scan stops at the first entry whose id matches, so with duplicate ids the earliest
        // one wins, and an exhausted iterator leaves item null.
        do {
            if(!iterator.hasNext()) {
                item = null;
                break;
            }

            item = iterator.next();
        } while(item.getId() != cardId);

        if(item == null) {
            // A miss appends a new category entity stamped with the current time, and later
            // lookups for this id return that same object.
            item = new FloatEntity(cardId, 1, System.currentTimeMillis(), 0, 0);
            getStore().getCategoryItems().add(item);
        }

        return item;
    }

    public final FloatEntity findOrAddTag(int cardId) {
        Iterator<FloatEntity> iterator = getStore().getTagItems().iterator();

        FloatEntity item;
        do {
            if(!iterator.hasNext()) {
                item = null;
                break;
            }

            item = iterator.next();
        } while(item.getId() != cardId);

        if(item == null) {
            // The tag list works the same way, but new entries get type 2.
            item = new FloatEntity(cardId, 2, System.currentTimeMillis(), 0, 0);
            getStore().getTagItems().add(item);
        }

        return item;
    }

    public final FloatStore getStore() {
        return (FloatStore)storeLazy.getValue();
    }

    public static final class Companion {
        public final WifiItemStore getInstance() {
            return WifiItemStore.getInstanceLazy().getValue();
        }

        public final WifiItemStore getSharedInstance() {
            return getInstance();
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
