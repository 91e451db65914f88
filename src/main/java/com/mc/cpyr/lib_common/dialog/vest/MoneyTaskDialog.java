/*
 * Shows a cash progress dialog whose button plays a reward video. Arguments give the current
 * amount and a target; onActivityCreated reads them first, then setupViews draws the content, tip
 * and progress bar from those fields and wires both buttons. The video outcome comes back through
 * handleAdStatus: a shown video is reported, its CLOSE status dismisses with result code -2, and
 * an error shows a tip. The back button dismisses without setting a result code.
 */
package com.mc.cpyr.lib_common.dialog.vest;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.base.ads.core.model.info.AdStatus;
import com.home.core.stats.report.StatsReporter;
import com.lib.common.ui.dialog.BaseBindingDialog;
import com.lib.core.common.app.context.AppContext;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import lib.base.android.util.common.device.ScreenUtils;
import lib.common.module.core.R;
import lib.common.module.core.ad.AdHelper;
import lib.common.module.core.anim.ViewAnimKt;
import lib.common.module.core.databinding.LibcommonDialogMoneyTaskBinding;
import lib.common.module.core.util.ButtonTextHelper;
import lib.common.module.core.util.SourceHolder;
import lib.common.module.core.util.SpanHelper;
import lib.common.module.core.util.TipHelper;

import org.common.dimen.DensityUtil;

@Route(path = "/libcommon/cornucopia/fm/video/dialog")
public final class MoneyTaskDialog extends BaseBindingDialog<LibcommonDialogMoneyTaskBinding> {
   /**
    * Current amount from "key_cur_money".
    */
   public float currentMoney;
   /**
    * Target amount from "key_fill_money"; drives the remaining amount and the progress bar
    * maximum.
    */
   public float fillMoney;
   public HashMap viewCache;

