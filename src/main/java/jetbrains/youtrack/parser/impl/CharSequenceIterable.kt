/*
 * Exposes a CharSequence as a char iterable with forward and backward iterators, each an
 * independent cursor over the same sequence.
 */
package jetbrains.youtrack.parser.impl

import jetbrains.youtrack.parser.api.CharIterable
import jetbrains.youtrack.parser.api.CharIterator

class CharSequenceIterable internal constructor(private val sequence: CharSequence) : CharIterable {

    override fun iterator(): CharIterator = Iterator()

    override fun reverseIterator(): CharIterator = ReverseIterator()

    /**
     * Copies the characters into a String, so the result is the text itself rather than the
     * wrapped sequence's own toString.
     */
    override fun toString(): String = StringBuilder(this.sequence).toString()

    private inner class Iterator : CharIterator {
        private var nextPosition = 0

        override fun hasNext() = nextPosition < sequence.length

        override fun next() = sequence[nextPosition++]

    }

    private inner class ReverseIterator : CharIterator {
        /**
         * Starts at the last index, so for an empty sequence hasNext is false at once, just as the
         * forward iterator's 0 < 0 is.
         */
        private var nextPosition = sequence.length - 1

        override fun hasNext() = nextPosition >= 0

        override fun next() = sequence[nextPosition--]
    }
}
