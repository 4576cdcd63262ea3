/*
 * StringPrefixIterable joins its lookup steps into one string and passes it, with the predicate,
 * to getValue; here the steps ab and c give abc.
 */
package jetbrains.youtrack.parser.prefixTree;

import org.junit.Test;

import static java.util.Arrays.asList;
import static jetbrains.youtrack.parser.prefixTree.PrefixTreeTest.chars;
import static jetbrains.youtrack.parser.prefixTree.PrefixTreeTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StringPrefixIterableTest {
  @Test
  public void stringIterableHandsTheJoinedStepsToGetValue() {
    StringPrefixIterable<String> strings = new StringPrefixIterable<String>() {
      @Override
      protected String getValue(IPredicate<String> predicate, String str) {
        return predicate == null || predicate.matches(str) ? str.toUpperCase() : null;
      }
    };
    PrefixIterator<String> i = strings.prefixIterator();
    assertTrue(i.move(chars("ab")));
    assertTrue(i.move(chars("c")));
    assertEquals(asList("ABC"), list(i.getValues(null)));
    // A null from getValue stays in the result as one null value.
    assertEquals(asList((String) null), list(i.getValues(v -> false)));
    // Nothing under the joined string is offered as a descendant.
    assertEquals(asList(), list(i.getDescendantValues(null)));
  }
}
