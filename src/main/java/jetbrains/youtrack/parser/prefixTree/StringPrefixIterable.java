/*
 * Treats any key as a match: the iterator only collects the characters it is moved by and, when
 * asked, lets the subclass turn that whole string into one value.
 */
package jetbrains.youtrack.parser.prefixTree;

import java.util.Collections;

import jetbrains.mps.internal.collections.runtime.Sequence;
import jetbrains.youtrack.parser.api.CharIterable;

public abstract class StringPrefixIterable<T> implements PrefixIterable<T> {
  protected abstract T getValue(IPredicate<T> predicate, String str);

  public int getNodesCount() {
    return 0;
  }

  public PrefixIterator<T> prefixIterator() {
    return new StringPrefixIterable.StringPrefixIterator();
  }

  private class StringPrefixIterator implements PrefixIterator<T> {
    private StringBuilder builder;

    public StringPrefixIterator() {
      this.builder = new StringBuilder();
    }

    public boolean move(CharIterable step) {
      this.builder.append(step.toString());
      // Never fails, since no tree is walked; every step is accepted.
      return true;
    }

    public Iterable<T> getValues(IPredicate<T> predicate) {
      return Sequence.singleton(StringPrefixIterable.this.getValue(predicate, this.builder.toString()));
    }

    public Iterable<T> getDescendantValues(IPredicate<T> predicate) {
      // There is no tree below the collected string, so there are never descendants; only exact
      // lookups yield a value.
      return Sequence.fromIterable(Collections.<T>emptyList());
    }
  }
}
