/*
 * Tests PrefixTree, a character trie whose iterator moves along a key one step at a time and then
 * gives the values at the node it reached or under it. chars and list are shared helpers that the
 * other prefix tree tests import statically. The cases cover case folding, failed moves, the order
 * of descendants, removal with pruning and reuse of node numbers, traversal, printing, and the
 * value selectors of PrefixTreeEx.
 */
package jetbrains.youtrack.parser.prefixTree;

import java.util.ArrayList;
import java.util.List;

import jetbrains.youtrack.parser.api.CharIterable;
import jetbrains.youtrack.parser.impl.CharSequenceIterable;
import org.junit.Test;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PrefixTreeTest {
  /**
   * Wraps a string as the CharIterable that one move takes as a single step.
   */
  static CharIterable chars(String s) {
    return new CharSequenceIterable(s);
  }

  /**
   * The values as a list, or null for null.
   */
  static <T> List<T> list(Iterable<T> values) {
    // Null passes through, so a test can tell a missing result (null) from one where every value
    // was filtered out (empty list).
    if (values == null) {
      return null;
    }
    List<T> result = new ArrayList<T>();
    for (T value : values) {
      result.add(value);
    }
    return result;
  }

  @Test
  public void findsValuesByPrefixStepByStep() {
    PrefixTree<String> tree = new PrefixTree<String>();
    tree.addValue("Open", "open");
    tree.addValue("opened", "opened");
    tree.addValue("closed", "closed");
    PrefixIterator<String> i = tree.prefixIterator();
    assertTrue(i.move(chars("OP")));
    // OP reaches a node with no value of its own, so getValues is null, while Open and opened both
    // lie under it.
    assertNull(i.getValues(null));
    assertEquals(asList("open", "opened"), list(i.getDescendantValues(null)));
    assertEquals(asList("opened"), list(i.getDescendantValues(v -> v.length() > 4)));
    assertTrue(i.move(chars("en")));
    assertEquals(asList("open"), list(i.getValues(null)));
    // The node has a value, so a predicate that rejects everything gives an empty result, not
    // null.
    assertEquals(asList(), list(i.getValues(v -> false)));
  }

  @Test
  public void caseIsFoldedOnAddLookupAndRemovalUnlessCaseSensitive() {
    PrefixTree<String> tree = new PrefixTree<String>();
    tree.addValue("Ab", "x");
    PrefixIterator<String> i = tree.prefixIterator();
    assertTrue(i.move(chars("aB")));
    assertEquals(asList("x"), list(i.getValues(null)));
    assertEquals(asList("x"), list(tree.removeValues("AB", null)));
    // The root is not counted, so pruning both nodes of the only key brings the count to 0.
    assertEquals(0, tree.getNodesCount());

    PrefixTree<String> sensitive = new PrefixTree<String>(false);
    sensitive.addValue("Ab", "x");
    // With false the tree keeps case, so lowercase ab is not found.
    assertFalse(sensitive.prefixIterator().move(chars("ab")));
    PrefixIterator<String> exact = sensitive.prefixIterator();
    assertTrue(exact.move(chars("Ab")));
    assertEquals(asList("x"), list(exact.getValues(null)));
  }

  @Test
  public void prefixNotInTheTreeLeavesTheIteratorOffIt() {
    PrefixTree<String> tree = new PrefixTree<String>();
    tree.addValue("ab", "x");
    PrefixIterator<String> i = tree.prefixIterator();
    // The path leaves the tree at x; once off it, values are null and even an empty step fails.
    assertFalse(i.move(chars("ax")));
    assertNull(i.getValues(null));
    assertNull(i.getDescendantValues(null));
    assertFalse(i.move(chars("")));
  }

  @Test
  public void descendantsComeDepthFirstInAscendingOrder() {
    PrefixTree<String> tree = new PrefixTree<String>();
    for (String key : asList("b", "ab", "a", "abc", "aa")) {
      tree.addValue(key, key);
    }
    // Each node comes before its children and siblings come in ascending order: a, aa, ab, abc,
    // then b.
    assertEquals(asList("a", "aa", "ab", "abc", "b"), list(tree.prefixIterator().getDescendantValues(null)));
  }

  @Test
  public void removesAndReplacesValues() {
    PrefixTree<String> tree = new PrefixTree<String>();
    tree.addValue("a", "1");
    tree.addValue("a", "2");
    assertEquals(asList("1"), list(tree.removeValues("a", v -> v.equals("1"))));
    PrefixIterator<String> i = tree.prefixIterator();
    i.move(chars("a"));
    assertEquals(asList("2"), list(i.getValues(null)));

    tree.replaceValue("a", null, "b", "3");
    assertEquals(asList("3"), list(tree.prefixIterator().getDescendantValues(null)));
    // Removing a key that is absent gives null, not an empty list.
    assertNull(tree.removeValues("zz", null));
  }

  @Test
  public void removalPrunesEmptyNodesAndTheirNumbersAreUsedAgain() {
    PrefixTree<String> tree = new PrefixTree<String>();
    tree.addValue("ab", "x");
    tree.addValue("cd", "y");
    tree.removeValues("ab", null);
    assertEquals(2, tree.getNodesCount());
    // "b" (2) was freed first and "a" (1) last; the last freed is taken first, then fresh ones.
    assertEquals(1, tree.addValue("e", "z").getNodeNumber());
    assertEquals(2, tree.addValue("ef", "w").getNodeNumber());
    // The freed numbers are used up, so g takes 5, the next fresh number after c=3 and d=4.
    assertEquals(5, tree.addValue("efg", "v").getNodeNumber());
    assertEquals(5, tree.getNodesCount());
    // The order follows the keys cd, e, ef, efg, not the node numbers.
    assertEquals(asList("y", "z", "w", "v"), list(tree.prefixIterator().getDescendantValues(null)));
  }

  @Test
  public void traversesAndPrintsTheTree() {
    PrefixTree<String> tree = new PrefixTree<String>();
    tree.addValue("ab", "x");
    tree.addValue("B", "y");
    final StringBuilder visited = new StringBuilder();
    tree.traverse((key, values) -> visited.append(key).append('=').append(values).append(';'));
    // The root is visited first with an empty key and null values, then the keys in order, with B
    // folded to b.
    assertEquals("=null;a=null;ab=[x];b=[y];", visited.toString());
    assertEquals("{0}[]\n  a: {1}[]\n    b: {2}[x]\n  b: {3}[y]", tree.toString());
    assertEquals(3, tree.getNodesCount());
  }

  @Test
  public void extendedTreeGivesSelectedValuesAndDropsNullSelections() {
    PrefixTreeEx<Object> tree = new PrefixTreeEx<Object>();
    tree.addValue("a", "plain");
    tree.addValue("a", (IValueSelector<String>) () -> "selected");
    tree.addValue("ab", (IValueSelector<String>) () -> null);
    PrefixIterator<Object> i = tree.prefixIterator();
    i.move(chars("a"));
    // Each selector is replaced by what it returns, and the one at ab that returns null is left
    // out.
    assertEquals(asList("plain", "selected"), list(i.getDescendantValues(null)));
    assertEquals(asList("selected"), list(i.getValues(v -> v.equals("selected"))));
  }
}
