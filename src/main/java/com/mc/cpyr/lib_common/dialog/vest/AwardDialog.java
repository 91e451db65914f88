/*
 * Shows a cash award dialog whose amount can be multiplied by watching a reward video. Arguments
 * give the base amount and a style: style 2 means the award is already multiplied, so the main
 * button reports and closes; any other style makes the button play a video. Style 1 also shows a
 * title and reports through its own StatsReporter events, while other styles report per entry
 * source via SourceHolder. onActivityCreated reads the arguments, fetches the multiplier, wires
 * both buttons and draws the texts through updateAwardButton, updateTitles and updateMyMoney. A
 * successful video switches the style to 2, credits the money and redraws those same views.
 */
package com.mc.cpyr.lib_common.dialog.vest;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLayoutChangeListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.base.ads.core.model.info.AdStatus;
import com.home.core.stats.report.StatsReporter;
import com.lib.common.ui.dialog.BaseBindingDialog;

import java.util.HashMap;

import app.analytics.EventReporter;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import lib.base.android.event.constant.keys.EventKeys;
import lib.common.module.core.R;
import lib.common.module.core.ad.AdHelper;
import lib.common.module.core.databinding.LibcommonDialogAwardBinding;
import lib.common.module.core.money.repository.MoneyRepository;
import lib.common.module.core.util.ButtonTextHelper;
import lib.common.module.core.util.EntrySource;
import lib.common.module.core.util.GuideHelper;
import lib.common.module.core.util.SourceHolder;
import lib.common.module.core.util.SpanHelper;
import lib.common.module.core.util.TipHelper;

import org.common.dimen.DensityUtil;

@Route(path = "/libcommon/cornucopia/fm/award")
public final class AwardDialog extends BaseBindingDialog<LibcommonDialogAwardBinding> {
   /**
    * Base award amount from the "award_money" argument; it stays 0 on a new instance when the key
    * is absent.
    */
   public float awardMoney;
   /**
    * 1 shows the title and reports its own show and close events; any other value reports per
    * entry source, and 2 also marks the award as already multiplied.
    */
   public int awardStyle;
   public HashMap viewCache;
   /**
    * Lazy holder for the GuideHelper built by AwardDialogStateFactory, created on the first
    * getStateModel call from the layout listener.
    */
   public final Lazy stateModel;
   /**
    * Starts at 1 so amounts stay unscaled until onActivityCreated reads the repository's multiple.
    */
   public int multiplier;

   public AwardDialog() {
      this.multiplier = 1;
      this.awardStyle = 1;
      this.stateModel = LazyKt.lazy(AwardDialogStateFactory.instance);
   }

   /**
    * received true sets a fixed text and removes every compound drawable around it; false shows
    * the text built by ButtonTextHelper.
    */
   public final void updateAwardButton(boolean received, String money) {
      if (received) {
         TextView buttonText = ((LibcommonDialogAwardBinding)this.getBinding()).awardBtnTv;
         Intrinsics.checkNotNullExpressionValue(buttonText, "binding.awardBtnTv");
         buttonText.setText((CharSequence)"\u7ee7\u7eed\u8d5a\u66f4\u591a\u73b0\u91d1");
         ((LibcommonDialogAwardBinding)this.getBinding()).awardBtnTv.setCompoundDrawables(null, null, null, null);
      } else {
         TextView buttonText = ((LibcommonDialogAwardBinding)this.getBinding()).awardBtnTv;
         Intrinsics.checkNotNullExpressionValue(buttonText, "binding.awardBtnTv");
         buttonText.setText((CharSequence)ButtonTextHelper.INSTANCE.build(""));
      }

   }

   public final void updateMyMoney(String money) {
      TextView moneyView = ((LibcommonDialogAwardBinding)this.getBinding()).awardMyselfMoney;
      Intrinsics.checkNotNullExpressionValue(moneyView, "binding.awardMyselfMoney");
      StringBuilder builder = new StringBuilder();
      builder.append(money);
      builder.append("");
      moneyView.setText((CharSequence)builder.toString());
   }

