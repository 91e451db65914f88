/*
 * Maps layout resource ids to hand-written binding constructors for the data binding library. The
 * static block fills two maps through add: one from layout id to a constructor that takes the
 * component and the root view, one from the root's tag string to the layout id. getLayoutId tells
 * which layout a tagged root came from, and getDataBinder builds the binding for a layout id. A
 * layout with no entry gets 0 from the first and null from the second. Both maps are filled once
 * when the class loads and are only read afterwards.
 */
package com.vellafen.wifispeed;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.core.main.photo.databinding.PhotoDialogLoadingResultBinding;
import app.databinding.ItemSearchKeysBinding;
import app.databinding.LayoutSearchResultBinding;
import app.databinding.LayoutSearchingBinding;
import app.lock.main.screen.res.databinding.LscLayoutBatChaKlContainerBinding;
import com.app.open.databinding.OpenDialogAdBinding;
import com.core.app.databinding.MainBinding;
import com.core.app.databinding.SplashBinding;
import com.news.screen.ui.feed.databinding.LockscreenBinding;
import com.sample.main.app.ui.databinding.NewsFragmentScenesAnimBinding;
import com.mc.cpyr.module_magic_camera.databinding.MagicDialogTipsBinding;
import com.mc.cpyr.module_magic_camera.databinding.MagicFragmentMainBinding;
import com.mc.cpyr.module_magic_camera.databinding.MagicFragmentResultBinding;
import com.mc.cpyr.module_photo.databinding.ActivityGalleryBinding;
import com.mc.cpyr.molule_change_background.databinding.ChangeBgEditBinding;
import com.tool.calendar.databinding.FragmentCalendarBinding;
import common.game.module.base.databinding.GameDialogAwardBinding;
import common.game.module.lottery.databinding.LotteryFragmentDialBinding;
import core.app.main.changebg.databinding.ChangeBgFragmentGalleryBinding;
import lib.common.module.core.databinding.LibcommonDialogAwardBinding;
import lib.common.module.core.databinding.LibcommonDialogMoneyTaskBinding;

import app.mobile.module.wifi.databinding.WifiDialogCommonBinding;
import app.mobile.module.wifi.databinding.WifiDialogConnectingBinding;
import app.mobile.module.wifi.databinding.WifiDialogInputPasswordBinding;
import app.mobile.module.wifi.databinding.WifiDialogMenuBinding;
import app.mobile.module.wifi.databinding.WifiViewFloatGoldBinding;
import app.mobile.module.wifi.databinding.WifiViewFloatLotteryBinding;
import app.mobile.module.wifi.databinding.WifiViewFloatLotteryWheelBinding;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * Layout -> hand-written binding class. A layout's root carries the tag "layout/NAME_0", as the
 * data binding compiler writes it.
 */
public class AppDataBinderMapper extends DataBinderMapper {
    /**
     * Layout id to a constructor reference of its binding class; each constructor takes the
     * DataBindingComponent and the layout's root view and looks its views up there.
     */
    private static final Map<Integer, BiFunction<DataBindingComponent, View, ViewDataBinding>> BINDINGS = new HashMap<>();
    /**
     * Root tag to layout id, with keys built by add: the name "activity_main" becomes the key
     * "layout/activity_main_0".
     */
    private static final Map<String, Integer> LAYOUTS = new HashMap<>();

