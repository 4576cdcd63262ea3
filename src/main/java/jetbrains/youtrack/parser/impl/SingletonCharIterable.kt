/*
 * Iterable over one character, where forward and reverse iteration are the same because a single
 * element has only one order.
 */
package jetbrains.youtrack.parser.impl

import jetbrains.youtrack.parser.api.CharIterable
import jetbrains.youtrack.parser.api.CharIterator

internal class SingletonCharIterable(private val c: Char) : CharIterable {

    override fun iterator(): CharIterator = Iterator()

    override fun reverseIterator(): CharIterator = Iterator()

    inner class Iterator : CharIterator {
        private var used = false

        override fun hasNext() = !used

        // Yields the character once; any later call throws StringIndexOutOfBoundsException with
        // index 1, the first position past the single element.
        override fun next(): Char {
            if (!used) {
                used = true
                return c
            } else {
                throw StringIndexOutOfBoundsException(1)
            }
        }

    }

}