   /**
    * With awardMoney 0.5 and multiplier 3, style 1 shows formatMoney(1.5) whether or not doubled
    * is set; another style shows formatMoney(0.5) until doubled is true, then formatMoney(1.5).
    */
   public final void updateTitles(boolean doubled) {
      String baseMoney;
      if (1 == this.awardStyle) {
         baseMoney = MoneyRepository.Companion.getInstance().formatMoney(this.awardMoney * (float)this.multiplier);
      } else {
         baseMoney = MoneyRepository.Companion.getInstance().formatMoney(this.awardMoney);
      }

      String shownMoney;
      if (doubled) {
         shownMoney = MoneyRepository.Companion.getInstance().formatMoney(this.awardMoney * (float)this.multiplier);
      } else {
         shownMoney = baseMoney;
      }

      View titleView = ((LibcommonDialogAwardBinding)this.getBinding()).awardTitle;
      Intrinsics.checkNotNullExpressionValue(titleView, "binding.awardTitle");
      // The title is visible only for style 1 and is GONE otherwise, so it takes no space in the
      // layout.
      boolean visible = true;
      byte visibleValue = View.VISIBLE;
      byte singleStyle;
      if (1 == this.awardStyle) {
         singleStyle = 1;
      } else {
         singleStyle = 0;
      }

      if (singleStyle == 0) {
         visible = false;
      }

      byte visibility;
      if (visible) {
         visibility = visibleValue;
      } else {
         visibility = View.GONE;
      }

      titleView.setVisibility(visibility);
      TextView titleText = ((LibcommonDialogAwardBinding)this.getBinding()).awardTitle;
      Intrinsics.checkNotNullExpressionValue(titleText, "binding.awardTitle");
      // The title joins a fixed prefix with the raw awardMoney float, not with the formatted or
      // multiplied amount.
      StringBuilder titleBuilder = new StringBuilder();
      titleBuilder.append("\u606d\u559c\u83b7\u5f97\u5956\u52b1");
      titleBuilder.append(this.awardMoney);
      titleBuilder.append("");
      titleText.setText((CharSequence)titleBuilder.toString());
      String prefixed;
      // Style 1 puts only the amount before the unit character, next to its visible title; other
      // styles carry the title's prefix in the subtitle itself, since their title is gone.
      if (1 == this.awardStyle) {
         StringBuilder singleBuilder = new StringBuilder();
         singleBuilder.append("");
         singleBuilder.append(shownMoney);
         prefixed = singleBuilder.toString();
      } else {
         StringBuilder otherBuilder = new StringBuilder();
         otherBuilder.append("\u606d\u559c\u83b7\u5f97\u5956\u52b1");
         otherBuilder.append(shownMoney);
         prefixed = otherBuilder.toString();
      }

      StringBuilder subTitleBuilder = new StringBuilder();
      subTitleBuilder.append(prefixed);
      subTitleBuilder.append('\u5143');
      String subTitle = subTitleBuilder.toString();
      TextView subTitleView = ((LibcommonDialogAwardBinding)this.getBinding()).awardSubTitle;
      Intrinsics.checkNotNullExpressionValue(subTitleView, "binding.awardSubTitle");
      // Only the shownMoney substring is highlighted, at size 39 in red; it is the same text
      // appended above, so the two must stay in step.
      subTitleView.setText(SpanHelper.INSTANCE.highlight(subTitle, shownMoney, 39, Color.RED, false));
   }

