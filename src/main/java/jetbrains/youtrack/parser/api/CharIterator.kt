/*
 * Steps one character at a time through what a CharIterable gives.
 */
package jetbrains.youtrack.parser.api

interface CharIterator {
    fun hasNext(): Boolean

    fun next(): Char
}
