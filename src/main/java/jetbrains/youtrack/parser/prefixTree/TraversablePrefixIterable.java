/*
 * Lets a prefix structure hand each key with its values to a consumer.
 */
package jetbrains.youtrack.parser.prefixTree;

import jetbrains.mps.baseLanguage.closures.runtime._FunctionTypes;

public interface TraversablePrefixIterable<T> {
  void traverse(_FunctionTypes._void_P2_E0<? super CharSequence, ? super Iterable<T>> consumer);
}
