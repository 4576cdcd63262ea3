/*
 * Default key behaviour: wrapping is an unchecked cast of the iterable, and each key serves as its
 * own lookup key.
 */
package jetbrains.youtrack.parser.api

import jetbrains.youtrack.parser.prefixTree.PrefixIterable

interface PrefixIterableKeyKt<T> : PrefixIterableKey<T> {
    @Suppress("UNCHECKED_CAST")
    override fun wrap(iterable: PrefixIterable<*>): PrefixIterable<T> = iterable as PrefixIterable<T>
    override val lookupKey: PrefixIterableKey<T>
        get() = this
}
