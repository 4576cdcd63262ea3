/*
 * Tests the two sequence filters through their static Java forms. filterWith keeps every element
 * for a null predicate and otherwise only those the predicate matches. filterValidWith also drops
 * each element whose isValid is false, even where the predicate would accept it.
 */
package jetbrains.youtrack.parser.api;

import kotlin.sequences.SequencesKt;
import org.junit.Test;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

public class PredicateUtilTest {
  private static class Value implements ValidatableTreeValue {
    private final boolean valid;

    Value(boolean valid) {
      this.valid = valid;
    }

    public boolean isValid() {
      return valid;
    }
  }

  private final Value a = new Value(true);
  private final Value b = new Value(false);
  private final Value c = new Value(true);

  @Test
  public void filterWithKeepsAllForANullPredicate() {
    assertEquals(asList(a, b, c), SequencesKt.toList(PredicateUtilKt.filterWith(SequencesKt.sequenceOf(a, b, c), null)));
    assertEquals(asList(b), SequencesKt.toList(PredicateUtilKt.filterWith(SequencesKt.sequenceOf(a, b, c), v -> v == b)));
  }

  @Test
  public void filterValidWithAlwaysDropsInvalidValues() {
    assertEquals(asList(a, c), SequencesKt.toList(PredicateUtilKt.filterValidWith(SequencesKt.sequenceOf(a, b, c), null)));
    // b is dropped as invalid and a by the predicate, which leaves only c.
    assertEquals(asList(c), SequencesKt.toList(PredicateUtilKt.filterValidWith(SequencesKt.sequenceOf(a, b, c), v -> v != a)));
  }
}
