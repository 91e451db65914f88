/*
 * Called with a tab's position and entity when that tab is selected.
 */
package com.tab.layout.common.listener;

import com.frame.lib.module.tab.model.TabEntity;

public interface TabSelectListener {
    void onTabSelect(int position, TabEntity tabEntity);
}
