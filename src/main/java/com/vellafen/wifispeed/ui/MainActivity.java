/*
 * Hosts the main screen's bottom tabs and turns deep links and local broadcasts into tab switches
 * or routed pages. initData keeps the launch Intent's data URI. initView styles the window, starts
 * tab loading and registers tabNavigationReceiver, and onLoadTabsFinish binds the pager to the tab
 * bar and restores the stored selection. The first onTabSelect, and every later onNewIntent, runs
 * jumpToDeepLinkTarget, which maps the URI to a local broadcast or opens the video page directly.
 * The receiver then switches tabs through TabsManager or builds an ARouter path, and stays
 * registered until onDestroy.
 */
package com.vellafen.wifispeed.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.vellafen.wifispeed.manager.GuideLifecycle;
import com.tz.gg.kits.kl.KHReceiver;
import com.tz.gg.kits.newtab.TabsManager;
import com.tz.gg.pipe.h5.H5Play;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;

import com.tab.layout.common.listener.TabSelectListener;

import com.home.core.data.tab.store.TabRepository;
import com.home.core.stats.report.StatsReporter;
import com.home.core.stats.report.StatsType;

import com.core.common.ui.base.BaseActivity;
import com.core.kit.video.RedVideoManager;
import com.core.kit.util.AdLogger;
import com.core.kit.util.WindowStyler;
import com.core.app.databinding.MainBinding;
import com.core.app.viewmodel.MainViewModel;
import com.core.app.viewmodel.MainViewModelFactory;

import app.analytics.EventReporter;
import com.frame.lib.module.track.AppTracker;
import com.frame.lib.module.tab.TabPageHost;
import com.frame.lib.module.tab.report.TabReporter;
import com.frame.lib.module.tab.model.TabEntity;
import com.frame.lib.module.tab.model.TabStyle;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

@Route(path = "/app/main")
public final class MainActivity extends BaseActivity<MainBinding, MainViewModel> implements TabPageHost, TabSelectListener {
    /**
     * Data URI of the Intent that started this activity or was last delivered to it, or null; set
     * in initData and onNewIntent and read only by jumpToDeepLinkTarget.
     */
    public String deepLinkUri;
    /**
     * Cleared on the first onTabSelect, so the launch deep link is dispatched once after tabs are
     * bound rather than on every later tab change.
     */
    public boolean isFirstTabSelect = true;
    /**
     * Built on the first getTabsManager call, with this activity passed for both constructor
     * arguments; LazyKt.lazy synchronizes that first creation.
     */
    public final Lazy tabsManagerLazy = LazyKt.lazy(() -> new TabsManager(this, this));
    /**
     * A single instance is kept so onDestroy can unregister exactly the receiver that
     * registerTabReceiver registered.
     */
    public final TabNavigationReceiver tabNavigationReceiver = new TabNavigationReceiver();


    @Override
    public TabLayout getTabLayout() {
        return getBinding().mainBottomLayout;
    }

    @Override
    public int getLayoutId() {
        return com.uktandroidgic.mlctssquare.R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Uri data = intent.getData();
        // A launch without data leaves deepLinkUri null, so jumpToDeepLinkTarget does nothing.
        deepLinkUri = data != null ? data.toString() : null;
        AdLogger.Companion.d("MainActivity", "initData: mUri:" + deepLinkUri + " Bundle:" + savedInstanceState);
        AppTracker.INSTANCE.track(this);
        EventReporter.instance.onEvent("app_home_show");
        // The callback ignores the received code and finishes the activity on any delivery.
        new KHReceiver(new KHReceiver.Callback() {
            @Override
            public void onReceived(String code) {
                finish();
            }
        }).register(this);
        // GuideLifecycle's shared instance observes this activity's lifecycle events from here on.
        getLifecycle().addObserver(GuideLifecycle.Companion.getInstance());
    }

    @Override
    public List<TabEntity> getTabEntities() {
        return TabRepository.getInstance().getTabEntities();
    }