   /**
    * SHOW_SUCCESS only reports, so the dialog stays open until CLOSE arrives and dismisses it with
    * -2; other statuses are ignored.
    */
   public final void handleAdStatus(AdStatus adStatus) {
      switch (adStatus) {
      case SHOW_SUCCESS:
         StatsReporter.INSTANCE.onMoneyTaskVideoShow();
         // The per-source video event is chosen by MoneyTaskSourceHandler from the source
         // SourceHolder holds.
         SourceHolder.Companion.withSource(MoneyTaskSourceHandler.instance);
         break;
      case CLOSE:
         this.setResultCode(-2);
         this.dismissAllowingStateLoss();
         break;
      case ERROR: {
         TipHelper tipHelper = TipHelper.INSTANCE;
         String message = this.getString(R.string.get_award_err);
         Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.get_award_err)");
         // The error tip anchors to the back view and leaves the dialog open for another try.
         tipHelper.show(message, ((LibcommonDialogMoneyTaskBinding)this.getBinding()).dialogMoneyTaskBack);
         break;
      }
      default:
         break;
      }

   }

   public final void setupButtonClick() {
      Button button = ((LibcommonDialogMoneyTaskBinding)this.getBinding()).dialogMoneyTaskBtn;
      Intrinsics.checkNotNullExpressionValue(button, "binding.dialogMoneyTaskBtn");
      button.setText((CharSequence)ButtonTextHelper.INSTANCE.build(""));
      ((LibcommonDialogMoneyTaskBinding)this.getBinding()).dialogMoneyTaskBtn.setOnClickListener(new OnClickListener() {
         @Override
         public final void onClick(View clicked) {
            StatsReporter.INSTANCE.onMoneyTaskButtonClick();
            AdHelper adHelper = AdHelper.INSTANCE;
            FragmentManager fragmentManager = MoneyTaskDialog.this.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
            final class AdStatusCallback extends Lambda implements Function1 {
               public AdStatusCallback() {
                  super(1);
               }

               public final void onAdStatus(AdStatus status) {
                  Intrinsics.checkNotNullParameter(status, "");
                  MoneyTaskDialog.this.handleAdStatus(status);
               }

               @Override
               public Object invoke(Object value) {
                  this.onAdStatus((AdStatus)value);
                  return Unit.INSTANCE;
               }
            }
            // Each tap starts a new request with its own callback, hosted by the child fragment
            // manager.
            adHelper.showRewardVideo("double_mfzs", fragmentManager, new AdStatusCallback());
         }
      });
   }

   public final void updateContentText(float money) {
      Locale locale = Locale.getDefault();
      // The amount is formatted with the default locale and that same text is then highlighted in
      // red at size 63, so the two must stay in step.
      String formatted = String.format(locale, "", Arrays.copyOf(new Object[]{money}, 1));
      Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(locale, format, *args)");
      TextView contentView = ((LibcommonDialogMoneyTaskBinding)this.getBinding()).dialogMoneyTaskContentTv;
      Intrinsics.checkNotNullExpressionValue(contentView, "binding.dialogMoneyTaskContentTv");
      int color = Color.RED;
      contentView.setText((CharSequence)SpanHelper.INSTANCE.highlight((new StringBuilder()).append(formatted).append("").toString(), formatted, 63, color, false));
   }

   public final void updateTipText(float current, float fill) {
      Locale locale = Locale.getDefault();
      float remaining;
      // remaining is clamped at zero: current 3.5 and fill 10 give 6.5, while current 12 and fill
      // 10 give 0 rather than -2.
      if (fill >= current) {
         remaining = fill - current;
      } else {
         remaining = 0.0F;
      }

      String remainingText = String.format(locale, "", Arrays.copyOf(new Object[]{remaining}, 1));
      Intrinsics.checkNotNullExpressionValue(remainingText, "java.lang.String.format(locale, format, *args)");
      // The target is truncated to a whole number, so 10.9 shows as 10.
      String fillText = String.valueOf((int)fill);
      String tip = (new StringBuilder()).append(remainingText).append("").append(fillText).append("").toString();
      TextView tipView = ((LibcommonDialogMoneyTaskBinding)this.getBinding()).dialogMoneyTaskTipTv;
      Intrinsics.checkNotNullExpressionValue(tipView, "binding.dialogMoneyTaskTipTv");
      SpanHelper spanHelper = SpanHelper.INSTANCE;
      String[] highlights = new String[2];
      highlights[0] = remainingText;
      highlights[1] = fillText;
      // highlightAll marks both the remaining amount and the target in red within the joined tip.
      tipView.setText((CharSequence)spanHelper.highlightAll(tip, highlights, Color.RED));
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // readArguments must run first because setupViews draws from the fields it fills.
      this.readArguments();
      this.setupViews();
      this.setupPlaceholder();
   }

   @Override
   public void clearFindViewByIdCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   @Override
   public Drawable getBackgroundDrawable() {
      // Transparent window background, leaving the look to the inflated layout.
      return new ColorDrawable(Color.TRANSPARENT);
   }

   @Override
   public int getDialogWidth() {
      // Screen width less dp(74): on a 1080 px screen where dp(74) is 222 px, the dialog is 858 px
      // wide.
      return ScreenUtils.INSTANCE.getScreenWidth() - DensityUtil.dp(AppContext.Companion.get(), 74);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearFindViewByIdCache();
   }

   @Override
   public void onStop() {
      // The progress view is refreshed after the base onStop whenever the dialog stops.
      super.onStop();
      ((LibcommonDialogMoneyTaskBinding)this.getBinding()).dialogMoneyTaskProgress.refresh();
   }

   @Override
   public LibcommonDialogMoneyTaskBinding createBinding(LayoutInflater inflater, ViewGroup container) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      LibcommonDialogMoneyTaskBinding binding = LibcommonDialogMoneyTaskBinding.inflate(inflater, container, false);
      Intrinsics.checkNotNullExpressionValue(binding, "LibcommonDialogMoneyTask\u2026flater, container, false)");
      return binding;
   }

   public final void readArguments() {
      Bundle arguments = this.getArguments();
      if (arguments != null) {
         // Bundle.getFloat returns 0 for a missing key, so an absent argument leaves zero rather
         // than failing.
         this.currentMoney = arguments.getFloat("key_cur_money");
         this.fillMoney = arguments.getFloat("key_fill_money");
      }

   }

   public final void setupPlaceholder() {
   }

   public final void setupViews() {
      StatsReporter.INSTANCE.onMoneyTaskShow();
      this.updateContentText(this.currentMoney);
      this.updateTipText(this.currentMoney, this.fillMoney);
      this.setupButtonClick();
      ((LibcommonDialogMoneyTaskBinding)this.getBinding()).dialogMoneyTaskBack.setOnClickListener(new OnClickListener() {
         @Override
         public final void onClick(View clicked) {
            StatsReporter.INSTANCE.onMoneyTaskClose();
            // Unlike the video close path, this plain dismiss sets no result code.
            MoneyTaskDialog.this.dismiss();
         }
      });
      AppCompatButton button = ((LibcommonDialogMoneyTaskBinding)this.getBinding()).dialogMoneyTaskBtn;
      Intrinsics.checkNotNullExpressionValue(button, "binding.dialogMoneyTaskBtn");
      LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
      Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");
      // The breathing animation gets the view lifecycle owner; the progress bar then gets
      // currentMoney and a max truncated to int, so a fill of 9.9 gives a max of 9.
      ViewAnimKt.breathe(button, lifecycleOwner);
      ((LibcommonDialogMoneyTaskBinding)this.getBinding()).dialogMoneyTaskProgress.setMMoney(this.currentMoney);
      ((LibcommonDialogMoneyTaskBinding)this.getBinding()).dialogMoneyTaskProgress.setMMax((int)this.fillMoney);
   }
}
