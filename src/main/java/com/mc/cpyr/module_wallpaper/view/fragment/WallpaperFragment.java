/*
 * Wallpaper screen with a loading indicator, a network error panel with a refresh button, and a
 * tab strip bound to a ViewPager2 that holds one TabFragment per title. Titles come from the
 * activity-scoped WallpaperViewModel, and every title list it publishes rebuilds the fragment
 * list, adapter and tab mediator through setupTabs. On each resume the fragment observes the load
 * state again to show or hide the loading views. It then calls updateNetworkView, which hides the
 * tabs and empties the fragment list while offline and rebuilds them from the last titles once
 * connected. The refresh button asks the view model to retry.
 */
package com.mc.cpyr.module_wallpaper.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayoutMediator;

import com.support.ui.click.ViewClickBinder;
import com.lib.core.common.app.context.AppContext;
import common.game.module.base.net.state.NetworkState;
import com.mc.cpyr.base.mvvm.BaseFragment;
import com.mc.cpyr.base.mvvm.BaseViewModel;
import com.mc.cpyr.base.mvvm.ErrorState;
import com.mc.cpyr.base.mvvm.LoadState;
import com.mc.cpyr.base.mvvm.LoadingState;
import com.mc.cpyr.base.mvvm.SuccessState;
import lib.shared.core.common.event.TabEvent;
import com.mc.cpyr.common.log.DebugLogger;
import app.stats.StatsTracker;
import lib.shared.core.wallpaper.databinding.WallpaperFragmentMainBinding;
import com.mc.cpyr.module_magic_camera.view.fragment.TabFragment;
import lib.shared.core.wallpaper.viewmodel.WallpaperViewModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@Route(path = "/wallpaper/main")
public final class WallpaperFragment extends BaseFragment<WallpaperFragmentMainBinding> {

  public HashMap viewCache;

  @Override
  public void clearViewCache() {
    HashMap cache = this.viewCache;
    // The map may never have been created, so a null cache is skipped.
    if (cache != null) {
      cache.clear();
    }

  }

  public final Lazy viewModelLazy = LazyKt.lazy(new Function0<WallpaperViewModel>() {
    @Override
    public final WallpaperViewModel invoke() {
      // Scoped to the hosting activity, so the same instance outlives this view and is shared with
      // other fragments of that activity. The first access must come after attach, because
      // requireActivity throws before that. NewInstanceFactory builds the model with its
      // no-argument constructor.
      ViewModel viewModel = (new ViewModelProvider(WallpaperFragment.this.requireActivity(),
          new ViewModelProvider.NewInstanceFactory())).get(WallpaperViewModel.class);
      Intrinsics.checkNotNullExpressionValue(viewModel,
          "ViewModelProvider(\n     \u2026perViewModel::class.java)");
      return (WallpaperViewModel) viewModel;
    }
  });

  /**
   * One list per fragment instance. The adapter reads this same list, so clearing or refilling it
   * changes what later pages are built from.
   */
  public final Lazy tabFragmentsLazy = LazyKt.lazy(TabListFactory.instance);

  /**
   * Returns true only when the fragment is added and NetworkState reports a connection. In every
   * other case, including a fragment that is not added, it shows the error panel and returns
   * false.
   */
  public final boolean updateNetworkView() {
    boolean flag = false;
    if (this.isAdded()) {
      Context context = this.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      if (NetworkState.isConnected()) {
        flag = true;
      }

      if (flag) {
        LinearLayout netLayout = this.getBinding().llNetError;
        Intrinsics.checkNotNullExpressionValue(netLayout, "binding.llNetError");
        // 8 is View.GONE and 0 is View.VISIBLE, here and in the other setVisibility calls.
        netLayout.setVisibility(8);
        HorizontalScrollView tabs = this.getBinding().wallpaperTab;
        Intrinsics.checkNotNullExpressionValue(tabs, "binding.wallpaperTab");
        tabs.setVisibility(0);
        ViewPager2 viewPager2 = this.getBinding().wallpaperViewPager;
        Intrinsics.checkNotNullExpressionValue(viewPager2, "binding.wallpaperViewPager");
        viewPager2.setVisibility(0);
        // Tabs emptied while offline are built again from the loaded titles.
        List<String> titles = this.getViewModel().getTabTextList().getValue();
        // Tabs are rebuilt only when the list is empty, so reconnecting with tabs already in place
        // keeps the current pages. getValue is null until the view model publishes a first list,
        // and then nothing is built.
        if (this.getTabFragments().isEmpty() && titles != null) {
          this.setupTabs(titles);
        }
        return true;
      }
    }

    // Offline, the spinner is hidden so it does not sit over the error panel.
    this.hideLoading();
    LinearLayout netLayout = this.getBinding().llNetError;
    Intrinsics.checkNotNullExpressionValue(netLayout, "binding.llNetError");
    netLayout.setVisibility(0);
    HorizontalScrollView tabs = this.getBinding().wallpaperTab;
    Intrinsics.checkNotNullExpressionValue(tabs, "binding.wallpaperTab");
    tabs.setVisibility(8);
    ViewPager2 viewPager2 = this.getBinding().wallpaperViewPager;
    Intrinsics.checkNotNullExpressionValue(viewPager2, "binding.wallpaperViewPager");
    viewPager2.setVisibility(8);
    // Emptying the list is what lets the next connected check call setupTabs again.
    this.getTabFragments().clear();
    // Uses the application context, so the toast does not depend on this fragment's context.
    Toast toast = Toast.makeText(AppContext.Companion.get(), "请检查网络", Toast.LENGTH_SHORT);
    toast.show();
    Intrinsics.checkNotNullExpressionValue(toast,
        "Toast\n        .makeText(\u2026         show()\n        }");
    return false;
  }

