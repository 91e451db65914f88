package com.shell.app.main.nav;

import androidx.fragment.app.Fragment;

import lib.flow.base.core.Source;

/**
 * One tab of the main screen's bottom bar: the tab host lists the enabled ones, keyed by their
 * type, and shows the page from getFragment() or else from getFragmentProvider().
 */
public abstract class BottomTab {

    /**
     * Enabled by default. Override to keep the tab out of the host's list.
     */
    public boolean isEnabled() {
        return true;
    }

    public abstract void trackClick();

    public abstract String getTitle();

    /**
     * When this returns null, the host shows the page from getFragmentProvider().
     */
    public abstract Fragment getFragment();

    public abstract Source<Fragment> getFragmentProvider();

    public abstract int getIconRes();

    /**
     * Must differ between tabs, since the host keys them by it.
     */
    public abstract int getType();
}
