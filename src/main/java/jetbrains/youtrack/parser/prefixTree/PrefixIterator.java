package jetbrains.youtrack.parser.prefixTree;

import jetbrains.youtrack.parser.api.CharIterable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interface for iterating over prefixes. Use move() to lock current iterator
 * to another prefix and getValues() to get values
 */
public interface PrefixIterator<T> {
  /**
   * Moves this iterator to the new prefix
   *
   * @param step new iterator position
   * @return true if there are still candidate values
   */
  boolean move(@NotNull CharIterable step);

  /**
   * Returns the values for the current tree node
   */
  Iterable<T> getValues(@Nullable IPredicate<T> predicate);

  /**
   * Returns the values for the subtree rooted at the current node.
   */
  Iterable<T> getDescendantValues(@Nullable IPredicate<T> predicate);
}
