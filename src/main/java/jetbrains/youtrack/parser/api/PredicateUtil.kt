/*
 * Sequence filters with an optional predicate: null means no filtering, though filterValidWith
 * still drops items whose isValid is false.
 */
package jetbrains.youtrack.parser.api

import jetbrains.youtrack.parser.prefixTree.IPredicate

fun <T> Sequence<T>.filterWith(predicate: IPredicate<in T>?): Sequence<T> =
    predicate?.let { p -> this.filter { p.matches(it) } } ?: this

fun <T : ValidatableTreeValue> Sequence<T>.filterValidWith(predicate: IPredicate<in T>?) =
    predicate?.let { p -> this.filter { it.isValid && p.matches(it) } } ?: this.filter { it.isValid }
