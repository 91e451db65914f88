package lib.common.module.core.dialog.mapping;

import com.app.base.ads.core.model.info.AdStatus;

import lib.common.module.core.util.EntrySource;

/** The when-tables of the vest dialogs: an enum constant's ordinal gives its case (0: no case). */
public final class WhenMappings {
    public static final int[] closeSourceMapping = sourceCases();
    public static final int[] showSourceMapping = sourceCases();
    public static final int[] continueSourceMapping = sourceCases();
    public static final int[] adStatusMapping = new int[AdStatus.values().length];

    static {
        adStatusMapping[AdStatus.SHOW_SUCCESS.ordinal()] = 1;
        adStatusMapping[AdStatus.ERROR.ordinal()] = 2;
    }

    private static int[] sourceCases() {
        int[] cases = new int[EntrySource.values().length];
        cases[EntrySource.HOME.ordinal()] = 1;
        cases[EntrySource.TASK.ordinal()] = 2;
        cases[EntrySource.MAKE_MONEY.ordinal()] = 3;
        cases[EntrySource.LOTTERY.ordinal()] = 4;
        return cases;
    }
}
