/*
 * Tests the WifiItemStore singleton and FloatStore persistence. `findItem` returns the FloatEntity
 * for an id, creating it in either the category list or the tag list depending on its second
 * argument. A repeat lookup returns the same object instead of adding another. `FloatStore.load`
 * parses the JSON kept in shared preferences under `FloatStore.KEY`.
 */
package app.wifi.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.wifi.data.FloatEntity;
import app.wifi.data.FloatStore;

@RunWith(RobolectricTestRunner.class)
public class WifiItemStoreTest {
    @After
    public void resetRouter() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /**
     * Counts the entries with this id, used to prove that repeat lookups added no duplicates.
     */
    private static int count(List<FloatEntity> items, int id) {
        int n = 0;
        for (FloatEntity item : items) {
            if (item.getId() == id) n++;
        }
        return n;
    }

    @Test
    public void findItemFindsOrAddsInItsList() {
        WifiItemStore store = WifiItemStore.COMPANION.getInstance();
        // The type arguments 1 and 2 both reach the category list, while 0 and 5 reach the tag
        // list. Entities created there carry type 1 and type 2 respectively.
        FloatEntity category = store.findItem(7001, 1);
        assertSame(category, store.findItem(7001, 2));
        FloatEntity tag = store.findItem(7001, 0);
        assertNotSame(category, tag);
        assertSame(tag, store.findItem(7001, 5));
        assertEquals(1, category.getType());
        assertEquals(2, tag.getType());
        // After two lookups into each list, each list still holds exactly one entry for id 7001.
        assertEquals(1, count(store.getStore().getCategoryItems(), 7001));
        assertEquals(1, count(store.getStore().getTagItems(), 7001));
    }

    @Test
    public void loadReadsTheStoredLists() {
        // With nothing stored under the key, `load` returns null rather than empty lists.
        assertNull(FloatStore.Companion.load());
        // `commit` writes synchronously, so the following `load` sees the value. The JSON has only
        // a tag list.
        RuntimeEnvironment.getApplication().getSharedPreferences(FloatStore.KEY, Context.MODE_PRIVATE).edit()
                .putString(FloatStore.KEY, "{\"tag\":[{\"id\":3,\"type\":2,\"startTime\":5,\"count\":1,\"status\":0}]}").commit();
        FloatStore store = FloatStore.Companion.load();
        // The JSON fields map onto the constructor in the order id, type, startTime, count,
        // status, giving (3, 2, 5, 1, 0). A category list absent from the JSON loads as empty.
        assertEquals(new FloatEntity(3, 2, 5L, 1, 0), store.getTagItems().get(0));
        assertTrue(store.getCategoryItems().isEmpty());
    }
}
