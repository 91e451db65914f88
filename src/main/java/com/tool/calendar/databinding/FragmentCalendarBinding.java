/*
 * Finds the calendar page's views by id under an already inflated root. These are a recycler, a
 * SwipeRefreshLayout, title and about views, a PullCoverLayout, a top layout, a toolbar and a back
 * image. No inflate helper is provided, so the caller inflates the layout and passes its root.
 */
package com.tool.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tool.calendar.R;
import com.tool.calendar.widget.PullCoverLayout;
import com.vellafen.wifispeed.binding.ViewsBinding;

/** Binding of layout fragment_calendar (hand-written: no data binding compiler here). */
public class FragmentCalendarBinding extends ViewsBinding {
    public final RecyclerView recycleView;
    public final TextView titleIv;
    public final SwipeRefreshLayout refreshing;
    public final ImageView aboutIv;
    public final PullCoverLayout pullCoverLayout;
    public final View newTopLayout;
    public final View toolbar;
    public final ImageView newBackIv;

    /**
     * The cast happens at each assignment, so a view of another class under an id throws
     * ClassCastException here. A missing id gives null.
     */
    public FragmentCalendarBinding(DataBindingComponent component, View root) {
        super(component, root);
        recycleView = root.findViewById(R.id.recycle_view);
        titleIv = root.findViewById(R.id.title_iv);
        refreshing = root.findViewById(R.id.refreshing);
        aboutIv = root.findViewById(R.id.about_iv);
        pullCoverLayout = root.findViewById(R.id.pull_cover_layout);
        newTopLayout = root.findViewById(R.id.new_top_layout);
        toolbar = root.findViewById(R.id.toolbar);
        newBackIv = root.findViewById(R.id.new_back_iv);
    }
}
