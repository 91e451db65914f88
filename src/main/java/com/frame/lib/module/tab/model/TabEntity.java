/*
 * Pairs a BottomTab with the fragment shown for it: the id, title, icon and click tracking read
 * through to the tab, and isFullScreen always answers false.
 */
package com.frame.lib.module.tab.model;

import androidx.fragment.app.Fragment;

import com.shell.app.main.nav.BottomTab;

/**
 * A tab of the bottom bar with its page.
 */
public final class TabEntity {
    private final BottomTab tab;
    private final Fragment page;

    public TabEntity(BottomTab tab, Fragment page) {
        this.tab = tab;
        this.page = page;
    }

    /**
     * The id is the tab's type as a decimal string, the form that TabRepository stores and
     * compares.
     */
    public String getTabId() {
        return String.valueOf(tab.getType());
    }

    public String getTitle() {
        return tab.getTitle();
    }

    public int getIconRes() {
        return tab.getIconRes();
    }

    public Fragment getPage() {
        return page;
    }

    public void trackClick() {
        tab.trackClick();
    }

    public boolean isFullScreen() {
        return false;
    }

    @Override
    public String toString() {
        return "TabEntity(" + getTabId() + ", " + getTitle() + ")";
    }
}
