// Stand-in for the maker's collections runtime (not fetched): only what this project calls.
package jetbrains.mps.internal.collections.runtime;

public interface IWhereFilter<T> {
  boolean accept(T it);
}
