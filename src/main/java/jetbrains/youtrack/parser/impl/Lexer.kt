/*
 * A state machine that scans the input once, classifying each character as space, punctuation or
 * other. It reports runs of other characters as tokens, runs of spaces as spaces, each punctuation
 * character on its own, and finally the end of line, all to a LexerListener with half-open [start,
 * end) offsets. The init block starts it in READING_SPACES at offset 0. parse drives the character
 * events and then eol, which flushes the pending run and moves to FINISHED; after that every event
 * is ignored, so an instance parses only once. For "ab, c" it reports token [0,2), punctuation
 * [2,3), space [3,4), token [4,5) and eol(5).
 */
package jetbrains.youtrack.parser.impl

internal class Lexer(private val input: String?, private val lexerListener: LexerListener) {
    /**
     * Index of the character being classified, and after the loop the input length; wordStart
     * marks where the pending word or space run began.
     */
    var current = 0

    var wordStart = 0

    /**
     * Only read inside parse, so it must be set before parse is called.
     */
    private var lineBreakAsSpace: Boolean = false

    private var state: State? = null

    fun setLineBreakAsSpace(value: Boolean) {
        lineBreakAsSpace = value
    }

    /**
     * PARSING also matches any of the reading states.
     */
    fun isInState(state: State): Boolean {
        if (this.state === state) {
            return true
        }
        return if (state === State.PARSING) {
            when (this.state) {
                State.READING_SPACES, State.READING_PUNCTUATIONS, State.READING_WORD -> true
                else -> false
            }
        } else {
            false
        }
    }

    /**
     * The space run starts at the current character; it is not reported until a non-space ends it.
     */
    private fun enterParsingReadingSpaces() {
        wordStart = current
    }

    private fun exitParsingReadingSpaces() {
        // A zero-length run, such as at offset 0 before a leading word, is not reported.
        if (current != wordStart) {
            pushSpace(wordStart, current)
        }
    }

    /**
     * Reported immediately as one character, so consecutive punctuation characters each produce a
     * separate call.
     */
    private fun enterParsingReadingPunctuations() {
        pushPunctuation(current, current + 1)
    }


    private fun enterParsingReadingWord() {
        wordStart = current
    }

    private fun exitParsingReadingWord() {
        // The end is the index of the character that ended the word, so that character is
        // excluded.
        pushToken(wordStart, current)
    }

    fun punctuation() {
        when (this.state) {
            State.READING_SPACES -> {
                exitParsingReadingSpaces()
                state = State.READING_PUNCTUATIONS
                enterParsingReadingPunctuations()
            }
            State.READING_PUNCTUATIONS -> {
                state = State.READING_PUNCTUATIONS
                enterParsingReadingPunctuations()
            }
            State.READING_WORD -> {
                exitParsingReadingWord()
                state = State.READING_PUNCTUATIONS
                enterParsingReadingPunctuations()
            }
            else -> {
            }
        }
    }

    /**
     * In READING_SPACES nothing happens: wordStart stays put and the run grows by one character.
     */
    fun space() {
        when (this.state) {
            State.READING_PUNCTUATIONS -> {
                state = State.READING_SPACES
                enterParsingReadingSpaces()
            }
            State.READING_WORD -> {
                exitParsingReadingWord()
                state = State.READING_SPACES
                enterParsingReadingSpaces()
            }
            else -> {
            }
        }
    }

    /**
     * In READING_WORD nothing happens, so the word keeps extending until a space, punctuation or
     * the end of input.
     */
    fun other() {
        when (this.state) {
            State.READING_SPACES -> {
                exitParsingReadingSpaces()
                state = State.READING_WORD
                enterParsingReadingWord()
            }
            State.READING_PUNCTUATIONS -> {
                state = State.READING_WORD
                enterParsingReadingWord()
            }
            else -> {
            }
        }
    }

    /**
     * Pushes the pending run with current equal to the input length, then the EOL; the empty else
     * branch makes a repeated eol a no-op once FINISHED.
     */
    fun eol() {
        when (this.state) {
            State.READING_SPACES -> {
                exitParsingReadingSpaces()
                pushEOL()
                state = State.FINISHED
            }
            State.READING_PUNCTUATIONS -> {
                pushEOL()
                state = State.FINISHED
            }
            State.READING_WORD -> {
                exitParsingReadingWord()
                pushEOL()
                state = State.FINISHED
            }
            State.PARSING -> {
                pushEOL()
                state = State.FINISHED
            }
            else -> {
            }
        }
    }

    fun pushToken(start: Int, end: Int) {
        // With null input no token text exists, so nothing is reported; pushSpace reports offsets
        // only and does not check the input.
        if(input !=null) {
            lexerListener.token(input.substring(start, end), start, end)
        }
    }

    fun pushPunctuation(start: Int, end: Int) {
        if(input !=null) {
            lexerListener.punctuation(input.substring(start, end), start, end)
        }
    }

    fun pushSpace(start: Int, end: Int) {
        lexerListener.space(start, end)
    }

    private fun pushEOL() {
        lexerListener.eol(current)
    }

    fun parse() {
        if (input !=null && input.isNotEmpty()) {
            while (current < input.length) {
                val c = input[current]
                // A line break is checked first because it also satisfies c <= ' ', and without
                // the flag it would count as punctuation.
                if (c == '\n') {
                    if (lineBreakAsSpace) {
                        space()
                    } else {
                        punctuation()
                    }
                } else if (c <= ' ') {
                    space()
                } else if (c >= '!' && c <= ')') {
                    punctuation()
                } else if (c >= '+' && c <= '/') {
                    punctuation()
                } else if (c >= ':' && c <= '>') {
                    punctuation()
                } else if (c == '@') {
                    punctuation()
                } else if (c >= '[' && c < 'a') {
                    punctuation()
                } else if (c >= '{' && c < '\u007f') {
                    punctuation()
                } else {
                    other()
                }
                ++current
            }
        }

        // Null or empty input skips the loop, so only eol(0) is reported: the zero-length space
        // run at 0 is not pushed.
        eol()
    }

    /**
     * Runs after the property initializers have set current and wordStart to 0 and state to null.
     */
    init {
        current = 0
        enterParsingReadingSpaces()
        this.state = State.READING_SPACES
    }

    enum class State {
        PARSING,
        READING_SPACES,
        READING_PUNCTUATIONS,
        READING_WORD,
        FINISHED
    }
}
