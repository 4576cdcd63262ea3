/*
 * Yes-or-no test on one value, used to filter prefix-search results.
 */
package jetbrains.youtrack.parser.prefixTree;

public interface IPredicate<T> {
  boolean matches(T value);
}
