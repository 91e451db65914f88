/*
 * Casts the host to TabPageHost to get its tab entities, puts them in a FragmentPagerAdapter, and
 * lets TabLayout make one tab per page. It then gives each tab a TextView styled by
 * TabStyle.DEFAULT. If the host is also a TabSelectListener, it hears of each selection, and once
 * at bind time of the tab already selected. bind throws ClassCastException for a host that is not
 * a TabPageHost.
 */
package com.frame.lib.module.tab;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.frame.lib.module.tab.model.TabEntity;
import com.frame.lib.module.tab.model.TabStyle;
import com.google.android.material.tabs.TabLayout;
import com.tab.layout.common.listener.TabSelectListener;

import java.util.List;

/**
 * Binds a host's tabs to its pager and tab bar: one page and one titled, iconed tab per entity.
 * Selections go to the host when it is a TabSelectListener; a tap also tracks the tab's click.
 */
public final class TabHelper {
    public static final TabHelper INSTANCE = new TabHelper();

    public void bind(final FragmentActivity host, ViewPager viewPager, TabLayout tabLayout) {
        // This one list backs the adapter, the tab loop and the listener, so index i names the
        // same entity in all three.
        final List<TabEntity> entities = ((TabPageHost) host).getTabEntities();
        // With this behavior only the visible page is resumed; the other pages stop at started.
        viewPager.setAdapter(new FragmentPagerAdapter(host.getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return entities.get(position).getPage();
            }

            @Override
            public int getCount() {
                return entities.size();
            }
        });
        // This creates one tab per adapter page, so it must come before the loop, which expects
        // getTabAt(i) to be non-null for each i below the entity count.
        tabLayout.setupWithViewPager(viewPager);
        TabStyle style = TabStyle.DEFAULT;
        for (int i = 0; i < entities.size(); i++) {
            final TabEntity entity = entities.get(i);
            TextView view = new TextView(host);
            view.setGravity(Gravity.CENTER);
            view.setText(entity.getTitle());
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.getTextSize());
            // A colour of 0 means no resource was set, so the TextView keeps its default text
            // colour.
            if (style.getTextColor() != 0) {
                view.setTextColor(host.getResources().getColorStateList(style.getTextColor(), host.getTheme()));
            }
            // The icon goes above the text; an icon id of 0 leaves that side without a drawable.
            view.setCompoundDrawablesWithIntrinsicBounds(0, entity.getIconRes(), 0, 0);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(view);
            // This click listener fires on every tap, including a tap on the tab already selected,
            // so each tap is tracked.
            tab.view.setOnClickListener(v -> entity.trackClick());
        }
        if (host instanceof TabSelectListener) {
            final TabSelectListener listener = (TabSelectListener) host;
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The tab position indexes the entity list directly, because the tabs were
                    // made in list order.
                    listener.onTabSelect(tab.getPosition(), entities.get(tab.getPosition()));
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            // The listener above does not replay the current selection, so bind reports it once
            // itself; with three entities and the pager on page 0, this calls onTabSelect(0, first
            // entity). The empty check skips a get on an empty list.
            if (!entities.isEmpty()) {
                listener.onTabSelect(tabLayout.getSelectedTabPosition(), entities.get(tabLayout.getSelectedTabPosition()));
            }
        }
    }
}
