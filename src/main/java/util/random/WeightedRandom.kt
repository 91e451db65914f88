package util.random

import kotlin.random.Random

/** Picks one of the added items at random, each in proportion to its weight. */
class WeightedRandom<T> {
    class Item<T>(val value: T)

    private val items = mutableListOf<Pair<Item<T>, Int>>()

    fun add(item: Item<T>, weight: Int) {
        items += item to weight
    }

    fun pick(): Item<T> {
        var n = Random.nextInt(items.sumOf { it.second })
        for ((item, weight) in items) {
            if (n < weight) return item
            n -= weight
        }
        throw IllegalStateException("no items")
    }
}
