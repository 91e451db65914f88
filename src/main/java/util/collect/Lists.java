/*
 * Wraps the varargs as a fixed-size list backed by the array.
 */
package util.collect;

import java.util.Arrays;
import java.util.List;

public final class Lists {
    private Lists() {
    }

    @SafeVarargs
    public static <T> List<T> of(T... items) {
        return Arrays.asList(items);
    }
}
