package com.lib.core.res.text.msg;

/**
 * The feed-block messages. Their texts are hidden in this code base and not known here: each
 * entry answers a placeholder token made from its own name.
 */
public final class BlockMessages {
    private BlockMessages() {
    }

    /**
     * Each entry answers its token, "BlockMessages.<name>", not display text; nothing should parse
     * it.
     */
    public static String restricted() {
        return "BlockMessages.restricted";
    }

    public static String limited() {
        return "BlockMessages.limited";
    }

    public static String blocked() {
        return "BlockMessages.blocked";
    }
}
