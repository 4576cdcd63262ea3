/*
 * Serves prefix search over decimal numbers without storing any tree, which is why getNodesCount
 * reports zero. The iterator folds the digits of each move step into an int. The first non-digit
 * marks it finished for good. Subclasses supply the values for the accumulated number through
 * getValue or getValues, and optionally through getDescendantValues. matches lets a subclass
 * refuse a predicate as a whole before each value is filtered by it.
 */
package jetbrains.youtrack.parser.prefixTree;

import java.util.Collections;

import jetbrains.mps.internal.collections.runtime.IWhereFilter;
import jetbrains.mps.internal.collections.runtime.Sequence;
import jetbrains.youtrack.parser.api.CharIterable;
import jetbrains.youtrack.parser.api.CharIterator;

/**
 * A tree-like structure for prefix search
 */
public abstract class IntegerPrefixIterable<T> implements PrefixIterable<T> {
  public IntegerPrefixIterable() {
  }

  public int getNodesCount() {
    return 0;
  }

  public PrefixIterator<T> prefixIterator() {
    return new IntegerPrefixIterable.IntegerPrefixIterator();
  }

  /**
   * Override for single value per number
   */
  public T getValue(int number) {
    // Default for a subclass that overrides neither this nor getValues; it fails as soon as any
    // lookup reaches it.
    throw new UnsupportedOperationException("getValue() or getValues() should be overriden");
  }

  /**
   * Override for many values per number
   */
  public Iterable<T> getValues(int number) {
    // Wraps the single value of getValue in a one-element sequence, so overriding only getValue is
    // enough.
    return Sequence.<T>singleton(getValue(number));
  }

  /**
   * Override to provide values list for number prefixes
   */
  public Iterable<T> getDescendantValues(int number) {
    // Empty unless overridden, so descendant lookups find nothing by default.
    return Sequence.fromIterable(Collections.<T>emptyList());
  }

  /**
   * Override for filtering the whole collection in case of predicate
   */
  public boolean matches(IPredicate<T> predicate) {
    // Accepts every predicate, including null, so by default only per-value filtering applies.
    return true;
  }

  /**
   * Holds the number built so far, with no link to any other iterator; every prefixIterator call
   * starts again from zero.
   */
  private class IntegerPrefixIterator implements PrefixIterator<T> {
    /**
     * Starts at 0, so an iterator that never moved looks up the number 0.
     */
    private int number = 0;
    private boolean finished = false;

    public IntegerPrefixIterator() {
    }

    public boolean move(CharIterable step) {
      if (this.finished) {
        return false;
      }
      CharIterator i = step.iterator();
      // An empty step leaves the number unchanged and still returns true.
      while (i.hasNext()) {
        char c = i.next();
        // Any non-digit ends this iterator: this move and every later move return false, and both
        // value lookups return empty sequences.
        if ('0' > c || c > '9') {
          this.finished = true;
          return false;
        }
        // Example: steps "12" then "3" give 1, then 12, then 123. Digits beyond the int range wrap
        // through Java's int overflow.
        this.number = this.number * 10 + (c - '0');
      }
      return true;
    }

    public Iterable<T> getValues(final IPredicate<T> predicate) {
      // A finished iterator, or a predicate the outer object refuses, gives an empty sequence
      // rather than null. matches is called even when the predicate is null.
      if (this.finished || !IntegerPrefixIterable.this.matches(predicate)) {
        return Sequence.fromIterable(Collections.<T>emptyList());
      }
      Iterable<T> values = IntegerPrefixIterable.this.getValues(this.number);
      // A null predicate returns the subclass values unfiltered; otherwise each value must pass
      // the predicate.
      return (predicate == null ? values : Sequence.fromIterable(values).where(new IWhereFilter<T>() {
        public boolean accept(T it) {
          return predicate.matches(it);
        }
      }));
    }

    /**
     * Same guards and filtering as getValues, applied to the subclass's descendant values for the
     * current number.
     */
    public Iterable<T> getDescendantValues(final IPredicate<T> predicate) {
      if (this.finished || !IntegerPrefixIterable.this.matches(predicate)) {
        return Sequence.fromIterable(Collections.<T>emptyList());
      }
      Iterable<T> values = IntegerPrefixIterable.this.getDescendantValues(this.number);
      return (predicate == null ? values : Sequence.fromIterable(values).where(new IWhereFilter<T>() {
        public boolean accept(T it) {
          return predicate.matches(it);
        }
      }));
    }
  }
}
