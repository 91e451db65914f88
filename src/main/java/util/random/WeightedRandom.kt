package util.random

import kotlin.random.Random

/** Picks one of the added items at random, each in proportion to its weight. */
class WeightedRandom<T> {
    /** An item and, once added, the weight it was added with. */
    class Item<T>(val value: T) {
        var weight = 0
            internal set
    }

    private val items = mutableListOf<Item<T>>()

    fun add(item: Item<T>, weight: Int) {
        item.weight = weight
        items += item
    }

    fun pick(): Item<T> {
        // With weights 1 and 3, n is 0..3; 0 picks the first item and 1..3 the second. With no
        // items or a zero total, nextInt throws.
        var n = Random.nextInt(items.sumOf { it.weight })
        for (item in items) {
            if (n < item.weight) return item
            n -= item.weight
        }
        throw IllegalStateException("no items")
    }
}
