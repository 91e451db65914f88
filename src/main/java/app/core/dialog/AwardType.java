package app.core.dialog;

/** What an award is paid in. */
public enum AwardType {
    GOLD,
    GIFTBAG
}
