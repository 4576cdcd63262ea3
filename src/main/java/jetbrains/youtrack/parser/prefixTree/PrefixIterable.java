package jetbrains.youtrack.parser.prefixTree;

/**
 * Prefix tree to store the values iterators in
 */
public interface PrefixIterable<T> {
  /**
   * Counts stored nodes. PrefixTree excludes its root, and the number-based iterables report zero.
   */
  int getNodesCount();

  PrefixIterator<T> prefixIterator();
}
