/*
 * Declares lookup of prefix trees by typed keys, key subsets for standalone values and filters,
 * and key-specific sorting and minimum selection.
 */
package jetbrains.youtrack.parser.api;

import java.util.Set;

import jetbrains.youtrack.parser.prefixTree.PrefixIterable;

import kotlin.sequences.Sequence;

public interface IPrefixTreesData {
  Set<PrefixIterableKey<?>> getPrefixTreeKeys();
  <T> PrefixIterable<T> getTree(PrefixIterableKey<T> treeKey);
  Iterable<PrefixIterableKey<?>> getAloneValueTreeKeys();
  Iterable<PrefixIterableKey<?>> getAloneValueTreeKeys(TreeKeyLocation location);
  Iterable<PrefixIterableKey<?>> getFilterTreeKeys();
  <T>Sequence<T> sort(PrefixIterableKey<?> key, Sequence<T> sequence);
  <T>T min(PrefixIterableKey<T> key, Iterable<T> tokens);
}