   public final GuideHelper getStateModel() {
      return (GuideHelper)this.stateModel.getValue();
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      Bundle arguments = this.getArguments();
      // Without arguments both fields keep their defaults, style 1 and amount 0.
      if (arguments != null) {
         this.awardMoney = arguments.getFloat("award_money", this.awardMoney);
         this.awardStyle = arguments.getInt("award_style", 1);
      }

      // Style 1 reports its own show event; other styles go through SourceHolder, which hands the
      // entry source to AwardDialogSourceHandler for a per-source event.
      if (1 == this.awardStyle) {
         StatsReporter.INSTANCE.onAwardDialogShow();
      } else {
         SourceHolder.Companion.withSource(AwardDialogSourceHandler.instance);
      }

      MoneyRepository.Companion moneyCompanion = MoneyRepository.Companion;
      // Read before updateTitles and the click handlers, which all multiply awardMoney by it.
      this.multiplier = moneyCompanion.getInstance().getMultiple();
      View root = ((LibcommonDialogAwardBinding)this.getBinding()).awardDialogRoot;
      Intrinsics.checkNotNullExpressionValue(root, "binding.awardDialogRoot");
      // The guide needs the button's measured width, which is only known after layout, so it is
      // positioned in the first layout pass.
      root.addOnLayoutChangeListener(new OnLayoutChangeListener() {
         @Override
         public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            Intrinsics.checkNotNullParameter(view, "view");
            // Removing the listener first means later relayouts do not show the guide again.
            view.removeOnLayoutChangeListener(this);
            ImageView button = ((LibcommonDialogAwardBinding)AwardDialog.this.getBinding()).awardBtnIv;
            Intrinsics.checkNotNullExpressionValue(button, "binding.awardBtnIv");
            int halfWidth = button.getWidth() / 2;
            FragmentActivity activity = AwardDialog.this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            // Half the button width minus dp(40): for a 300 px button where dp(40) is 120 px,
            // offsetX is 150 - 120 = 30.
            int offsetX = halfWidth - DensityUtil.dp(activity, 40);
            activity = AwardDialog.this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            int offsetY = DensityUtil.dp(activity, 10);
            GuideHelper guideHelper = AwardDialog.this.getStateModel();
            ConstraintLayout rootLayout = ((LibcommonDialogAwardBinding)AwardDialog.this.getBinding()).awardDialogRoot;
            Intrinsics.checkNotNullExpressionValue(rootLayout, "binding.awardDialogRoot");
            AppCompatImageView buttonImage = ((LibcommonDialogAwardBinding)AwardDialog.this.getBinding()).awardBtnIv;
            Intrinsics.checkNotNullExpressionValue(buttonImage, "binding.awardBtnIv");
            guideHelper.show(rootLayout, buttonImage, offsetX, offsetY);
         }
      });
      ((LibcommonDialogAwardBinding)this.getBinding()).awardClose.setOnClickListener(new OnClickListener() {
         @Override
         public final void onClick(View clicked) {
            // Reports the close for the style and source the dialog was opened with
            final class CloseSourceCallback extends Lambda implements Function1 {
               public CloseSourceCallback() {
                  super(1);
               }

               public final void handleSource(EntrySource source) {
                  Intrinsics.checkNotNullParameter(source, "source");
                  if (1 == AwardDialog.this.awardStyle) {
                     StatsReporter.INSTANCE.onAwardDialogClose();
                  } else {
                     switch (source) {
                     case HOME:
                        EventReporter.instance.onEvent(EventKeys.awardCloseEvent());
                        break;
                     case TASK:
                        StatsReporter.INSTANCE.onAwardCloseSecondSource();
                        break;
                     case MAKE_MONEY:
                        StatsReporter.INSTANCE.onAwardCloseThirdSource();
                        break;
                     case LOTTERY:
                        StatsReporter.INSTANCE.onAwardCloseFourthSource();
                        break;
                     default:
                        break;
                     }
                  }
               }

               @Override
               public Object invoke(Object value) {
                  this.handleSource((EntrySource)value);
                  return Unit.INSTANCE;
               }
            }
            // The close event depends on the entry source SourceHolder supplies, so it is chosen
            // inside a callback rather than here.
            SourceHolder.Companion.withSource(new CloseSourceCallback());
            // -3 is also the code the style 2 button sets, so callers get the same result from
            // closing and from that button.
            AwardDialog.this.setResultCode(-3);
            // dismissAllowingStateLoss lets the dialog close even after the activity has saved its
            // state.
            AwardDialog.this.dismissAllowingStateLoss();
         }
      });
      boolean doubled;
      // Style 2 arrives already multiplied, so its button starts in the received state.
      if (this.awardStyle == 2) {
         doubled = true;
      } else {
         doubled = false;
      }

