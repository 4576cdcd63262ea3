/*
 * Supplies a value that may be null; PrefixTreeEx swaps stored entries of this type for it.
 */
package jetbrains.youtrack.parser.prefixTree;

import org.jetbrains.annotations.Nullable;

public interface IValueSelector<S> {
  @Nullable
  S select();
}
