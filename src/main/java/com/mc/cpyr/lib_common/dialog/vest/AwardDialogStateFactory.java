/*
 * Lazy initializer for AwardDialog's guide: the shared instance is passed to LazyKt.lazy, and each
 * dialog's lazy calls invoke once, getting its own new GuideHelper.
 */
package com.mc.cpyr.lib_common.dialog.vest;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import lib.common.module.core.util.GuideHelper;

public final class AwardDialogStateFactory extends Lambda<GuideHelper> implements Function0<GuideHelper> {
   public static final AwardDialogStateFactory instance = new AwardDialogStateFactory();

   public AwardDialogStateFactory() {
      super(0);
   }

   @Override
   public final GuideHelper invoke() {
      return new GuideHelper();
   }
}
