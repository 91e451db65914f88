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

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import lib.ads.sdk.core.api.event.status.AdStatus;
import lib.base.android.event.constant.keys.EventKeys;
import lib.common.module.core.R;
import lib.common.module.core.ad.AdHelper;
import lib.common.module.core.databinding.LibcommonDialogAwardBinding;
import lib.common.module.core.dialog.BaseBindingDialog;
import lib.common.module.core.dialog.mapping.WhenMappings;
import lib.common.module.core.money.repository.MoneyRepository;
import lib.common.module.core.stats.StatsReporter;
import lib.common.module.core.util.ButtonTextHelper;
import lib.common.module.core.util.EntrySource;
import lib.common.module.core.util.GuideHelper;
import lib.common.module.core.util.SourceHolder;
import lib.common.module.core.util.SpanHelper;
import lib.common.module.core.util.TipHelper;
import lib.platform.core.report.EventReporter;

import q.c.a.b;

@Route(path = "/libcommon/cornucopia/fm/award")
public final class AwardDialog extends BaseBindingDialog<LibcommonDialogAwardBinding> {
   public float awardMoney;
   public int awardStyle;
   public HashMap viewCache;
   public final Lazy stateModel;
   public int multiplier;

   public AwardDialog() {
      this.multiplier = 1;
      this.awardStyle = 1;
      this.stateModel = LazyKt.lazy(AwardDialogStateFactory.instance);
   }

   public final void updateAwardButton(boolean received, String money) {
      if (received) {
         TextView buttonText = ((LibcommonDialogAwardBinding)this.getBinding()).awardBtnTv;
         Intrinsics.e(buttonText, "binding.awardBtnTv");
         buttonText.setText((CharSequence)"\u7ee7\u7eed\u8d5a\u66f4\u591a\u73b0\u91d1");
         ((LibcommonDialogAwardBinding)this.getBinding()).awardBtnTv.setCompoundDrawables(null, null, null, null);
      } else {
         TextView buttonText = ((LibcommonDialogAwardBinding)this.getBinding()).awardBtnTv;
         Intrinsics.e(buttonText, "binding.awardBtnTv");
         buttonText.setText((CharSequence)ButtonTextHelper.INSTANCE.build(""));
      }

   }

