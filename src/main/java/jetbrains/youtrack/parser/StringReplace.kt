/*
 * Replaces every literal occurrence of one substring with another, reusing compiled literal
 * patterns from a shared concurrent cache that holds up to 100 entries.
 */
package jetbrains.youtrack.parser

import java.util.regex.Matcher
import java.util.regex.Pattern

import jetbrains.exodus.core.dataStructures.ConcurrentObjectCache

object StringReplace {
    @JvmStatic
    fun replaceAll(source: String, what: String, to: String): String {
        if (!source.contains(what)) {
            return source
        }
        // Pattern.LITERAL and quoteReplacement make both strings plain text, so regex
        // metacharacters or '$' in them are never interpreted.
        val pattern = patternCache.tryKey(what) ?: Pattern.compile(what, Pattern.LITERAL).also {
            patternCache.cacheObject(what, it)
        }
        return pattern.matcher(source).replaceAll(Matcher.quoteReplacement(to))
    }

    private val patternCache = ConcurrentObjectCache<String, Pattern>(100)

}
