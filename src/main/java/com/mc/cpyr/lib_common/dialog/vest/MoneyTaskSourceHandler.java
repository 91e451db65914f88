/*
 * Reports a reward-video event for the entry source held by SourceHolder, run after
 * MoneyTaskDialog's video shows. TASK and MAKE_MONEY each map to their own StatsReporter call;
 * every other source reports nothing. One shared instance serves every call.
 */
package com.mc.cpyr.lib_common.dialog.vest;

import com.home.core.stats.report.StatsReporter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import lib.common.module.core.util.EntrySource;

public final class MoneyTaskSourceHandler extends Lambda implements Function1 {
   public static final MoneyTaskSourceHandler instance = new MoneyTaskSourceHandler();

   public MoneyTaskSourceHandler() {
      super(1);
   }

   public final void handleTaskSource(EntrySource source) {
      Intrinsics.checkNotNullParameter(source, "");
      switch(source) {
      case TASK:
         StatsReporter.INSTANCE.onTaskSourceVideo();
         break;
      case MAKE_MONEY:
         StatsReporter.INSTANCE.onMakeMoneySourceVideo();
         break;
      default:
         break;
      }

   }

   @Override
   public Object invoke(Object value) {
      this.handleTaskSource((EntrySource)value);
      return Unit.INSTANCE;
   }
}
