package jetbrains.youtrack.parser.api

import jetbrains.youtrack.parser.prefixTree.PrefixIterable

/**
 * A key for sequences that are used not only in
 * iteration, but also for searching the matching
 * node.
 *
 * @param T the type of the collection values
 */
interface PrefixIterableKey<out T> {
    /**
     * Adapts a found iterable to this key's element type.
     */
    fun wrap(iterable: PrefixIterable<*>): PrefixIterable<@UnsafeVariance T>
    /**
     * The key used for the search, which can differ from this key.
     */
    val lookupKey: PrefixIterableKey<*>
}
