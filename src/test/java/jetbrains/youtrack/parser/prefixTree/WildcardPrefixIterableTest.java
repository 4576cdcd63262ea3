/*
 * Tests WildcardPrefixCollection over a PrefixTree: a trailing '*' on the last lookup step asks
 * for every value under the prefix. lookup moves a fresh iterator through each step, then reads
 * the values where it ends.
 */
package jetbrains.youtrack.parser.prefixTree;

import org.junit.Test;

import static java.util.Arrays.asList;
import static jetbrains.youtrack.parser.prefixTree.PrefixTreeTest.chars;
import static jetbrains.youtrack.parser.prefixTree.PrefixTreeTest.list;
import static org.junit.Assert.assertEquals;

public class WildcardPrefixIterableTest {
  private final PrefixTree<String> tree = new PrefixTree<String>();
  private final WildcardPrefixCollection<String, String> wildcard = new WildcardPrefixCollection<String, String>(tree);

  private Iterable<String> lookup(String... steps) {
    PrefixIterator<String> i = wildcard.prefixIterator();
    for (String step : steps) {
      i.move(chars(step));
    }
    return i.getValues(null);
  }

  @Test
  public void trailingStarFindsEveryValueUnderThePrefix() {
    wildcard.addValue(chars("op"), "op");
    wildcard.addValue(chars("Open"), "open");
    // Added straight to the wrapped tree, but it lies outside the prefix op, so no lookup here
    // finds it.
    tree.addValue("closed", "closed");
    assertEquals(asList("op", "open"), list(lookup("op*")));
    assertEquals(asList("op"), list(lookup("op")));
  }

  @Test
  public void starInAnEarlierStepIsAPlainCharacter() {
    tree.addValue("op*x", "star");
    tree.addValue("opx", "plain");
    tree.addValue("op*xy", "later");
    // Once x follows, the star in op* is matched as a literal character of the key op*x.
    assertEquals(asList("star"), list(lookup("op*", "x")));
    assertEquals(asList("later"), list(lookup("op*", "x", "y")));
  }

  @Test
  public void addsRemovesAndTraversalGoToTheWrappedCollection() {
    wildcard.addValue(chars("ab"), "x");
    assertEquals(2, tree.getNodesCount());
    assertEquals(asList("x"), list(wildcard.removeValues(chars("AB"), null)));
    assertEquals(0, tree.getNodesCount());
    tree.addValue("c", "y");
    final StringBuilder visited = new StringBuilder();
    wildcard.traverse((key, values) -> visited.append(key).append(values));
    // The root is visited first with null values, as in a PrefixTree traversal.
    assertEquals("nullc[y]", visited.toString());
  }
}
