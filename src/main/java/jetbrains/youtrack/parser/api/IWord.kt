package jetbrains.youtrack.parser.api

/**
 * A word of the query text with its offsets; endOffset is exclusive.
 */
interface IWord {
    val word: String
    val startOffset: Int
    val endOffset: Int
}
