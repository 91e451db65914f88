/*
 * Computes a reward, reports it to a listener and shows a dialog for it, as either a gold award or
 * a gift-bag award. grantAward and grantGoldAward first pass the range from createWeightedRanges
 * to setAwardRange, then fix awardType, then call showAwardDialog, which reads awardType to choose
 * the dialog. grantAward calls onAward before the dialog is shown, and onAwardSelected follows
 * when the dialog helper invokes its callback. Builder hands out a manager with its listener
 * already set.
 */
package app.ui.award;

import androidx.fragment.app.FragmentActivity;

import app.core.award.AwardCallback;
import app.core.award.BaseAwardManager;
import app.core.award.rate.AwardRateProvider;
import app.core.dialog.AwardType;
import app.core.dialog.WrongTipsDialog;
import common.game.module.base.dialog.DialogHelper;
import common.game.module.base.dialog.GameGoldAwardDialog;

import com.lib.common.ui.dialog.BaseBindingDialog;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

import util.random.WeightedRandom;

/**
 * 金币奖励管理
 * 管理金币/礼包 的发放、随机分布规则和弹窗交互
 */
public final class GoldAwardManager extends BaseAwardManager {

    public AwardListener listener;
    public DialogHelper awardDialogHelper;
    
    public AwardType awardType = AwardType.GOLD;

    public float getRandomRate() {
        return AwardRateProvider.Companion.getInstance().getRate();
    }

    /**
     * A count of zero or below yields 0f without reading the provider: count 3 returns the
     * provider's rate, while count 0 or -1 returns 0.
     */
    public final float getRateForCount(int count) {
        return count > 0 ? getRandomRate() : 0f;
    }

    public AwardType getAwardType() {
        return this.awardType;
    }

    public final void setUseGold(boolean useGold) {
        this.awardType = useGold ? AwardType.GOLD : AwardType.GIFTBAG;
    }

    public final AwardListener getListener() {
        return listener;
    }

    public final void setListener(AwardListener listener) {
        this.listener = listener;
    }

    /**
     * Three ranges carry weights 80, 20 and 25, which sum to 125, and the one pick() returns goes
     * to setAwardRange. The set is rebuilt on every call, so changed weights or bounds apply from
     * the next grant.
     */
    public final WeightedRandom.Item<IntRange> createWeightedRanges() {
        WeightedRandom<IntRange> weights = new WeightedRandom<>();
        weights.add(new WeightedRandom.Item<>(new IntRange(20, 50)), 80);
        weights.add(new WeightedRandom.Item<>(new IntRange(30, 70)), 20);
        weights.add(new WeightedRandom.Item<>(new IntRange(150, 200)), 25);
        return weights.pick();
    }

    public final void showAwardDialog(float awardValue, FragmentActivity activity) {
        // The weak reference is dereferenced at once while activity is still held, so act equals
        // activity and the early return happens only when null is passed.
        FragmentActivity act = new WeakReference<FragmentActivity>(activity).get();
        
        if (act == null) {
            return;
        }
        
        // Built from the first activity seen and reused on later calls, even when a different
        // activity is passed.
        if (awardDialogHelper == null) {
            awardDialogHelper = new DialogHelper(act);
        }
        
        switch (getAwardType()) {
            case GOLD:
                if (awardDialogHelper != null) {
                    BaseBindingDialog goldDialog = GameGoldAwardDialog.Companion.newInstance(awardValue);
                    awardDialogHelper.show(goldDialog, act.getSupportFragmentManager(), "GameGoldAwardDialog", new Function1<Integer, Unit>() {
                        @Override
                        public Unit invoke(Integer value) {
                            // The Integer the dialog passes back is unboxed and otherwise ignored;
                            // the listener receives the awardValue captured from the enclosing
                            // call.
                            value.intValue();
                            AwardListener currentListener = getListener();
                            if (currentListener != null) {
                                currentListener.onAwardSelected(awardValue);
                            }
                            return Unit.INSTANCE;
                        }
                    });
                }
                break;
            case GIFTBAG:
                if (awardDialogHelper != null) {
                    BaseBindingDialog tipsDialog = WrongTipsDialog.Companion.newInstance();
                    awardDialogHelper.show(tipsDialog, act.getSupportFragmentManager(), "WrongTipsDialog", new Function1<Integer, Unit>() {
                        @Override
                        public Unit invoke(Integer value) {
                            value.intValue();
                            AwardListener currentListener = getListener();
                            if (currentListener != null) {
                                currentListener.onAwardSelected(awardValue);
                            }
                            return Unit.INSTANCE;
                        }
                    });
                }
                break;
        }
    }

    public final void grantAward(FragmentActivity activity, boolean useGold, int coinAmount) {
        setAwardRange(createWeightedRanges());
        
        // With useGold false the reward is 0 and the type becomes GIFTBAG. With useGold true,
        // coinAmount 5 gives the provider's rate and coinAmount 0 gives 0.
        float goldReward = useGold ? getRateForCount(coinAmount) : 0.0F;
        
        // Must run before showAwardDialog, whose dialog choice reads awardType.
        setUseGold(useGold);
        
        AwardCallback callback = listener;
        if (callback != null) {
            callback.onAward(goldReward, coinAmount, getAwardType());
        }
        
        showAwardDialog(goldReward, activity);
    }

    /**
     * 发放金币 (简化版)
     */
    public final void grantGoldAward(FragmentActivity activity) {
        setAwardRange(createWeightedRanges());
        
        // Unlike grantAward, this skips the count check and onAward, so the listener hears only
        // onAwardSelected.
        float goldReward = getRandomRate();
        setUseGold(true);
        showAwardDialog(goldReward, activity);
    }

    public interface AwardListener extends AwardCallback {
        void onAwardSelected(float amount);
    }

    public static final class Builder {
        
        /**
         * build() returns this same object on every call, so withListener after build still
         * changes the manager already handed out.
         */
        public final GoldAwardManager manager = new GoldAwardManager();

        public final GoldAwardManager build() {
            return manager;
        }

        public final Builder withListener(AwardListener awardListener) {
            this.manager.setListener(awardListener);
            return this;
        }
    }
}
