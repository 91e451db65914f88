package app.core.award;

import app.core.dialog.AwardType;

/** Hears an award as soon as it is decided. */
public interface AwardCallback {
    void onAward(float reward, int count, AwardType type);
}
