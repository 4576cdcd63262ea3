package jetbrains.youtrack.parser.api

/**
 * A key for sequences that are used not only in
 * iteration, but also for searching the matching
 * node.
 *
 * @param N the type of the node
 * @param T the type of the collection values
 */
interface PrefixCollectionKey<N : Any, T> : PrefixIterableKeyKt<T>