  public final List<TabFragment> getTabFragments() {
    return (List) this.tabFragmentsLazy.getValue();
  }

  public final WallpaperViewModel getViewModel() {
    return (WallpaperViewModel) this.viewModelLazy.getValue();
  }

  @Override
  public BaseViewModel provideViewModel() {
    return (BaseViewModel) this.getViewModel();
  }

  @Override
  public void showErrorDialog(String errMsg) {
    Intrinsics.checkNotNullParameter(errMsg, "errMsg");
  }


  public final void setupTabs(final List<String> tabs) {
    // Clears the list first so a new title list replaces the old pages instead of adding to them.
    // For example, titles ["A","B","C"] give three fragments at positions 0 to 2, an item count of
    // 3, and tab 1 labelled "B".
    this.getTabFragments().clear();
    Iterator<String> iterator = tabs.iterator();

    while (iterator.hasNext()) {
      String tab = iterator.next();
      TabFragment fragment = TabFragment.Companion
          .newInstance("WALLPAPER_TAB_FRAGMENT", tab);
      this.getTabFragments().add(fragment);
    }

    // createFragment returns the stored fragment at the position. The item count comes from the
    // titles argument, which matches the list because the list was just built from it.
    FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
      @Override
      public Fragment createFragment(int position) {
        return (Fragment) WallpaperFragment.this.getTabFragments().get(position);
      }

      @Override
      public int getItemCount() {
        return tabs.size();
      }
    };
    ViewPager2 viewPager2 = this.getBinding().wallpaperViewPager;
    Intrinsics.checkNotNullExpressionValue(viewPager2, "binding.wallpaperViewPager");
    // Keeps one page on each side of the current one alive.
    viewPager2.setOffscreenPageLimit(1);
    viewPager2 = this.getBinding().wallpaperViewPager;
    Intrinsics.checkNotNullExpressionValue(viewPager2, "binding.wallpaperViewPager");
    // The pager neither saves nor restores its pages; they always come from the current title
    // list.
    viewPager2.setSaveEnabled(false);
    viewPager2 = this.getBinding().wallpaperViewPager;
    Intrinsics.checkNotNullExpressionValue(viewPager2, "binding.wallpaperViewPager");
    // The adapter must be set before the mediator attaches, because TabLayoutMediator requires an
    // adapter at attach. The mediator uses autoRefresh true and smoothScroll false, so a tab tap
    // jumps straight to its page.
    viewPager2.setAdapter(adapter);
    // The listeners of the previous titles go with them, so each selection is logged once.
    this.getBinding().wallpaperTab.clearOnTabSelectedListeners();
    (new TabLayoutMediator(this.getBinding().wallpaperTab,
        this.getBinding().wallpaperViewPager, true, false, new TabConfigurator(tabs))).attach();
    // Old listeners are cleared before attach, so the page-switching listener that attach adds
    // stays. This logger is added after it.
    this.getBinding().wallpaperTab.addOnTabSelectedListener(new TabSelectionLogger());
  }

  public final void observeData() {
    // Called from onCreateView, so each new view registers its own observers, and they are removed
    // when that view is destroyed.
    this.getViewModel().getTabEvents().observe(this.getViewLifecycleOwner(),
        new Observer<TabEvent>() {
          @Override
          public final void onChanged(TabEvent it) {
            WallpaperViewModel viewModel = WallpaperFragment.this.getViewModel();
            Intrinsics.checkNotNullExpressionValue(it, "it");
            // Tab events are passed straight back to the view model.
            viewModel.onTabEvent(it);
          }
        });
    this.getViewModel().getTabTextList()
        .observe(this.getViewLifecycleOwner(), new Observer<List<String>>() {
          @Override
          public void onChanged(final List<String> tabTextList) {
            DebugLogger.Companion.logger().log("WallpaperFragment vm.tabTextList.observe");
            Intrinsics.checkNotNullExpressionValue(tabTextList, "it");
            WallpaperFragment.this.setupTabs(tabTextList);
          }
        });
  }

  /**
   * The progress bar and its tip are always hidden or shown together.
   */
  public final void hideLoading() {
    ProgressBar loading = this.getBinding().wallpaperLoading;
    Intrinsics.checkNotNullExpressionValue(loading, "binding.wallpaperLoading");
    loading.setVisibility(8);
    TextView loadingTip = this.getBinding().wallpaperLoadingTip;
    Intrinsics.checkNotNullExpressionValue(loadingTip, "binding.wallpaperLoadingTip");
    loadingTip.setVisibility(8);
  }

  public final void showLoading() {
    ProgressBar loading = this.getBinding().wallpaperLoading;
    Intrinsics.checkNotNullExpressionValue(loading, "binding.wallpaperLoading");
    loading.setVisibility(0);
    TextView loadingTip = this.getBinding().wallpaperLoadingTip;
    Intrinsics.checkNotNullExpressionValue(loadingTip, "binding.wallpaperLoadingTip");
    loadingTip.setVisibility(0);
  }

  @Override
  public WallpaperFragmentMainBinding inflateBinding(LayoutInflater inflater,
      ViewGroup container) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // attachToParent is false; the fragment framework adds the returned view to the container.
    WallpaperFragmentMainBinding binding = WallpaperFragmentMainBinding
        .inflate(inflater, container, false);
    Intrinsics.checkNotNullExpressionValue(binding,
        "WallpaperFragmentMainBin\u2026flater, container, false)");
    return binding;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Registered against the fragment lifecycle on every resume, in place of the previous resume's.
    this.getViewModel().getLoadState().removeObservers(this);
    this.getViewModel().getLoadState()
        .observe(this, new Observer<LoadState>() {
          @Override
          public final void onChanged(LoadState it) {
            // Loading shows the spinner and tip, while success and error both hide them. Any other
            // state leaves them as they are.
            if (it instanceof LoadingState) {
              DebugLogger.Companion.logger().log("LoadState wallpaper");
              WallpaperFragment.this.showLoading();
            } else if (it instanceof SuccessState) {
              DebugLogger.Companion.logger().log("SuccessState wallpaper");
              WallpaperFragment.this.hideLoading();
            } else if (it instanceof ErrorState) {
              DebugLogger.Companion.logger().log("ErrorState wallpaper");
              WallpaperFragment.this.hideLoading();
            }

          }
        });
    // Checked on every resume, after the observer is in place, so coming back online rebuilds the
    // tabs.
    this.updateNetworkView();
    DebugLogger.Companion.logger().log("wallpaper resume");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    View view = super.onCreateView(inflater, container, savedInstanceState);
    DebugLogger.Companion.logger().log("WallpaperFragment onCreateView");
    // Observers are registered once the view exists, so they can bind to the view lifecycle.
    this.observeData();
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Runs after the base class has torn down the view.
    this.clearViewCache();
  }

  @Override
  public void initLayout() {
    // Records a page show each time this runs.
    StatsTracker.instance.logWallpaperFlowPageShow();
    AppCompatButton refreshButton = this.getBinding().layoutNetError.btnRefreshNetwork;
    Intrinsics.checkNotNullExpressionValue(refreshButton, "binding.layoutNetError.btnRefreshNetwork");
    // The click only asks the view model to retry; the panel's visibility is changed by
    // updateNetworkView.
    ViewClickBinder.bind(refreshButton,
        new Function1<View, Unit>() {
          public final void onRefreshClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            WallpaperFragment.this.getViewModel().retry();
          }

          @Override
          public Unit invoke(View view) {
            this.onRefreshClick(view);
            return Unit.INSTANCE;
          }
        });
  }

}
