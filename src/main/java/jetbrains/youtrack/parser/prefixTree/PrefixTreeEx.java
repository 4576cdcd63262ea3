/*
 * A PrefixTree whose iterators replace stored IValueSelector entries with their selected values
 * and drop null results. This runs before any predicate filtering, for single-node lookups and
 * subtree lookups alike.
 */
package jetbrains.youtrack.parser.prefixTree;

import jetbrains.mps.internal.collections.runtime.ISelector;
import jetbrains.mps.internal.collections.runtime.IWhereFilter;
import jetbrains.mps.internal.collections.runtime.Sequence;

public class PrefixTreeEx<T> extends PrefixTree<T> {

  @Override
  public PrefixIterator<T> prefixIterator() {
    return new TreeIteratorEx<T>(this);
  }

  public static class TreeIteratorEx<S> extends TreeIterator<S> {

    protected TreeIteratorEx(PrefixTree<S> tree) {
      super(tree);
    }

    @Override
    protected Iterable<S> preselectValues(Iterable<S> values) {
      return Sequence.fromIterable(values).select(new ISelector<S, S>() {
        public S select(S it) {
          // Example: a selector that returns null is dropped. Values that are not selectors pass
          // unchanged, except null values, which the where step drops.
          if (it instanceof IValueSelector) {
            return (S)((IValueSelector)it).select();
          }
          return it;
        }
      }).where(new IWhereFilter<S>() {
        public boolean accept(S it) {
          return it != null;
        }
      });
    }
  }
}
