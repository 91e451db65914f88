package com.lib.common.res.text.table;

/**
 * A string pool whose texts are hidden in this code base and not known here: each entry answers
 * a placeholder token made from its own name.
 */
public final class StringTable {
    private StringTable() {
    }

    public static String logPrefix() {
        // Answers this entry's placeholder token, built from class and method name.
        return "StringTable.logPrefix";
    }
}
