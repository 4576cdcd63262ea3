package jetbrains.youtrack.parser.api

/**
 * The characters of a key or lookup step, forwards and backwards.
 */
interface CharIterable {
    fun iterator(): CharIterator

    fun reverseIterator(): CharIterator
}
