/*
 * Wraps a prefix iterable so that a key step ending in '*' asks for every value under that prefix
 * instead of only the exact key. The iterator strips the star and remembers it, then answers
 * getValues with descendant values. If more steps follow, the held star is first replayed into the
 * wrapped iterator as a literal character.
 */
package jetbrains.youtrack.parser.prefixTree;

import jetbrains.mps.baseLanguage.closures.runtime._FunctionTypes;
import jetbrains.youtrack.parser.api.CharIterable;
import jetbrains.youtrack.parser.api.CharIterator;
import jetbrains.youtrack.parser.impl.CharSequenceIterable;
import jetbrains.youtrack.parser.impl.SingletonCharIterable;
import org.apache.commons.lang.StringUtils;

public class WildcardPrefixIterable<T> implements PrefixIterable<T>, TraversablePrefixIterable<T> {
  public static final char WILD_CARD = '*';
  public static final CharIterable WILD_CARD_ITERABLE = new SingletonCharIterable(WILD_CARD);
  private PrefixIterable<T> iterable;

  public WildcardPrefixIterable(PrefixIterable<T> iterable) {
    this.iterable = iterable;
  }

  public int getNodesCount() {
    return this.iterable.getNodesCount();
  }

  public PrefixIterator<T> prefixIterator() {
    return new WildcardPrefixIterable.WildcardIterator();
  }

  /**
   * Does nothing when the wrapped iterable cannot be traversed.
   */
  public void traverse(_FunctionTypes._void_P2_E0<? super CharSequence, ? super Iterable<T>> consumer) {
    if (this.iterable instanceof TraversablePrefixIterable) {
      ((TraversablePrefixIterable<T>) this.iterable).traverse(consumer);
    }
  }

  public class WildcardIterator implements PrefixIterator<T> {
    private PrefixIterator<T> iterator;
    /**
     * True while the last step ended in a star.
     */
    private boolean wildcarded = false;

    private WildcardIterator() {
      this.iterator = WildcardPrefixIterable.this.iterable.prefixIterator();
    }

    public boolean move(CharIterable step) {
      // A star followed by more input was not trailing, so it is passed on literally before this
      // step.
      if (this.wildcarded) {
        this.iterator.move(WILD_CARD_ITERABLE);
        this.wildcarded = false;
      }
      CharIterator reverse = step.reverseIterator();
      if (reverse.hasNext() && reverse.next() == WILD_CARD) {
        this.wildcarded = true;
        String string = step.toString();
        // For step "ab*" the wrapped iterator moves by "ab"; a lone "*" becomes an empty step.
        step = new CharSequenceIterable(StringUtils.substring(string, 0, string.length() - 1));
      }
      return this.iterator.move(step);
    }

    public Iterable<T> getValues(IPredicate<T> predicate) {
      // After "ab*" this returns all values under "ab"; after "ab*" then "c" it returns exact
      // matches for "ab*c".
      return (wildcarded ? this.iterator.getDescendantValues(predicate) : this.iterator.getValues(predicate));
    }

    public Iterable<T> getDescendantValues(IPredicate<T> predicate) {
      return this.iterator.getDescendantValues(predicate);
    }
  }
}
