/*
 * Runs a prize-wheel screen. A tap on the pointer asks the activity-scoped LotteryViewModel for a
 * weighted result, and the dial image spins to that result's sector. When the spin ends an award
 * dialog opens, except that every fifth spin first plays a reward video and awards only when it
 * closes. After a dialog closes, a coin icon flies to the toolbar and the toolbar balance animates
 * from the last shown amount to the repository's money. Spin count, dial angle, last result and
 * shown balance are fields shared by the LiveData observers and dialog callbacks; with auto
 * lottery on, the end of each award flow clicks the pointer again.
 */
package com.mc.cpyr.module_lottery.mvvm;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.base.ads.core.model.info.AdStatus;
import com.base.mvvm.ui.fragment.BaseVmFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jakewharton.rxbinding4.view.RxView;
import com.mc.cpyr.module_lottery.mvvm.view.activity.LotteryActivity;
import com.mc.cpyr.module_lottery.mvvm.view.widgets.ResidueDegreeView;

import app.core.util.ContextHelper;
import app.vi.sdk.core.common.log.VLog;
import common.game.module.base.dialog.DialogHelper;
import common.game.module.base.dialog.GameGiftBagAwardDialog;
import common.game.module.base.dialog.GameGoldAwardDialog;
import common.game.module.base.dialog.GameRedPacketAwardDialog;
import common.game.module.base.dialog.GameRedPacketAwardSucDialog;
import common.game.module.base.net.state.NetworkState;
import common.game.module.base.router.page.CornucopiaRouter;
import common.game.module.base.stat.event.StatEvent;
import common.game.module.base.util.CoinSoundPlayer;
import common.game.module.base.util.FlyAnimUtil;
import common.game.module.base.util.PageReporter;
import common.game.module.base.util.PageType;
import common.game.module.base.util.anim.AnimHelper;
import common.game.module.base.util.anim.AnimHelperBuilder;
import common.game.module.base.util.anim.AnimState;
import common.game.module.base.util.anim.AnimType;
import common.game.module.base.widget.toolbar.CornucopiaToolbar;
import common.game.module.base.widget.toolbar.CornucopiaToolbarView;
import common.game.module.lottery.R;
import common.game.module.lottery.databinding.LotteryFragmentDialBinding;
import common.game.module.lottery.mvvm.model.LotteryInfo;
import common.game.module.lottery.mvvm.view.adapter.AwardAdapter;
import common.game.module.lottery.mvvm.viewmodel.LotteryViewModel;
import lib.common.module.core.ad.AdHelper;
import lib.common.module.core.anim.ViewAnimKt;
import lib.common.module.core.money.repository.MoneyRepository;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;
import util.random.WeightedRandom;

@Route(path = "/lottery/dial")
public final class LotteryFragment extends BaseVmFragment<LotteryFragmentDialBinding, LotteryViewModel> {

    /**
     * Awards shown in the grid. Each LotteryInfo or awards emission replaces this list, and it is
     * indexed by adapter position when a small red packet is tapped.
     */
    public List<LotteryInfo.Award> awardList = new ArrayList<>();

    /**
     * setupAwardList rebuilds this on every LotteryInfo emission. It stays null until the first
     * emission, so the awards observer redraws nothing before then.
     */
    public AwardAdapter adapter;

    /**
     * Spins the dial, and its start and end states drive the spin counter and award dispatch.
     * onDestroyView sets it to null, after which animateRotation does nothing.
     */
    public AnimHelper rotationAnimator;

    /**
     * Animates the toolbar balance between two amounts. It is null after onDestroyView, so
     * animateMoney then skips the animation but still records the target amount.
     */
    public AnimHelper valueAnimator;

    /**
     * Angle in degrees, below 360, where the dial stopped after the last spin. Each new spin
     * starts from it, so the dial does not snap back to zero before turning.
     */
    public float currentAngle;