    @Override
    public void initView() {
        WindowStyler.INSTANCE.applyWindowStyle(getWindow());
        // DEFAULT is a shared static object, so the text size and colour set here change it for
        // every holder of that reference, not for a copy.
        TabStyle tabStyle = TabStyle.DEFAULT;
        tabStyle.setTextSize(12f);
        tabStyle.setTextColor(com.uktandroidgic.mlctssquare.R.color.bottom_text);
        ViewPager viewPager = getBinding().mainViewpager;
        // Keeps five pages on each side of the current one alive, so moving between loaded tabs
        // does not recreate their views.
        viewPager.setOffscreenPageLimit(5);
        // Loading ends in onLoadTabsFinish, which does the pager binding; the receiver is
        // registered right after the load is started.
        getTabsManager().loadTabs();
        registerTabReceiver();
    }

    @Override
    public void onLoadTabsFinish() {
        AdLogger.Companion.d("MainActivity", "onLoadTabsFinish:");
        getTabHelper().bind(this, getViewPager(), getTabLayout());
        TabReporter.report(this, "4", true);
        // A negative stored index means there is no saved selection, so the default tab stays.
        // Otherwise the index is passed to selectTab as a string, e.g. 2 becomes "2".
        int selected = TabRepository.getInstance().getSelectedIndex();
        if (selected >= 0) {
            getTabsManager().selectTab(String.valueOf(selected));
        }
    }

    @Override
    public ViewPager getViewPager() {
        return getBinding().mainViewpager;
    }
    
