/*
 * Robolectric tests for CalendarFragment, built from CalendarTab's fragment provider the same way
 * the main screen gets it and hosted in a plain AppCompatActivity. Before each test, RxJava's IO
 * scheduler is replaced by a trampoline, so requests run on the calling thread. An idle of the
 * main looper then delivers their results to the list. The list's rows are addressed by adapter
 * position and row type. Pickers and dialogs are looked up in the host activity's window, and
 * analytics are checked through the log messages written under EventReporter's tag. After each
 * test, the host is destroyed and the RxJava and ARouter state is reset.
 */
package com.tool.calendar.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calendar.core.adapter.CalendarAdapter;
import com.calendar.core.data.CalendarDate;
import com.calendar.core.data.CalendarItem;
import com.calendar.core.data.CalendarStore;
import com.calendar.core.viewmodel.CalendarViewModel;
import com.tool.calendar.R;
import com.tool.calendar.data.entity.BaseEntity;
import com.tool.calendar.data.entity.LuckEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.analytics.EventReporter;
import app.tabs.CalendarTab;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class CalendarFragmentTest {
    private ActivityController<AppCompatActivity> host;
    private CalendarFragment page;
    private CalendarAdapter adapter;

    /** Opens the calendar tab's page, as the main screen does; the calendar server answers at once. */
    @Before
    public void openPage() {
        // With a trampoline, subscribeOn(io) work runs immediately on the test thread instead of a
        // background pool.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        page = (CalendarFragment) new CalendarTab().getFragmentProvider().get();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // commitNow attaches the fragment synchronously, so its view exists for requireView below.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Delivers the results that were posted back to the main thread, filling the rows.
        ShadowLooper.idleMainLooper();
        adapter = (CalendarAdapter) ((RecyclerView) page.requireView().findViewById(R.id.recycle_view)).getAdapter();
    }

    @After
    public void close() {
        // Destroying the host also destroys the fragment, ending its subscriptions before the Rx
        // plugins are reset.
        host.pause().stop().destroy();
        RxJavaPlugins.reset();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    private String text(int position, int id) {
        // Throws a NullPointerException if the row at that position is not attached or has no such
        // view.
        return ((TextView) adapter.getViewByPosition(position, id)).getText().toString();
    }

    private View shown(int id) {
        return host.get().findViewById(id);
    }

    private static View find(View root, String text) {
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given string, ignoring case.
        // The first match is returned, and none found throws.
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /**
     * Collects the messages logged under a tag, in the order they were logged.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void pageListsItsRowsAndLoadsThem() {
        List<Integer> types = new ArrayList<>();
        for (CalendarItem item : adapter.getData()) {
            types.add(item.getType());
        }
        // Seven rows; type 3 appears at positions 2, 4 and 6, the ad rows.
        assertEquals(Arrays.asList(0, 1, 3, 2, 3, 4, 3), types);
        assertFalse(text(3, R.id.tv_constellation).isEmpty());
        assertFalse(text(3, R.id.tv_luck).isEmpty());
        assertFalse(text(5, R.id.tv_knowledge_title).isEmpty());
        assertTrue(((ViewGroup) adapter.getViewByPosition(6, R.id.fl_ad)).getChildAt(0).isShown());

        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.MARCH, 17);
        // Setting the selected date in the shared CalendarStore is enough to update the almanac
        // row; the page observes it.
        CalendarStore.INSTANCE.getSelectedDate().setValue(CalendarDate.Companion.from(day));
        ShadowLooper.idleMainLooper();
        assertEquals("农历二月初八", text(1, R.id.tv_lunar));
    }

    @Test
    public void datePickerSetsTheTitleAndTheAlmanac() {
        // The time icon opens the date picker in the activity's window, so its views are found
        // through the host.
        adapter.getViewByPosition(0, R.id.time_iv).performClick();
        ViewGroup wheels = (ViewGroup) shown(R.id.timepicker);
        ((NumberPicker) wheels.getChildAt(0)).setValue(2024);
        ((NumberPicker) wheels.getChildAt(1)).setValue(3);
        ((NumberPicker) wheels.getChildAt(2)).setValue(17);

        shown(R.id.tv_pickerview_choose_tradition).performClick(); // lunar: 2024-03-17 is 二月初八
        assertTrue(shown(R.id.tv_pickerview_choose_tradition).isSelected());
        // In lunar mode the year wheel gets the wider weight of 1.4.
        assertEquals(1.4f, ((LinearLayout.LayoutParams) wheels.getChildAt(0).getLayoutParams()).weight, 0f);
        // The month and day wheels are converted in place to the lunar month 2 and day 8.
        assertEquals(2, ((NumberPicker) wheels.getChildAt(1)).getValue());
        assertEquals(8, ((NumberPicker) wheels.getChildAt(2)).getValue());

        shown(R.id.tv_pickerview_confirm).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming removes the picker from the window.
        assertNull(shown(R.id.timepicker));
        assertEquals("2024年3月17日 周日", ((TextView) page.requireView().findViewById(R.id.title_iv)).getText().toString());
        assertEquals("2024年3月17日 周日", text(0, R.id.tv_date));
        assertEquals("农历二月初八", text(1, R.id.tv_lunar));
    }

    @Test
    public void constellationPickerStoresTheChoiceAndReloadsTheLuck() {
        adapter.getViewByPosition(3, R.id.cl_constellation).performClick();
        ((NumberPicker) ((ViewGroup) shown(R.id.optionspicker)).getChildAt(0)).setValue(4);
        shown(R.id.tv_pickerview_confirm).performClick();
        ShadowLooper.idleMainLooper();

        assertNull(shown(R.id.optionspicker));
        // The choice is kept in the shared CalendarStore as well as shown in the row.
        assertEquals("狮子座 7.23-8.22", CalendarStore.INSTANCE.getSelectedConstellation().getValue());
        assertEquals("狮子座 7.23-8.22", text(3, R.id.tv_constellation));
        // The luck data lives in the activity-scoped view model, which the fragment shares, so it
        // can be read here.
        LuckEntity luck = new ViewModelProvider(host.get()).get(CalendarViewModel.class).getLuckData().getValue();
        assertEquals("狮子座", luck.getConstellation());
        assertEquals(luck.getText(), text(3, R.id.tv_luck));
        assertTrue(logs(EventReporter.TAG).contains("onConstellationClick"));
    }

    @Test
    public void knowledgeChangeShowsTheAdThenReloadsTheKnowledge() {
        // The current title is kept to prove the reload changed it.
        String before = text(5, R.id.tv_knowledge_title);
        adapter.getViewByPosition(5, R.id.ll_knowledge_change).performClick();
        FragmentManager fm = host.get().getSupportFragmentManager();
        // The ad dialog was added with a plain commit, so pending transactions run before the
        // lookup by tag "AdD".
        fm.executePendingTransactions();
        ShadowLooper.idleMainLooper();
        View ad = ((DialogFragment) fm.findFragmentByTag("AdD")).requireView();
        assertTrue(find(ad, "Ad: jkzs_plaque").isShown());
        find(ad, "Close").performClick();
        fm.executePendingTransactions();
        ShadowLooper.idleMainLooper();
        assertNull(fm.findFragmentByTag("AdD"));
        // The knowledge reload happens only after the ad is closed.
        assertNotEquals(before, text(5, R.id.tv_knowledge_title));
        // The latest dialog is the loading dialog shown during the reload, and it has been
        // dismissed.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(loading).hasBeenDismissed());
        assertFalse(loading.isShowing());
    }

    @Test
    public void refreshCoverAboutAndLogoDoTheirJobs() throws Exception {
        // Clearing the type-2 row's data (position 3) lets the refresh show that it reloads the
        // luck text.
        page.updateItem(2, null);
        SwipeRefreshLayout refreshing = page.requireView().findViewById(R.id.refreshing);
        // The refresh listener is private, so it is read through reflection and called directly
        // instead of faking a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refreshing)).onRefresh();
        ShadowLooper.idleMainLooper();
        assertFalse(refreshing.isRefreshing());
        assertFalse(text(3, R.id.tv_luck).isEmpty());

        // pulling up at the list's end brings the news cover in, the back icon takes it away
        View cover = page.requireView().findViewById(R.id.pull_cover_layout);
        long now = SystemClock.uptimeMillis();
        // A pull up from y 900 to y 100 at x 100: a short first move, then one long one. Every
        // event shares the same timestamps.
        for (float[] move : new float[][]{{MotionEvent.ACTION_DOWN, 900}, {MotionEvent.ACTION_MOVE, 860},
                {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            cover.dispatchTouchEvent(MotionEvent.obtain(now, now, (int) move[0], 100, move[1], 0));
        }
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, shown(R.id.new_top_layout).getVisibility());
        assertEquals(View.INVISIBLE, shown(R.id.toolbar).getVisibility());
        // The news container's first child is a text view whose text begins with "News feed".
        assertTrue(((TextView) ((ViewGroup) shown(R.id.calendar_news)).getChildAt(0)).getText().toString().startsWith("News feed"));
        shown(R.id.new_back_iv).performClick();
        assertEquals(View.GONE, shown(R.id.new_top_layout).getVisibility());
        assertEquals(View.VISIBLE, shown(R.id.toolbar).getVisibility());

        // both routes are outside this code: ARouter reports them lost
        ARouter.openLog();
        shown(R.id.about_iv).performClick();
        adapter.getViewByPosition(1, R.id.yellow_logo).performClick();
        String lost = "There is no route match the path [/open/activity/container_title]";
        // Both clicks go to the same missing path, so the message appears twice.
        assertEquals(2, logs("ARouter::").stream().filter(m -> m.contains(lost)).count());
        assertTrue(logs(EventReporter.TAG).containsAll(Arrays.asList("onNewsCoverShow", "onAboutClick", "onYellowLogoClick")));
    }

    @Test
    public void updateItemAddressesRowsByType() {
        BaseEntity entity = new BaseEntity();
        page.updateItem(3, entity); // three ad rows share type 3: the last one is updated
        page.updateItem(9, entity); // no row of that type
        List<Integer> updated = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getData() == entity) {
                updated.add(i);
            }
        }
        // Only the last ad row, position 6, holds the entity; the type-9 call changed nothing.
        assertEquals(Arrays.asList(6), updated);
    }
}
