/*
 * Reports one event for the entry source the award dialog was opened from, run when the button of
 * an already multiplied dialog is tapped. HOME goes to EventReporter, while TASK, MAKE_MONEY and
 * LOTTERY each go to their own StatsReporter call; any other source reports nothing. One shared
 * instance is passed to SourceHolder.withSource, which calls it with the source.
 */
package com.mc.cpyr.lib_common.dialog.vest;

import com.home.core.stats.report.StatsReporter;

import app.analytics.EventReporter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import lib.base.android.event.constant.keys.EventKeys;
import lib.common.module.core.util.EntrySource;

public final class AwardDialogFallbackHandler extends Lambda implements Function1 {
   public static final AwardDialogFallbackHandler instance = new AwardDialogFallbackHandler();

   public AwardDialogFallbackHandler() {
      super(1);
   }

   public final void handleSource(EntrySource source) {
      Intrinsics.checkNotNullParameter(source, "source");
      switch(source) {
      case HOME:
         EventReporter.instance.onEvent(EventKeys.awardContinueEvent());
         break;
      case TASK:
         StatsReporter.INSTANCE.onAwardContinueSecondSource();
         break;
      case MAKE_MONEY:
         StatsReporter.INSTANCE.onAwardContinueThirdSource();
         break;
      case LOTTERY:
         StatsReporter.INSTANCE.onAwardContinueFourthSource();
         break;
      default:
         break;
      }

   }

   @Override
   public Object invoke(Object value) {
      this.handleSource((EntrySource)value);
      return Unit.INSTANCE;
   }
}
