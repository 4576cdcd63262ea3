package jetbrains.youtrack.parser.api

interface PrefixIterableKeyKt<T> : PrefixIterableKey<T> {
    @Suppress("UNCHECKED_CAST")
    override fun wrap(iterable: PrefixIterable<*>): PrefixIterable<T> = iterable as PrefixIterable<T>
    /**
     * Searches under itself.
     */
    override val lookupKey: PrefixIterableKey<T>
        get() = this
}
