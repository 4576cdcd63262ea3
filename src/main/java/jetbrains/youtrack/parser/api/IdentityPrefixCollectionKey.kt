package jetbrains.youtrack.parser.api

/**
 * A key for collections that don't need any
 * restoration of values from collections.
 *
 * @param T the type of the collection values
 */
interface IdentityPrefixCollectionKey<T : Any> : PrefixCollectionKey<T, T>