    /**
     * Latest weighted result from the view model, kept so the rotation-end handler can read it.
     * Its weight serves as the award kind (15, 25 or 60).
     */
    public WeightedRandom.Item<IntRange> lotteryResult;

    /**
     * Balance last sent to the toolbar animation; the next animation starts from it. It begins at
     * 0, so the first animation counts up from zero.
     */
    public float pendingMoney;

    /**
     * Spins started since the last reward video. It rises on each spin start and is reset to 0
     * when a spin ends with it at 5.
     */
    public int rotationCount;

    /**
     * Toolbar created in initView. While it is null, initData skips wiring its click listeners and
     * the breathing animation.
     */
    public CornucopiaToolbar cornucopiaView;

    public HashMap viewByIdCache;

    /**
     * Built on first use, so the DialogHelper for this fragment is only created when the first
     * dialog is shown.
     */
    public final Lazy dialogHelperLazy;

    /**
     * Resolved against the host activity, so fragments of that activity using the same provider
     * share one LotteryViewModel. The first access needs the fragment attached, because
     * requireActivity throws otherwise.
     */
    public final Lazy viewModelLazy;

    public LotteryFragment() {
        final class DialogHelperFactory extends Lambda<DialogHelper> implements Function0<DialogHelper> {
            public DialogHelperFactory() {
                super(0);
            }

            @Override
            public final DialogHelper invoke() {
                return new DialogHelper(LotteryFragment.this);
            }
        }
        dialogHelperLazy = LazyKt.lazy(new DialogHelperFactory());
        final class ViewModelFactory extends Lambda<LotteryViewModel> implements Function0<LotteryViewModel> {
            public ViewModelFactory() {
                super(0);
            }

            @Override
            public final LotteryViewModel invoke() {
                // NewInstanceFactory creates the view model with its no-argument constructor the
                // first time this activity asks for it; later calls return the stored instance.
                return new ViewModelProvider(LotteryFragment.this.requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(LotteryViewModel.class);
            }
        }
        viewModelLazy = LazyKt.lazy(new ViewModelFactory());
    }

    /**
     * Creates a new logger tagged with the class's simple name on every call.
     */
    private final VLog.Scoped getLogger() {
        return VLog.scoped(LotteryFragment.class.getSimpleName());
    }

    /**
     * Forwards to dispatchAward, replacing redPacketType with 5 when mask has the 4 bit set. Every
     * call in this class passes mask 4, so 4 & 4 = 4 is non-zero and the packet type is 5.
     */
    public static void dispatchAwardWithDefaults(LotteryFragment fragment, Integer type, float money, int redPacketType, int mask, Object marker) {
        fragment.dispatchAward(type, money, (mask & 4) != 0 ? 5 : redPacketType);
    }

    /**
     * Hands the base class the same lazily resolved instance the fragment uses, so both sides work
     * with one view model.
     */
    @Override
    public LotteryViewModel createViewModel() {
        return getViewModel();
    }

    /**
     * Starts data loading, then builds the two animators, wires the toolbar, and registers
     * observers on the view model and the money repository. It also subscribes the throttled
     * pointer-click stream that starts each spin.
     */
    @Override
    public void initData() {
        super.initData();

        // Whether loadData emits at once or later, the observers registered below still get the
        // latest value, because LiveData delivers it to new active observers.
        getViewModel().loadData();

        loadAd();

        final class RotationObserverFactory extends Lambda implements Function1 {
            public RotationObserverFactory() {
                super(1);
            }

            public final void accept(LiveData<AnimState> stateData) {
                // Observed with the fragment itself as owner, not the view lifecycle owner, so
                // this observer lasts as long as the fragment.
                stateData.observe(LotteryFragment.this, new Observer<AnimState>() {
                    @Override
                    public final void onChanged(AnimState state) {
                        // Counting on start rather than end means a spin is already counted when
                        // its end state arrives; the fifth spin's end therefore sees 5.
                        if (state.isStart()) {
                            LotteryFragment.this.getLogger().e("rotationAnimator start");
                            LotteryFragment.this.rotationCount = LotteryFragment.this.rotationCount + 1;
                        } else if (state.isEnd()) {
                            LotteryFragment.this.getLogger().e("rotationAnimator end");
                            // Every fifth spin shows a reward video before the award
                            if (LotteryFragment.this.rotationCount == 5) {
                                // Reset before the ad is requested, so the next cycle counts from
                                // zero even when the ad fails.
                                LotteryFragment.this.rotationCount = 0;
                                final class RewardAdCallback extends Lambda implements Function1 {
                                    public RewardAdCallback() {
                                        super(1);
                                    }

                                    public final void accept(AdStatus status) {
                                        // Only CLOSE hands out the award. ERROR shows a toast and
                                        // awards nothing, and SHOW_SUCCESS only reports the
                                        // impression.
                                        switch (status) {
                                            case SHOW_SUCCESS:
                                                PageReporter.INSTANCE.onRewardAdShown();
                                                break;
                                            case CLOSE:
                                                {
                                                    // The award kind is the stored result's weight, and
                                                    // the amount is the repository's current reward when
                                                    // the ad closes.
                                                    WeightedRandom.Item result = LotteryFragment.this.lotteryResult;
                                                    if (result != null) {
                                                        LotteryFragment.dispatchAwardWithDefaults(LotteryFragment.this, result.getWeight(),
                                                                MoneyRepository.Companion.getInstance().getReward(),
                                                                0, 4, null);
                                                    }
                                                    break;
                                                }
                                            case ERROR:
                                                {
                                                    String message = LotteryFragment.this.getString(R.string.get_award_err);
                                                    ContextHelper.showToast(message);
                                                    break;
                                                }
                                            default:
                                                break;
                                        }
                                    }

                                    @Override
                                    public Object invoke(Object o1) {
                                        accept((AdStatus) o1);
                                        return Unit.INSTANCE;
                                    }
                                }
                                LotteryFragment.this.showRewardAd(new RewardAdCallback());
                            } else {
                                // Spins one to four of each cycle dispatch the award at once; if
                                // no result has been stored, nothing is shown.
                                WeightedRandom.Item result = LotteryFragment.this.lotteryResult;
                                if (result != null) {
                                    LotteryFragment.dispatchAwardWithDefaults(LotteryFragment.this, result.getWeight(),
                                            MoneyRepository.Companion.getInstance().getReward(), 0, 4, null);
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public Object invoke(Object o1) {
                accept((LiveData) o1);
                return Unit.INSTANCE;
            }
        }
        // The observer factory receives a LiveData of AnimState for this animator and subscribes
        // to it.
        rotationAnimator = new AnimHelperBuilder().build(this, AnimType.ROTATION, new RotationObserverFactory());

        final class ValueObserver extends Lambda implements Function1 {
            public ValueObserver() {
                super(1);
            }

            public final void accept(LiveData<AnimState> stateData) {
                stateData.observe(LotteryFragment.this, new Observer<AnimState>() {
                    @Override
                    public final void onChanged(AnimState state) {
                        // Only update frames change the text; start and end states are ignored
                        // here.
                        if (state.isUpdate()) {
                            CornucopiaToolbar toolbar = LotteryFragment.this.cornucopiaView;
                            if (toolbar != null) {
                                CornucopiaToolbarView toolbarView = toolbar.getView();
                                if (toolbarView != null) {
                                    StringBuilder builder = new StringBuilder();
                                    String value = state.getValue();
                                    // A null frame value shows as "0", and a fixed suffix
                                    // character is appended to the amount.
                                    toolbarView.setMoney(builder.append(value == null ? "0" : value).append('\u5143').toString());
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public Object invoke(Object o1) {
                accept((LiveData) o1);
                return Unit.INSTANCE;
            }
        }
        valueAnimator = new AnimHelperBuilder().build(this, AnimType.VALUE, new ValueObserver());

        CornucopiaToolbar toolbar = cornucopiaView;
        if (toolbar != null) {
            CornucopiaToolbarView toolbarView = toolbar.getView();
            if (toolbarView != null) {
                // Inside LotteryActivity this opens the main screen and finishes the activity;
                // under any other host it opens the cornucopia page through its router.
                toolbarView.setGo2CornucopiaClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        StatEvent.clickGoCornucopia();
                        if (LotteryFragment.this.requireActivity() instanceof LotteryActivity) {
                            LotteryFragment.this.navigateToMain();
                        } else {
                            CornucopiaRouter.open();
                        }
                    }
                });
            }
        }

        CornucopiaToolbar withdrawToolbar = cornucopiaView;
        if (withdrawToolbar != null) {
            CornucopiaToolbarView withdrawToolbarView = withdrawToolbar.getView();
            if (withdrawToolbarView != null) {
                withdrawToolbarView.setWithdrawClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // The route may resolve to anything or to null, and only a DialogFragment
                        // result is used. It receives the current money and a fill amount of 100,
                        // then is shown on the parent fragment manager.
                        Object navigation = ARouter.getInstance().build("/cornucopia/fmt/withdraw").navigation();
                        if (navigation != null && (navigation instanceof DialogFragment)) {
                            Bundle bundle = new Bundle();
                            MoneyRepository repository = MoneyRepository.Companion.getInstance();
                            bundle.putFloat("key_cur_money", repository.getMoney());
                            bundle.putFloat("key_fill_money", 100.0f);
                            ((DialogFragment) navigation).setArguments(bundle);
                            ((DialogFragment) navigation).show(LotteryFragment.this.getParentFragmentManager(), "CornucopiaWithdrawCashDialog");
                        }
                    }
                });
            }
        }

        CornucopiaToolbar breathToolbar = cornucopiaView;
        if (breathToolbar != null) {
            CornucopiaToolbarView breathToolbarView = breathToolbar.getView();
            // The breathing animation is applied only when the toolbar view really is a View.
            if (breathToolbarView != null && (breathToolbarView instanceof View)) {
                View breathView = (View) breathToolbarView;
                LifecycleOwner owner = getViewLifecycleOwner();
                ViewAnimKt.breathe(breathView, owner);
            }
        }

        // Each LotteryInfo emission refreshes the remaining spin count and the auto switch, then
        // builds a new adapter from its award list.
        getViewModel().getLotteryInfo().observe(getViewLifecycleOwner(), new Observer<LotteryInfo>() {
            @Override
            public final void onChanged(LotteryInfo info) {
                LotteryFragment.this.getMBinding().lotteryInc.lotteryDegreeView.setAutoNum(info.getAutoNum());
                LotteryFragment.this.getMBinding().lotteryInc.lotteryDegreeView.setAutoLottery(info.isAutoLottery());
                LotteryFragment.this.awardList = info.getAwards();
                LotteryFragment.this.setupAwardList(info.getAwards());
            }
        });

        // Later changes to the remaining count update the counter without rebuilding the grid.
        getViewModel().getAutoNum().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public final void onChanged(Integer spinsLeft) {
                ResidueDegreeView residueDegreeView = LotteryFragment.this.getMBinding().lotteryInc.lotteryDegreeView;
                residueDegreeView.setAutoNum(spinsLeft.intValue());
            }
        });

        // Swaps the list reference and notifies the existing adapter. Before the first LotteryInfo
        // the adapter is null, so nothing is redrawn.
        getViewModel().getAwards().observe(getViewLifecycleOwner(), new Observer<List<LotteryInfo.Award>>() {
            @Override
            public final void onChanged(List<LotteryInfo.Award> list) {
                LotteryFragment lotteryFragment = LotteryFragment.this;
                lotteryFragment.awardList = list;
                RecyclerView.Adapter awardAdapter = LotteryFragment.this.adapter;
                if (awardAdapter != null) {
                    awardAdapter.notifyDataSetChanged();
                }
            }
        });

        // Links startLottery to the spin: the result is stored for the rotation-end handler, and
        // its weight chooses the angle where the dial stops.
        getViewModel().getLotteryResult().observe(getViewLifecycleOwner(), new Observer<WeightedRandom.Item<IntRange>>() {
            @Override
            public final void onChanged(WeightedRandom.Item<IntRange> result) {
                LotteryFragment.this.getLogger().e("random weight " + result.getWeight());
                LotteryFragment.this.lotteryResult = result;
                int weight = result.getWeight();
                AppCompatImageView dialView = LotteryFragment.this.getMBinding().lotteryInc.lotteryDialIv;
                LotteryFragment.this.startRotationTo(weight, dialView);
            }
        });

        // Writes the toggled flag into the current LotteryInfo when one is loaded, then saves.
        // saveLotteryInfo runs even when no info is loaded.
        getMBinding().lotteryInc.lotteryDegreeView.setSwitchListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                LotteryInfo info = LotteryFragment.this.getViewModel().getLotteryInfo().getValue();
                if (info != null) {
                    info.setAutoLottery(isChecked);
                }
                LotteryFragment.this.getViewModel().saveLotteryInfo();
            }
        });

        AppCompatImageView pointerView = getMBinding().lotteryInc.lotteryPointerIv;
        // throttleFirst passes the first click and drops any others within one second. This also
        // covers the automatic performClick calls from the award flow, because they go through the
        // same click listener.
        Observable<Unit> pointerClicks = RxView.clicks(pointerView).throttleFirst(1L, TimeUnit.SECONDS);
        final class PointerClickHandler extends Lambda implements Function1 {
            public PointerClickHandler() {
                super(1);
            }

            public final void accept(Unit unit) {
                // Without a network connection, the spin is refused with a toast before any state
                // changes.
                if (!LotteryFragment.this.isNetworkConnected()) {
                    String message = LotteryFragment.this.getString(R.string.network_cnn_err);
                    ContextHelper.showToast(message);
                    return;
                }
                View pointerAnim = LotteryFragment.this.getMBinding().lotteryInc.lotteryPointerAnim;
                // The pointer hint is hidden on the first accepted tap and is never shown again
                // here.
                if (pointerAnim.getVisibility() == View.VISIBLE) {
                    pointerAnim.setVisibility(View.GONE);
                }
                LotteryFragment.this.getViewModel().startLottery();
            }

            @Override
            public Object invoke(Object o1) {
                accept((Unit) o1);
                return Unit.INSTANCE;
            }
        }
        pointerClicks.subscribe(new PointerClickHandler()::accept);

        // Every change to the repository's money replays the balance animation and coin sound,
        // starting from the last shown amount.
        MoneyRepository.Companion.getInstance().getMoneyData().observe(getViewLifecycleOwner(), new Observer<Float>() {
            @Override
            public final void onChanged(Float money) {
                LotteryFragment.this.showAwardResult();
            }
        });
    }

    /**
     * Nulling both animators turns later animateRotation and animateMoney calls into no-ops for
     * animation. The shared coin sound player is also released, and the view cache is cleared.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        valueAnimator = null;
        rotationAnimator = null;
        CoinSoundPlayer.INSTANCE.release();
        clearViewByIdCache();
    }

    /**
     * Opens the main route and finishes the host activity.
     */
    public final void navigateToMain() {
        ARouter.getInstance().build("/app/main").navigation();
        requireActivity().finish();
    }

    public void clearViewByIdCache() {
        HashMap hashMap = viewByIdCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.lottery_fragment_dial;
    }

    /**
     * Reports the page view, binds the view model into the layout, and attaches a new toolbar
     * inside lotteryToolbar. initData's toolbar wiring depends on the toolbar created here.
     */
    @Override
    public void initView() {
        StatEvent.showLottery();
        PageReporter.INSTANCE.onPageShow(PageType.LOTTERY);
        getMBinding().setViewModel(getViewModel());
        CornucopiaToolbar toolbar = new CornucopiaToolbar();
        cornucopiaView = toolbar;
        if (toolbar != null) {
            Context context = requireContext();
            FrameLayout toolbarLayout = getMBinding().lotteryToolbar;
            toolbar.attach(context, toolbarLayout);
        }
    }

    /**
     * Maps the award kind to a stop angle equal to four full turns plus the sector angle. For
     * example, gift bag 25 ends at 4 × 360 + 180 = 1620, so the next spin starts at 180; red
     * packet 15 stops at 315 and gold 60 at 270. Any other kind starts no spin, so no rotation end
     * fires and no award is dispatched.
     */
    public final void startRotationTo(int type, View dialView) {
        if (type != 15) {
            if (type != 25) {
                if (type == 60) {
                    VLog.Scoped logger = getLogger();
                    logger.e("type is gold");
                    animateRotation(dialView, this.currentAngle, 1710.0f);
                    this.currentAngle = 270.0f;
                    return;
                }
                return;
            }
            VLog.Scoped logger = getLogger();
            logger.e("type is gift bag");
            animateRotation(dialView, this.currentAngle, 1620.0f);
            this.currentAngle = 180.0f;
            return;
        }
        VLog.Scoped logger = getLogger();
        logger.e("type is red packet");
        animateRotation(dialView, this.currentAngle, 1755.0f);
        this.currentAngle = 315.0f;
    }

    /**
     * Runs the rotation from the first value to the last over 2000 ms. It does nothing once
     * onDestroyView has cleared the animator.
     */
    public final void animateRotation(View view, float... values) {
        AnimHelper animator = rotationAnimator;
        if (animator != null) {
            animator.start(view, 2000, Arrays.copyOf(values, values.length));
        }
    }

    /**
     * Chooses the dialog by kind: 60 gives gold, 15 gives a red packet of packetType, and 25 gives
     * a gift bag. A null kind or any other value shows nothing.
     */
    public final void dispatchAward(Integer awardKind, float rewardMoney, int packetType) {
        if (awardKind != null && awardKind.intValue() == 60) {
            showGoldDialog(rewardMoney);
        } else if (awardKind != null && awardKind.intValue() == 15) {
            showRedPacketDialog(packetType, rewardMoney);
        } else if (awardKind != null && awardKind.intValue() == 25) {
            showGiftBagDialog(rewardMoney);
        }
    }

    public final DialogHelper getDialogHelper() {
        return (DialogHelper) this.dialogHelperLazy.getValue();
    }

    public final LotteryViewModel getViewModel() {
        return (LotteryViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Loads a native ad into the ad container; its status updates go to NoOpConsumer.
     */
    public final void loadAd() {
        FrameLayout frameLayout = getMBinding().lotteryInc.lotteryAd;
        AdHelper.INSTANCE.loadNative("load_msg", frameLayout, this, NoOpConsumer.INSTANCE);
    }

    /**
     * Builds a new adapter on every call and lays it out as a horizontal grid with three rows.
     */
    public final void setupAwardList(List<LotteryInfo.Award> awardList) {
        adapter = new AwardAdapter(awardList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 3, RecyclerView.HORIZONTAL, false);
        RecyclerView awardListView = getMBinding().lotteryInc.lotteryListView;
        awardListView.setLayoutManager(gridLayoutManager);
        awardListView.setAdapter(adapter);
        if (adapter != null) {
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Only the small red packet button reacts. Positions 0, 1 and 2 each send
                    // their own stat event, and later positions send none.
                    if (view.getId() == R.id.lottery_small_red_packet_btn) {
                        if (position == 0) {
                            StatEvent.clickRedPacketFirst();
                        } else if (position == 1) {
                            StatEvent.clickRedPacketSecond();
                        } else if (position == 2) {
                            StatEvent.clickRedPacketThird();
                        }
                        // The packet is hidden both in the fragment's list and in the view model's
                        // LotteryInfo before saving. This keeps it hidden in the saved state
                        // whether or not the two lists are the same object.
                        LotteryFragment.this.awardList.get(position).setShow(false);
                        adapter.notifyItemChanged(position);
                        LotteryFragment lotteryFragment = LotteryFragment.this;
                        // Here the red packet type comes from the tapped award itself, whereas the
                        // spin path always passes 5.
                        lotteryFragment.showRedPacketDialog(lotteryFragment.awardList.get(position).getType(),
                                MoneyRepository.Companion.getInstance().getReward());
                        LotteryInfo info = LotteryFragment.this.getViewModel().getLotteryInfo().getValue();
                        if (info != null) {
                            List<LotteryInfo.Award> awards = info.getAwards();
                            if (awards != null) {
                                awards.get(position).setShow(false);
                            }
                        }
                        LotteryFragment.this.getViewModel().saveLotteryInfo();
                    }
                }
            });
        }
    }

    /**
     * Makes the coin icon visible and flies it from the container toward the toolbar's target
     * view, or toward null when there is no toolbar view.
     */
    public final void playAnimIcon() {
        View animIcon = getMBinding().lotteryAnimIv;
        if (animIcon.getVisibility() != View.VISIBLE) {
            animIcon.setVisibility(View.VISIBLE);
        }

        CornucopiaToolbarView toolbarView = this.cornucopiaView != null ? this.cornucopiaView.getView() : null;
        FlyAnimUtil.INSTANCE.fly(getMBinding().lotteryContainer, animIcon, toolbarView != null ? toolbarView.getTargetView() : null, 4, new FlyAnimUtil.FlyAnimListener() {
            @Override
            public void onStart(Animator animator) {
            }

            @Override
            public void onProgress(float fraction) {
            }

            @Override
            public void onEnd(Animator animator) {
                AppCompatImageView animIcon = LotteryFragment.this.getMBinding().lotteryAnimIv;
                // INVISIBLE keeps the icon's layout space for the next flight. When auto lottery
                // is on, the click that follows starts the next spin through the throttled pointer
                // stream.
                animIcon.setVisibility(View.INVISIBLE);
                if (LotteryFragment.this.isAutoLottery()) {
                    LotteryFragment.this.getMBinding().lotteryInc.lotteryPointerIv.performClick();
                }
            }
        });
    }

    /**
     * Animates the toolbar from the last shown amount to the repository's money and plays the coin
     * sound. It needs the fragment attached because it calls requireContext.
     */
    public final void showAwardResult() {
        MoneyRepository repository = MoneyRepository.Companion.getInstance();
        animateMoney(this.pendingMoney, repository.getMoney());
        CoinSoundPlayer soundPlayer = CoinSoundPlayer.INSTANCE;
        Context ctx = requireContext();
        soundPlayer.play(ctx);
    }

    public final void animateMoney(float fromMoney, float toMoney) {
        // Stored before the animator check, so the next call starts from this amount even when no
        // animation runs. For example, shown 0 and money 12.5 animates 0 to 12.5 over 1000 ms, and
        // the next run starts at 12.5.
        pendingMoney = toMoney;
        AnimHelper animator = valueAnimator;
        if (animator != null) {
            AppCompatImageView animIcon = getMBinding().lotteryAnimIv;
            animator.start(animIcon, 1000, fromMoney, toMoney);
        }
    }

    /**
     * Shows the reward video on the child fragment manager; ForwardingConsumer passes every status
     * to callback.
     */
    public final void showRewardAd(Function1<? super AdStatus, Unit> callback) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        AdHelper.INSTANCE.showRewardVideo("extra_mfzs", childFragmentManager, new ForwardingConsumer(callback));
    }

    /**
     * Whatever result the gold dialog reports, the coin icon flies and the balance animates
     * afterwards.
     */
    public final void showGoldDialog(float goldAmount) {
        DialogHelper dialogHelper = getDialogHelper();
        GameGoldAwardDialog dialog = GameGoldAwardDialog.Companion.newInstance(goldAmount);
        FragmentManager fragmentManager = getParentFragmentManager();
        dialogHelper.show(dialog, fragmentManager, "GameGoldAwardDialog", new Function1() {
            public final void accept(int i) {
                LotteryFragment.this.playAnimIcon();
                LotteryFragment.this.showAwardResult();
            }

            @Override
            public Object invoke(Object obj) {
                accept(((Number) obj).intValue());
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Whatever result the gift bag dialog reports, the coin icon flies and the balance animates
     * afterwards.
     */
    public final void showGiftBagDialog(float giftAmount) {
        DialogHelper dialogHelper = getDialogHelper();
        GameGiftBagAwardDialog dialog = GameGiftBagAwardDialog.Companion.newInstance(giftAmount);
        FragmentManager fragmentManager = getParentFragmentManager();
        dialogHelper.show(dialog, fragmentManager, "GameGiftBagAwardDialog", new Function1() {
            public final void accept(int i) {
                LotteryFragment.this.playAnimIcon();
                LotteryFragment.this.showAwardResult();
            }

            @Override
            public Object invoke(Object obj) {
                accept(((Number) obj).intValue());
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * A result of -1 opens the success dialog with money, and closing that dialog runs the fly and
     * balance animations. Any other result skips the success dialog, starts the next spin when
     * auto lottery is on, and refreshes the balance.
     */
    public final void showRedPacketDialog(int redPacketType, final float money) {
        DialogHelper dialogHelper = getDialogHelper();
        GameRedPacketAwardDialog dialog = GameRedPacketAwardDialog.Companion.newInstance(redPacketType);
        FragmentManager fragmentManager = getParentFragmentManager();
        dialogHelper.show(dialog, fragmentManager, "GameRedPacketAwardDialog", new Function1() {
            public final void accept(int i) {
                if (i == -1) {
                    DialogHelper dialogHelper = LotteryFragment.this.getDialogHelper();
                    GameRedPacketAwardSucDialog sucDialog = GameRedPacketAwardSucDialog.Companion.newInstance(money);
                    FragmentManager fragmentManager = LotteryFragment.this.getParentFragmentManager();
                    dialogHelper.show(sucDialog, fragmentManager, "GameRedPacketAwardSucDialog", new Function1() {
                        public final void accept(int i) {
                            LotteryFragment.this.playAnimIcon();
                            LotteryFragment.this.showAwardResult();
                        }

                        @Override
                        public Object invoke(Object obj) {
                            accept(((Number) obj).intValue());
                            return Unit.INSTANCE;
                        }
                    });
                } else {
                    if (LotteryFragment.this.isAutoLottery()) {
                        LotteryFragment.this.getMBinding().lotteryInc.lotteryPointerIv.performClick();
                    }
                    LotteryFragment.this.showAwardResult();
                }
            }

            @Override
            public Object invoke(Object obj) {
                accept(((Number) obj).intValue());
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * checkNotNull throws NullPointerException when no LotteryInfo has been loaded yet, so callers
     * depend on the info being present.
     */
    public final boolean isAutoLottery() {
        LotteryInfo info = getViewModel().getLotteryInfo().getValue();
        Boolean autoLottery = info != null ? Boolean.valueOf(info.isAutoLottery()) : null;
        Intrinsics.checkNotNull(autoLottery);
        return autoLottery;
    }

    /**
     * Checked before every spin; a false result stops the tap with a toast.
     */
    public final boolean isNetworkConnected() {
        return NetworkState.isConnected();
    }

}
