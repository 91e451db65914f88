/*
 * No-op status callback for the native ad that AwardDialog loads: it checks the status for null,
 * discards it and returns Unit to satisfy Function1.
 */
package com.mc.cpyr.lib_common.dialog.vest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.app.base.ads.core.model.info.AdStatus;

public final class AwardDialogAdStatusCallback extends Lambda implements Function1 {
   public static final AwardDialogAdStatusCallback instance = new AwardDialogAdStatusCallback();

   public AwardDialogAdStatusCallback() {
      super(1);
   }

   public final void handleAdStatus(AdStatus adStatus) {
      Intrinsics.checkNotNullParameter(adStatus, "adStatus");
   }

   @Override
   public Object invoke(Object value) {
      this.handleAdStatus((AdStatus)value);
      return Unit.INSTANCE;
   }
}
