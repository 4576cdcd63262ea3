// Stand-in for the maker's collections runtime (not fetched): only what this project calls.
package jetbrains.mps.internal.collections.runtime;

import java.util.Collection;

public class CollectionSequence {
  public static <T> Sequence<T> fromCollection(Collection<T> collection) {
    return Sequence.fromIterable(collection);
  }
}
