package com.support.base.callback

/** Takes two values. */
fun interface PairConsumer<A, B> {
    /**
     * A fun interface, so Kotlin callers can pass a lambda such as PairConsumer<Int, String> { a,
     * b -> }.
     */
    fun accept(a: A, b: B)
}
