/*
 * Prefix iterable that also stores values under a key and removes them by key and predicate.
 */
package jetbrains.youtrack.parser.prefixTree;

import jetbrains.youtrack.parser.api.CharIterable;

public interface PrefixCollection<N, T> extends PrefixIterable<T> {
  Node<N> addValue(CharIterable key, N value);

  Iterable<N> removeValues(CharIterable key, IPredicate<N> predicate);
}