    static {
        // Each add registers one layout in both maps; a second add with the same id or name
        // replaces the earlier entry, since HashMap.put overwrites.
        add(R.layout.activity_splash, "activity_splash", SplashBinding::new);
        add(R.layout.activity_main, "activity_main", MainBinding::new);
        // ads
        add(R.layout.open_dialog_ad, "open_dialog_ad", OpenDialogAdBinding::new);
        add(R.layout.game_dialog_award, "game_dialog_award", GameDialogAwardBinding::new);

        // stats, wifi
        add(R.layout.wifi_view_float_gold, "wifi_view_float_gold", WifiViewFloatGoldBinding::new);
        add(R.layout.wifi_view_float_lottery, "wifi_view_float_lottery", WifiViewFloatLotteryBinding::new);
        add(R.layout.wifi_view_float_lottery_wheel, "wifi_view_float_lottery_wheel", WifiViewFloatLotteryWheelBinding::new);
        add(R.layout.wifi_dialog_common, "wifi_dialog_common", WifiDialogCommonBinding::new);
        add(R.layout.wifi_dialog_menu, "wifi_dialog_menu", WifiDialogMenuBinding::new);
        add(R.layout.wifi_dialog_input_password, "wifi_dialog_input_password", WifiDialogInputPasswordBinding::new);
        add(R.layout.wifi_dialog_connecting, "wifi_dialog_connecting", WifiDialogConnectingBinding::new);

        // search
        add(R.layout.layout_searching, "layout_searching", LayoutSearchingBinding::new);
        add(R.layout.layout_search_result, "layout_search_result", LayoutSearchResultBinding::new);
        add(R.layout.item_search_keys, "item_search_keys", ItemSearchKeysBinding::new);

        // lock screen, news
        add(R.layout.lsc_layout_bat_cha_kl_container, "lsc_layout_bat_cha_kl_container", LscLayoutBatChaKlContainerBinding::new);
        add(R.layout.lockscreen, "lockscreen", LockscreenBinding::new);
        add(R.layout.news_fragment_scenes_anim, "news_fragment_scenes_anim", NewsFragmentScenesAnimBinding::new);

        // magic camera, photo
        add(R.layout.magic_fragment_main, "magic_fragment_main", MagicFragmentMainBinding::new);
        add(R.layout.magic_fragment_result, "magic_fragment_result", MagicFragmentResultBinding::new);
        add(R.layout.magic_dialog_tips, "magic_dialog_tips", MagicDialogTipsBinding::new);
        add(R.layout.photo_dialog_loading_result, "photo_dialog_loading_result", PhotoDialogLoadingResultBinding::new);
        // Here the layout name and the binding class name differ; the key comes from the name
        // argument, which must match the layout file, not the class.
        add(R.layout.photo_activity_gallery, "photo_activity_gallery", ActivityGalleryBinding::new);

        // change background
        add(R.layout.change_bg_activity_edit, "change_bg_activity_edit", ChangeBgEditBinding::new);
        add(R.layout.change_bg_fragment_gallery, "change_bg_fragment_gallery", ChangeBgFragmentGalleryBinding::new);

        // vest dialogs
        add(R.layout.libcommon_dialog_award, "libcommon_dialog_award", LibcommonDialogAwardBinding::new);
        add(R.layout.libcommon_dialog_money_task, "libcommon_dialog_money_task", LibcommonDialogMoneyTaskBinding::new);

        // wallpaper
        add(R.layout.wallpaper_fragment_main, "wallpaper_fragment_main", lib.shared.core.wallpaper.databinding.WallpaperFragmentMainBinding::new);
        // These bindings are written with full package names; the main page's class lies in a
        // different package from the detail and dialog classes.
        add(R.layout.wallpaper_fragment_detail, "wallpaper_fragment_detail", com.mc.cpyr.module_wallpaper.databinding.WallpaperFragmentDetailBinding::new);
        add(R.layout.wallpaper_dialog, "wallpaper_dialog", com.mc.cpyr.module_wallpaper.databinding.WallpaperDialogBinding::new);

        // lottery
        add(R.layout.lottery_fragment_dial, "lottery_fragment_dial", LotteryFragmentDialBinding::new);

        // calendar
        add(R.layout.fragment_calendar, "fragment_calendar", FragmentCalendarBinding::new);
    }

    /**
     * The tag key is "layout/" + name + "_0", so name must be the layout's file name exactly, or
     * getLayoutId will not find the layout.
     */
    private static void add(int layoutId, String name, BiFunction<DataBindingComponent, View, ViewDataBinding> binding) {
        BINDINGS.put(layoutId, binding);
        LAYOUTS.put("layout/" + name + "_0", layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layout id gives null rather than an exception; a known one calls the
        // constructor on the given root.
        BiFunction<DataBindingComponent, View, ViewDataBinding> binding = BINDINGS.get(layoutId);
        return binding == null ? null : binding.apply(component, view);
    }

    /**
     * Layouts bound from several root views get no binding here: this override always returns
     * null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * An unknown tag gives 0, which the data binding library treats as a view that is not a
     * binding layout.
     */
    @Override
    public int getLayoutId(String tag) {
        Integer layoutId = LAYOUTS.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    /**
     * No BR ids are named here; every id maps to null.
     */
    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