   public final void updateMyMoney(String money) {
      TextView moneyView = ((LibcommonDialogAwardBinding)this.getBinding()).awardMyselfMoney;
      Intrinsics.e(moneyView, "binding.awardMyselfMoney");
      StringBuilder builder = new StringBuilder();
      builder.append(money);
      builder.append("");
      moneyView.setText((CharSequence)builder.toString());
   }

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
      Intrinsics.e(titleView, "binding.awardTitle");
      boolean visible = true;
      byte visibleValue = 0;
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
         visibility = 8;
      }

      titleView.setVisibility(visibility);
      TextView titleText = ((LibcommonDialogAwardBinding)this.getBinding()).awardTitle;
      Intrinsics.e(titleText, "binding.awardTitle");
      StringBuilder titleBuilder = new StringBuilder();
      titleBuilder.append("\u606d\u559c\u83b7\u5f97\u5956\u52b1");
      titleBuilder.append(this.awardMoney);
      titleBuilder.append("");
      titleText.setText((CharSequence)titleBuilder.toString());
      String prefixed;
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
      Intrinsics.e(subTitleView, "binding.awardSubTitle");
      subTitleView.setText(SpanHelper.INSTANCE.highlight(subTitle, shownMoney, 39, Color.parseColor(""), false));
   }

   public final GuideHelper getStateModel() {
      return (GuideHelper)this.stateModel.getValue();
   }

   @Override
   public void B0(Bundle savedInstanceState) {
      super.B0(savedInstanceState);
      Bundle arguments = this.C();
      if (arguments != null) {
         this.awardMoney = arguments.getFloat("award_money", this.awardMoney);
         this.awardStyle = arguments.getInt("award_style", 1);
      }

      if (1 == this.awardStyle) {
         StatsReporter.INSTANCE.onAwardDialogShow();
      } else {
         SourceHolder.Companion.withSource(AwardDialogSourceHandler.instance);
      }

      MoneyRepository.Companion moneyCompanion = MoneyRepository.Companion;
      this.multiplier = moneyCompanion.getInstance().getMultiple();
      View root = ((LibcommonDialogAwardBinding)this.getBinding()).awardDialogRoot;
      Intrinsics.e(root, "binding.awardDialogRoot");
      root.addOnLayoutChangeListener(new OnLayoutChangeListener() {
         @Override
         public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            Intrinsics.g(view, "view");
            view.removeOnLayoutChangeListener(this);
            ImageView button = ((LibcommonDialogAwardBinding)AwardDialog.this.getBinding()).awardBtnIv;
            Intrinsics.e(button, "binding.awardBtnIv");
            int halfWidth = button.getWidth() / 2;
            FragmentActivity activity = AwardDialog.this.J1();
            Intrinsics.e(activity, "requireActivity()");
            int offsetX = halfWidth - b.b(activity, 40);
            activity = AwardDialog.this.J1();
            Intrinsics.e(activity, "requireActivity()");
            int offsetY = b.b(activity, 10);
            GuideHelper guideHelper = AwardDialog.this.getStateModel();
            ConstraintLayout rootLayout = ((LibcommonDialogAwardBinding)AwardDialog.this.getBinding()).awardDialogRoot;
            Intrinsics.e(rootLayout, "binding.awardDialogRoot");
            AppCompatImageView buttonImage = ((LibcommonDialogAwardBinding)AwardDialog.this.getBinding()).awardBtnIv;
            Intrinsics.e(buttonImage, "binding.awardBtnIv");
            GuideHelper.show$default(guideHelper, rootLayout, buttonImage, offsetX, offsetY, 0.0F, 16, null);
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
                  Intrinsics.f(source, "source");
                  if (1 == AwardDialog.this.awardStyle) {
                     StatsReporter.INSTANCE.onAwardDialogClose();
                  } else {
                     switch (WhenMappings.closeSourceMapping[source.ordinal()]) {
                     case 1:
                        EventReporter.Companion.report(EventKeys.awardCloseEvent());
                        break;
                     case 2:
                        StatsReporter.INSTANCE.onAwardCloseSecondSource();
                        break;
                     case 3:
                        StatsReporter.INSTANCE.onAwardCloseThirdSource();
                        break;
                     case 4:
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
            SourceHolder.Companion.withSource(new CloseSourceCallback());
            AwardDialog.this.setResultCode(-3);
            AwardDialog.this.p2();
         }
      });
      boolean doubled;
      if (this.awardStyle == 2) {
         doubled = true;
      } else {
         doubled = false;
      }

      this.updateAwardButton(doubled, moneyCompanion.getInstance().formatMoney(this.awardMoney * (float)2));
      this.updateTitles(false);
      this.updateMyMoney(moneyCompanion.getInstance().getBalanceText());
      ((LibcommonDialogAwardBinding)this.getBinding()).awardBtnIv.setOnClickListener(new OnClickListener() {
         @Override
         public final void onClick(View clicked) {
            if (2 == AwardDialog.this.awardStyle) {
               SourceHolder.Companion.withSource(AwardDialogFallbackHandler.instance);
               AwardDialog.this.setResultCode(-3);
               AwardDialog.this.p2();
            } else {
               StatsReporter.INSTANCE.onAwardDoubleClick();
               AdHelper adHelper = AdHelper.INSTANCE;
               FragmentManager fragmentManager = AwardDialog.this.D();
               Intrinsics.e(fragmentManager, "childFragmentManager");
               // Doubles the award once the reward video has been shown
               final class DoubleAdCallback extends Lambda implements Function1 {
                  public DoubleAdCallback() {
                     super(1);
                  }

                  public final void handleAdStatus(AdStatus adStatus) {
                     Intrinsics.f(adStatus, "adStatus");
                     switch (WhenMappings.adStatusMapping[adStatus.ordinal()]) {
                     case 1: {
                        AwardDialog.this.awardStyle = 2;
                        AwardDialog.this.updateAwardButton(true, "");
                        float award = AwardDialog.this.awardMoney * (float)AwardDialog.this.multiplier;
                        AwardDialog.this.updateTitles(true);
                        MoneyRepository.Companion repository = MoneyRepository.Companion;
                        AwardDialog.this.updateMyMoney(repository.getInstance().getBalanceText());
                        repository.getInstance().addMoney(award);
                        break;
                     }
                     case 2: {
                        TipHelper tipHelper = TipHelper.INSTANCE;
                        String message = AwardDialog.this.f0(R.string.get_award_err);
                        Intrinsics.e(message, "getString(R.string.get_award_err)");
                        TipHelper.show$default(tipHelper, message, ((LibcommonDialogAwardBinding)AwardDialog.this.getBinding()).awardBtnIv, false, 4, null);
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
               adHelper.showRewardVideo("double_mfzs", fragmentManager, new DoubleAdCallback());
            }

         }
      });
      AdHelper adHelper = AdHelper.INSTANCE;
      FrameLayout adContainer = ((LibcommonDialogAwardBinding)this.getBinding()).awardAd;
      Intrinsics.e(adContainer, "binding.awardAd");
      AdHelper.loadNative$default(adHelper, "load_msg", adContainer, this, null, AwardDialogAdStatusCallback.instance, 8, null);
   }

   @Override
   public void clearFindViewByIdCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   @Override
   public void O0() {
      ((LibcommonDialogAwardBinding)this.getBinding()).awardClose.E();
      super.O0();
      this.clearFindViewByIdCache();
   }

   @Override
   public LibcommonDialogAwardBinding createBinding(LayoutInflater inflater, ViewGroup container) {
      Intrinsics.f(inflater, "inflater");
      LibcommonDialogAwardBinding binding = LibcommonDialogAwardBinding.inflate(inflater, container, false);
      Intrinsics.e(binding, "LibcommonDialogAwardBind\u2026flater, container, false)");
      return binding;
   }
}
