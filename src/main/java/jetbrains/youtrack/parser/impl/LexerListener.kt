package jetbrains.youtrack.parser.impl

/**
 * Receives what the Lexer reads, in input order. End offsets are exclusive.
 */
internal interface LexerListener {
    fun token(text: String, start: Int, end: Int)

    fun punctuation(text: String, start: Int, end: Int)

    fun space(start: Int, end: Int)

    fun eol(offset: Int)
}
