// Stand-in for the maker's collections runtime (not fetched): only what this project calls.
package jetbrains.mps.internal.collections.runtime;

import java.util.Set;

public class SetSequence {
  /**
   * The set itself serves as its own view.
   */
  public static <T> Set<T> fromSet(Set<T> set) {
    return set;
  }
}