      this.updateAwardButton(doubled, moneyCompanion.getInstance().formatMoney(this.awardMoney * (float)2));
      // The titles start unmultiplied; the video callback redraws them with true.
      this.updateTitles(false);
      this.updateMyMoney(moneyCompanion.getInstance().getBalanceText());
      ((LibcommonDialogAwardBinding)this.getBinding()).awardBtnIv.setOnClickListener(new OnClickListener() {
         @Override
         public final void onClick(View clicked) {
            // After a successful video the style is 2, so the next tap reports and closes instead
            // of offering the video again.
            if (2 == AwardDialog.this.awardStyle) {
               SourceHolder.Companion.withSource(AwardDialogFallbackHandler.instance);
               AwardDialog.this.setResultCode(-3);
               AwardDialog.this.dismissAllowingStateLoss();
            } else {
               // The tap is reported before the video is requested, so it counts even when the
               // video then fails.
               StatsReporter.INSTANCE.onAwardDoubleClick();
               AdHelper adHelper = AdHelper.INSTANCE;
               FragmentManager fragmentManager = AwardDialog.this.getChildFragmentManager();
               Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
               // Doubles the award once the reward video has been shown
               final class DoubleAdCallback extends Lambda implements Function1 {
                  public DoubleAdCallback() {
                     super(1);
                  }

                  public final void handleAdStatus(AdStatus adStatus) {
                     Intrinsics.checkNotNullParameter(adStatus, "adStatus");
                     switch (adStatus) {
                     case SHOW_SUCCESS: {
                        // Switching the style first makes the next tap take the closing branch
                        // instead of starting another video.
                        AwardDialog.this.awardStyle = 2;
                        AwardDialog.this.updateAwardButton(true, "");
                        // The credited amount is awardMoney times the multiplier, e.g. 0.5 × 3 =
                        // 1.5, matching what updateTitles(true) shows.
                        float award = AwardDialog.this.awardMoney * (float)AwardDialog.this.multiplier;
                        AwardDialog.this.updateTitles(true);
                        MoneyRepository.Companion repository = MoneyRepository.Companion;
                        repository.getInstance().addMoney(award);
                        // The balance is read again after addMoney so the shown total includes the
                        // credit.
                        AwardDialog.this.updateMyMoney(repository.getInstance().getBalanceText());
                        break;
                     }
                     case ERROR: {
                        TipHelper tipHelper = TipHelper.INSTANCE;
                        String message = AwardDialog.this.getString(R.string.get_award_err);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.get_award_err)");
                        // On ERROR the tip anchors to the video button and the dialog stays open;
                        // other statuses are ignored.
                        tipHelper.show(message, ((LibcommonDialogAwardBinding)AwardDialog.this.getBinding()).awardBtnIv);
                        break;
                     }
                     default:
                        break;
                     }
                  }

                  @Override
                  public Object invoke(Object value) {
                     this.handleAdStatus((AdStatus)value);
                     return Unit.INSTANCE;
                  }
               }
               // Uses the same placement key as MoneyTaskDialog's video button, with the child
               // fragment manager hosting the video.
               adHelper.showRewardVideo("double_mfzs", fragmentManager, new DoubleAdCallback());
            }

         }
      });
      AdHelper adHelper = AdHelper.INSTANCE;
      FrameLayout adContainer = ((LibcommonDialogAwardBinding)this.getBinding()).awardAd;
      Intrinsics.checkNotNullExpressionValue(adContainer, "binding.awardAd");
      // The native ad fills the awardAd container with the dialog as its owner; its status
      // callback ignores the result.
      adHelper.loadNative("load_msg", adContainer, this, AwardDialogAdStatusCallback.instance);
   }

   @Override
   public void clearFindViewByIdCache() {
      // The cache is cleared only when one exists.
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   @Override
   public void onDestroyView() {
      ((LibcommonDialogAwardBinding)this.getBinding()).awardClose.cancelAnimation();
      super.onDestroyView();
      this.clearFindViewByIdCache();
   }

   @Override
   public LibcommonDialogAwardBinding createBinding(LayoutInflater inflater, ViewGroup container) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Inflated with attachToRoot false; the binding is handed back to the base dialog rather
      // than added to container here.
      LibcommonDialogAwardBinding binding = LibcommonDialogAwardBinding.inflate(inflater, container, false);
      Intrinsics.checkNotNullExpressionValue(binding, "LibcommonDialogAwardBind\u2026flater, container, false)");
      return binding;
   }
}
