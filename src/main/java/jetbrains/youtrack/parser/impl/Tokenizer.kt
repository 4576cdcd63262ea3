package jetbrains.youtrack.parser.impl

import jetbrains.youtrack.parser.api.IWord

/**
 * Collects one word for each token, punctuation and run of whitespace. The Lexer reports a run of
 * whitespace by offsets only, so its word is that many spaces.
 */
internal class Tokenizer : LexerListener {
    private val words = ArrayList<IWord>()

    override fun token(text: String, start: Int, end: Int) {
        words.add(Word(text, start, end))
    }

    override fun punctuation(text: String, start: Int, end: Int) {
        words.add(Word(text, start, end))
    }

    override fun space(start: Int, end: Int) {
        words.add(Word(" ".repeat(end - start), start, end))
    }

    override fun eol(offset: Int) {
    }

    fun getResult(): List<IWord> = words

    private class Word(override val word: String, override val startOffset: Int, override val endOffset: Int) : IWord
}
