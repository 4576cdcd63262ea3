/*
 * Adds star-aware lookups to a prefix collection, while additions and removals go straight to the
 * wrapped collection with no star handling.
 */
package jetbrains.youtrack.parser.prefixTree;

import jetbrains.youtrack.parser.api.CharIterable;

public class WildcardPrefixCollection<N, T> extends WildcardPrefixIterable<T> implements PrefixCollection<N, T> {
  private PrefixCollection<N, T> collection;

  public WildcardPrefixCollection(PrefixCollection<N, T> collection) {
    super(collection);
    this.collection = collection;
  }

  public Node<N> addValue(CharIterable key, N value) {
    return this.collection.addValue(key, value);
  }

  public Iterable<N> removeValues(CharIterable key, IPredicate<N> predicate) {
    return this.collection.removeValues(key, predicate);
  }
}
