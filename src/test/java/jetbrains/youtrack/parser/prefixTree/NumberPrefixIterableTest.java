/*
 * Tests IntegerPrefixIterable and LongPrefixIterable, which read lookup steps as decimal digits
 * and hand the number built from them to the value methods. The numbers fixture prefixes each
 * value with '#' and gives two descendants for each number. Its matches rejects only NONE, so the
 * effect of matches on a lookup can be seen.
 */
package jetbrains.youtrack.parser.prefixTree;

import java.util.Collections;

import org.junit.Test;

import static java.util.Arrays.asList;
import static jetbrains.youtrack.parser.prefixTree.PrefixTreeTest.chars;
import static jetbrains.youtrack.parser.prefixTree.PrefixTreeTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class NumberPrefixIterableTest {
  private final IntegerPrefixIterable<String> numbers = new IntegerPrefixIterable<String>() {
    @Override
    public String getValue(int number) {
      return "#" + number;
    }

    @Override
    public Iterable<String> getDescendantValues(int number) {
      return asList("#" + number + "0", "#" + number + "1");
    }

    @Override
    public boolean matches(IPredicate<String> predicate) {
      return predicate != NONE;
    }
  };
  /**
   * Accepts every value, yet the fixture's matches refuses it, so getValues with it must give
   * nothing.
   */
  private static final IPredicate<String> NONE = v -> true;

  @Test
  public void digitStepsMakeANumber() {
    PrefixIterator<String> i = numbers.prefixIterator();
    assertTrue(i.move(chars("1")));
    // The steps 1 and 23 join into 123, which yields #123 and the descendants #1230 and #1231.
    assertTrue(i.move(chars("23")));
    assertEquals(asList("#123"), list(i.getValues(null)));
    assertEquals(asList("#1230", "#1231"), list(i.getDescendantValues(null)));
    assertEquals(asList("#1231"), list(i.getDescendantValues(v -> v.endsWith("1"))));
    assertEquals(asList(), list(i.getValues(v -> false)));
    assertEquals(asList(), list(i.getValues(NONE)));
  }

  @Test
  public void nonDigitEndsTheLookupForGood() {
    PrefixIterator<String> i = numbers.prefixIterator();
    i.move(chars("1"));
    // The a in 2a fails the step, and the all-digit step 3 after it fails as well, so the lookup
    // stays failed.
    assertFalse(i.move(chars("2a")));
    assertFalse(i.move(chars("3")));
    assertEquals(asList(), list(i.getValues(null)));
    assertEquals(asList(), list(i.getDescendantValues(null)));
  }

  @Test
  public void longNumbersGoPastIntegerRange() {
    LongPrefixIterable<Long> longs = new LongPrefixIterable<Long>() {
      @Override
      public Iterable<Long> getValues(long number) {
        return Collections.singletonList(number);
      }
    };
    PrefixIterator<Long> i = longs.prefixIterator();
    i.move(chars("30000"));
    i.move(chars("00000"));
    // The steps 30000 and 00000 make 3000000000, above the int maximum of 2147483647, and the long
    // variant keeps it whole.
    assertEquals(asList(3000000000L), list(i.getValues(null)));
  }

  @Test
  public void lookupWithNeitherGetValueNorGetValuesOverriddenThrows() {
    // Neither value method is overridden, so getValues throws for both the integer and the long
    // kind.
    PrefixIterator<String> i = new IntegerPrefixIterable<String>() { }.prefixIterator();
    i.move(chars("1"));
    assertThrows(UnsupportedOperationException.class, () -> i.getValues(null));
    PrefixIterator<String> l = new LongPrefixIterable<String>() { }.prefixIterator();
    l.move(chars("1"));
    assertThrows(UnsupportedOperationException.class, () -> l.getValues(null));
  }
}
