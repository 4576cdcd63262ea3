/*
 * Helpers that turn text into IWord lists by running a Lexer that feeds a Tokenizer, and that
 * rebuild strings from ranges of words by joining their word text.
 */
package jetbrains.youtrack.parser.impl

import java.util.regex.Pattern

import jetbrains.youtrack.parser.api.IWord

object WordStringUtil {

    fun toString(words: List<IWord>, startIndex: Int): String {
        // For an empty list endIndex is -1, so a startIndex of 0 is greater and the result is "".
        return toString(words, startIndex, words.size - 1)
    }

    fun toString(words: List<IWord>?, startIndex: Int, endIndex: Int): String {
        if (words == null) {
            return ""
        } else if (startIndex > endIndex) {
            return ""
        } else {
            // The last word's span length is passed as the cut, so the whole word is kept when its
            // offsets match its text; an endIndex outside the list gives "".
            return if (endIndex >= 0 && words.size > endIndex) toString(words, startIndex, endIndex,
                words[endIndex].endOffset - words[endIndex].startOffset) else ""
        }
    }

    /**
     * Joins the words from startIndex up to endIndex exclusive, then appends only the first
     * endOffset characters of the last word, capped at its length; for "foo" and "bar" with
     * endIndex 1 and endOffset 2 this gives "fooba".
     */
    fun toString(words: List<IWord>?, startIndex: Int, endIndex: Int, endOffset: Int): String {
        if (words == null) {
            return ""
        } else {
            val sb = StringBuilder()

            for (i in startIndex until endIndex) {
                sb.append(words[i].word)
            }

            sb.append(words[endIndex].word.substring(0, Math.min(endOffset, words[endIndex].word.length)))
            return sb.toString()
        }
    }

    fun toStrings(words: List<IWord>?, startToken: Int, endToken: Int): Array<String?>? {
        if (words == null) {
            return null
        } else {
            // The range is inclusive, so tokens 2 through 4 give an array of size 3.
            val size = endToken - startToken + 1
            val result = arrayOfNulls<String?>(size)

            for (i in 0 until size) {
                result[i] = words[i + startToken].word
            }

            return result
        }
    }

    fun getStartOffset(words: List<IWord>, wordIndex: Int): Int {
        // An index past the end maps to the last word's endOffset, and an empty list gives 0.
        return if (words.isEmpty()) 0 else (if (wordIndex >= words.size) words[words.size - 1].endOffset else words[wordIndex].startOffset)
    }

    fun toWords(s: String): List<IWord> {
        return toWords(s, false, false)
    }

    fun toWords(s: String?, trim: Boolean, lineBreakAsSpace: Boolean): List<IWord> {
        val tokenizer = Tokenizer()
        // The quotes are removed before trimming and lexing, so word offsets refer to the cleaned
        // text rather than to s.
        var trimmed = dropFrenchQuotes(s)
        if (trim) {
            trimmed = trimmed?.trim()
        }

        val lexer = Lexer(trimmed, tokenizer)
        lexer.setLineBreakAsSpace(lineBreakAsSpace)
        lexer.parse()
        return tokenizer.getResult()
    }

    private val frenchQuotes = Pattern.compile("[«»]")

    @JvmStatic
    fun dropFrenchQuotes(s: String?): String? {
        return if (s == null) s else frenchQuotes.matcher(s).replaceAll("")
    }
}
