package com.app.base.callback;

/**
 * Receives one result.
 */
public interface ResultCallback<T> {
    /**
     * Has a single method, so a lambda can stand in for it.
     */
    void accept(T result);
}
