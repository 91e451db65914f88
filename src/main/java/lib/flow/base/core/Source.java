package lib.flow.base.core;

/**
 * Supplies a value on demand.
 */
public interface Source<T> {
    /**
     * Called on demand; this interface promises nothing about caching or nulls.
     */
    T get();
}
