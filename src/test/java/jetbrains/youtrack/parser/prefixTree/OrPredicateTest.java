/*
 * OrPredicate matches when any of its non-null predicates matches, skips null entries, and matches
 * nothing when it holds no predicates or only nulls.
 */
package jetbrains.youtrack.parser.prefixTree;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OrPredicateTest {
  @Test
  public void matchesWhenAnyNonNullPredicateMatches() {
    IPredicate<Object> isA = v -> "a".equals(v);
    IPredicate<Object> isB = v -> "b".equals(v);
    OrPredicate or = new OrPredicate(null, isA, isB);
    assertTrue(or.matches("a"));
    assertTrue(or.matches("b"));
    assertFalse(or.matches("c"));
    assertFalse(new OrPredicate().matches("a"));
    assertFalse(new OrPredicate(null, null).matches("a"));
  }
}
