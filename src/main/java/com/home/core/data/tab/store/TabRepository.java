package com.home.core.data.tab.store;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.frame.lib.module.tab.model.TabEntity;
import com.lib.core.common.app.context.AppContext;
import com.shell.app.main.nav.BottomTab;

import java.util.ArrayList;
import java.util.List;

import lib.flow.base.core.Source;

import app.tabs.CalendarTab;
import app.tabs.CameraTab;
import app.tabs.CleanTab;
import app.tabs.DazibaoNewsTab;
import app.tabs.DazibaoVideoTab;
import app.tabs.FortuneTab;
import app.tabs.MineHomeTab;
import app.tabs.MineMainTab;
import app.tabs.MoneyTab;
import app.tabs.NewsTab;
import app.tabs.PhraseTab;
import app.tabs.PuzzleTab;
import app.tabs.VestCleanTab;
import app.tabs.VideoTab;
import app.tabs.WeatherFutureTab;
import app.tabs.WeatherRedPackTab;
import app.tabs.WeatherTab;
import app.tabs.WifiRedEnvelopeTab;
import app.tabs.WifiTab;

/**
 * The main screen's tabs: the app's bottom tabs (ordered by type) that are enabled and whose page
 * resolves, and the tab selected last, kept across starts.
 */
public final class TabRepository {
    /**
     * Created eagerly; its tabs and selection are shared app-wide.
     */
    private static final TabRepository INSTANCE = new TabRepository();
    private static final String KEY_SELECTED = "selected_tab";

    private List<TabEntity> tabEntities;
    /** The stored tab as read when the tabs were loaded, before the first selection stores its own. */
    private String selectedTabId;

    public static TabRepository getInstance() {
        return INSTANCE;
    }

    /**
     * Tabs appear in this list's order, among those enabled and with a page; every call builds new
     * tab instances.
     */
    public static List<BottomTab> appTabs() {
        List<BottomTab> tabs = new ArrayList<>();
        tabs.add(new VideoTab());
        tabs.add(new NewsTab());
        tabs.add(new WifiTab());
        tabs.add(new WifiRedEnvelopeTab());
        tabs.add(new MineHomeTab());
        tabs.add(new MoneyTab());
        tabs.add(new PhraseTab());
        tabs.add(new MineMainTab());
        tabs.add(new CleanTab());
        tabs.add(new PuzzleTab());
        tabs.add(new WeatherTab());
        tabs.add(new WeatherFutureTab());
        tabs.add(new WeatherRedPackTab());
        tabs.add(new CalendarTab());
        tabs.add(new FortuneTab());
        tabs.add(new CameraTab());
        tabs.add(new DazibaoNewsTab());
        tabs.add(new DazibaoVideoTab());
        tabs.add(new VestCleanTab());
        return tabs;
    }

    /** Builds the tab list anew, each page a new instance. */
    public synchronized List<TabEntity> loadTabEntities() {
        List<TabEntity> entities = new ArrayList<>();
        for (BottomTab tab : appTabs()) {
            if (!tab.isEnabled()) {
                continue;
            }
            Fragment page = tab.getFragment();
            // The provider is asked only when the tab gives no fragment directly.
            Source<Fragment> provider = page == null ? tab.getFragmentProvider() : null;
            if (provider != null) {
                page = provider.get();
            }
            // A tab without a page is dropped, so list positions need not match appTabs().
            if (page != null) {
                entities.add(new TabEntity(tab, page));
            }
        }
        tabEntities = entities;
        // Read only here, so a later setSelectedTab does not change getSelectedIndex until the
        // next load.
        selectedTabId = prefs().getString(KEY_SELECTED, null);
        return entities;
    }

    public synchronized List<TabEntity> getTabEntities() {
        // Loads lazily once; calling loadTabEntities again replaces the list with fresh pages.
        return tabEntities == null ? loadTabEntities() : tabEntities;
    }

    /** Position of the tab stored at the last load in the current list, or -1 when none is stored or shown. */
    public int getSelectedIndex() {
        List<TabEntity> entities = getTabEntities();
        // With nothing stored, tabId is null, no equals matches and -1 comes back.
        String tabId = selectedTabId;
        for (int i = 0; i < entities.size(); i++) {
            if (entities.get(i).getTabId().equals(tabId)) {
                return i;
            }
        }
        return -1;
    }

    public void setSelectedTab(String tabId) {
        // apply writes asynchronously; the value is read back at the next load.
        prefs().edit().putString(KEY_SELECTED, tabId).apply();
    }

    private static SharedPreferences prefs() {
        // The "tabs" preferences file, private to the app.
        return AppContext.Companion.get().getSharedPreferences("tabs", Context.MODE_PRIVATE);
    }
}
