/*
 * Serves prefix search over decimal numbers held in a long, with no stored tree, so getNodesCount
 * is zero. Each move step adds its digits to the number. A non-digit finishes the iterator
 * permanently. Subclasses map the number to values through getValue or getValues and, optionally,
 * getDescendantValues. matches can veto a whole predicate before the per-value filter runs.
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
public abstract class LongPrefixIterable<T> implements PrefixIterable<T> {
  public LongPrefixIterable() {
  }

  public int getNodesCount() {
    return 0;
  }

  public PrefixIterator<T> prefixIterator() {
    return new LongPrefixIterable.LongPrefixIterator();
  }

  /**
   * Override for single value per number
   */
  public T getValue(long number) {
    // Thrown unless a subclass overrides this or getValues; the default getValues calls here.
    throw new UnsupportedOperationException("getValue() or getValues() should be overriden");
  }

  /**
   * Override for many values per number
   */
  public Iterable<T> getValues(long number) {
    // Turns the single value into a one-element sequence, so overriding only getValue is enough.
    return Sequence.<T>singleton(getValue(number));
  }

  /**
   * Override to provide values list for number prefixes
   */
  public Iterable<T> getDescendantValues(long number) {
    // Returns nothing unless overridden.
    return Sequence.fromIterable(Collections.<T>emptyList());
  }

  /**
   * Override for filtering the whole collection in case of predicate
   */
  public boolean matches(IPredicate<T> predicate) {
    // Accepts any predicate, null included.
    return true;
  }

  private class LongPrefixIterator implements PrefixIterator<T> {
    /**
     * Begins at 0, so lookups before any move use the number 0.
     */
    private long number = 0;
    private boolean finished = false;

    public LongPrefixIterator() {
    }

    public boolean move(CharIterable step) {
      if (this.finished) {
        return false;
      }
      // An empty step keeps the number and returns true.
      CharIterator i = step.iterator();
      while (i.hasNext()) {
        char c = i.next();
        // A non-digit sets finished, which makes later moves false and later lookups empty.
        if ('0' > c || c > '9') {
          this.finished = true;
          return false;
        }
        // Example: "40" then "7" gives 4, 40, 407. Digits past the long range wrap through Java's
        // long overflow.
        this.number = this.number * 10 + (c - '0');
      }
      return true;
    }

    public Iterable<T> getValues(final IPredicate<T> predicate) {
      // Returns an empty sequence, not null, when finished or when the predicate is refused;
      // matches also receives a null predicate.
      if (this.finished || !LongPrefixIterable.this.matches(predicate)) {
        return Sequence.fromIterable(Collections.<T>emptyList());
      }
      Iterable<T> values = LongPrefixIterable.this.getValues(this.number);
      // Values are returned as they are when the predicate is null, and filtered by it otherwise.
      return (predicate == null ? values : Sequence.fromIterable(values).where(new IWhereFilter<T>() {
        public boolean accept(T it) {
          return predicate.matches(it);
        }
      }));
    }

    public Iterable<T> getDescendantValues(final IPredicate<T> predicate) {
      // Same checks and filtering as getValues, over the subclass's descendant values.
      if (this.finished || !LongPrefixIterable.this.matches(predicate)) {
        return Sequence.fromIterable(Collections.<T>emptyList());
      }
      Iterable<T> values = LongPrefixIterable.this.getDescendantValues(this.number);
      return (predicate == null ? values : Sequence.fromIterable(values).where(new IWhereFilter<T>() {
        public boolean accept(T it) {
          return predicate.matches(it);
        }
      }));
    }
  }
}
