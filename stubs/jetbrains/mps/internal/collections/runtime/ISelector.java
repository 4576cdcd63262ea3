// Stand-in for the maker's collections runtime (not fetched): only what this project calls.
package jetbrains.mps.internal.collections.runtime;

public interface ISelector<T, U> {
  U select(T it);
}
