package com.tz.gg.kits.newtab;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.frame.lib.module.tab.TabPageHost;
import com.frame.lib.module.tab.model.TabEntity;
import com.google.android.material.tabs.TabLayout;
import com.home.core.data.tab.store.TabRepository;
import com.tab.layout.common.listener.TabSelectListener;

import java.util.List;

/**
 * Loads the host's tabs after the current frame and selects tabs by position or by type.
 */
public final class TabsManager {
    private final FragmentActivity activity;
    private final TabPageHost host;

    public <T extends FragmentActivity & TabPageHost> TabsManager(T host, TabSelectListener listener) {
        this.activity = host;
        this.host = host;
    }

    public void loadTabs() {
        // Posted to the main looper, so it runs after the current message. By then the activity
        // may be destroyed, hence the check.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.isDestroyed()) {
                return;
            }
            // Runs on the main thread, and finishes before the host is told.
            TabRepository.getInstance().loadTabEntities();
            host.onLoadTabsFinish();
        });
    }

    /** Selects the tab at this position (a decimal string). */
    public void selectTab(String position) {
        // Throws NumberFormatException for a null or non-decimal string. A position with no tab
        // selects nothing.
        select(Integer.parseInt(position));
    }

    /** Selects the tab of this type, when it is shown. */
    public void switchTab(int type) {
        List<TabEntity> entities = host.getTabEntities();
        for (int i = 0; i < entities.size(); i++) {
            // Compared as text: type 3 matches the tab id "3" but not "03". The first match wins,
            // and no match does nothing.
            if (entities.get(i).getTabId().equals(String.valueOf(type))) {
                select(i);
                return;
            }
        }
    }

    private void select(int position) {
        TabLayout.Tab tab = host.getTabLayout().getTabAt(position);
        // getTabAt returns null for a position outside the tab list.
        if (tab != null) {
            tab.select();
        }
    }
}