    public final void jumpToDeepLinkTarget() {
        String uri = deepLinkUri;
        if (uri == null) {
            return;
        }

        AdLogger.Companion.d("MainActivity", "firstJump: uri:" + uri);
        if (uri.contains("lottery")) {
            StatsReporter.INSTANCE.report(StatsType.LOTTERY);
            LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(new Intent("wifi_action_lottery_wheel"));
            return;
        }

        if (uri.contains("phrase")) {
            StatsReporter.INSTANCE.report(StatsType.PHRASE);
            LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(new Intent("wifi_action_phrase"));
            return;
        }

        if (uri.contains("scratchers")) {
            StatsReporter.INSTANCE.report(StatsType.SCRATCH);
            LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(new Intent("wifi_action_lottery_card"));
            return;
        }

        // Sends the same action the receiver handles by switching to tab 200.
        if (uri.contains("csy")) {
            LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(new Intent("wifi_action_money"));
            return;
        }

        // Unlike the other branches, this opens the video page directly rather than through a
        // broadcast.
        if (uri.contains("redvideo")) {
            RedVideoManager.Companion.getInstance().open(this);
            return;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerTabReceiver in initView; without it, LocalBroadcastManager would keep
        // the inner receiver, and through it this destroyed activity.
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(tabNavigationReceiver);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null Intent, or one without data, resets deepLinkUri to null, so a link from an
        // earlier Intent is not replayed.
        Uri data = intent == null ? null : intent.getData();
        deepLinkUri = data == null ? null : data.toString();
        jumpToDeepLinkTarget();
    }

    @Override
    public void onTabSelect(int position, TabEntity tabEntity) {
        AdLogger.Companion.d("MainActivity", "onSelectTab: position:" + position + " tabEntity:" + tabEntity);
        if (tabEntity == null) {
            return;
        }

        TabReporter.report(this, tabEntity.getTabId(), false);
        if (isFirstTabSelect) {
            isFirstTabSelect = false;
            jumpToDeepLinkTarget();
        }

        TabRepository.getInstance().setSelectedTab(tabEntity.getTabId());
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, hence the M check. Full-screen tabs
        // get stable layout drawn under the status bar; the others get dark status-bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            View decorView = window == null ? null : window.getDecorView();
            if (decorView != null) {
                decorView.setSystemUiVisibility(tabEntity.isFullScreen()
                        ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    @Override
    public MainViewModel createViewModel() {
        // Scoped to this activity through ViewModelProvider, so the same MainViewModel is returned
        // after configuration changes.
        return new ViewModelProvider(this, new MainViewModelFactory()).get(MainViewModel.class);
    }

    public final TabsManager getTabsManager() {
        return (TabsManager) tabsManagerLazy.getValue();
    }

    /**
     * The filter must list every action sent to this receiver; an action that is sent but missing
     * here is never delivered.
     */
    public final void registerTabReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wifi_action_wifi");
        intentFilter.addAction("wifi_action_money");
        intentFilter.addAction("wifi_action_clean");
        intentFilter.addAction("wifi_action_news");
        intentFilter.addAction("wifi_action_video");
        intentFilter.addAction("wifi_action_lottery_card");
        intentFilter.addAction("m_action_lottery");
        intentFilter.addAction("m_action_phrase");
        intentFilter.addAction("m_action_scratch");
        intentFilter.addAction("wifi_action_lottery_h5");
        intentFilter.addAction("wifi_action_lottery_wheel");
        intentFilter.addAction("wifi_action_phrase");
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(tabNavigationReceiver, intentFilter);
    }

    private final class TabNavigationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent newIntent) {
            String action = newIntent != null ? newIntent.getAction() : null;
            if (action == null) {
                return;
            }
            
            AdLogger.Companion.d("MainActivity", "onReceive: action:" + action);
            // When the activity is not resumed, an Intent for MainActivity is started before
            // switching. It carries no data, so if it reaches this instance through onNewIntent,
            // deepLinkUri becomes null and nothing is dispatched.
            if (getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
                MainActivity mainActivity = MainActivity.this;
                mainActivity.startActivity(new Intent(mainActivity, MainActivity.class));
            }

            // Actions without a case pass through the switch silently. Three pairs lead to the
            // same route: wifi_action_lottery_wheel with m_action_lottery, m_action_phrase with
            // wifi_action_phrase, and wifi_action_lottery_card with m_action_scratch.
            switch (action) {
                case "wifi_action_wifi":
                    // Two switches run back to back, first to 100 and then to 101.
                    tabsManagerOf(MainActivity.this).switchTab(100);
                    tabsManagerOf(MainActivity.this).switchTab(101);
                    break;
                case "wifi_action_money":
                    tabsManagerOf(MainActivity.this).switchTab(200);
                    break;
                case "wifi_action_clean":
                    tabsManagerOf(MainActivity.this).switchTab(300);
                    break;
                case "wifi_action_news":
                    tabsManagerOf(MainActivity.this).switchTab(4);
                    break;
                case "wifi_action_video":
                    tabsManagerOf(MainActivity.this).switchTab(3);
                    break;
                case "wifi_action_lottery_wheel":
                    ARouter.getInstance().build("/lottery/main")
                            .navigation();
                    break;
                case "wifi_action_lottery_card":
                    ARouter.getInstance().build("/scratchers/pages/main")
                            .navigation();
                    break;
                case "m_action_phrase":
                    ARouter.getInstance().build("/phrase/main")
                            .navigation();
                    break;
                case "m_action_lottery":
                    ARouter.getInstance().build("/lottery/main")
                            .navigation();
                    break;
                case "wifi_action_lottery_h5":
                    Object navigation = ARouter.getInstance().build("/h5/play")
                            .navigation();
                    H5Play play = navigation instanceof H5Play ? (H5Play)navigation : null;
                    if (play != null) {
                        play.start(MainActivity.this);
                    }
                    break;
                case "m_action_scratch":
                    ARouter.getInstance().build("/scratchers/pages/main")
                            .navigation();
                    break;
                case "wifi_action_phrase":
                    ARouter.getInstance().build("/phrase/main")
                            .navigation();
                    break;
            }
        }
    }

    /**
     * Static accessor used by the inner receiver; its first use forces creation of the lazy
     * TabsManager.
     */
    public static final TabsManager tabsManagerOf(MainActivity activity) {
        return activity.getTabsManager();
    }
}
