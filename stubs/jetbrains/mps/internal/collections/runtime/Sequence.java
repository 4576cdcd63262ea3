// Stand-in for the maker's collections runtime (not fetched): only what this project calls.
package jetbrains.mps.internal.collections.runtime;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A lazy sequence: where and select run as the result is iterated.
 */
public abstract class Sequence<T> implements Iterable<T> {

  /**
   * A null iterable gives an empty sequence.
   */
  public static <T> Sequence<T> fromIterable(final Iterable<T> iterable) {
    return new Sequence<T>() {
      public Iterator<T> iterator() {
        return iterable == null ? Collections.<T>emptyIterator() : iterable.iterator();
      }
    };
  }

  public static <T> Sequence<T> fromArray(T... array) {
    return fromIterable(Arrays.asList(array));
  }

  public static <T> Sequence<T> singleton(T value) {
    return fromIterable(Collections.singletonList(value));
  }

  public Sequence<T> where(final IWhereFilter<? super T> filter) {
    final Sequence<T> source = this;
    return new Sequence<T>() {
      public Iterator<T> iterator() {
        final Iterator<T> i = source.iterator();
        return new Iterator<T>() {
          private T nextElement;
          private boolean ready;

          public boolean hasNext() {
            while (!ready && i.hasNext()) {
              T it = i.next();
              if (filter.accept(it)) {
                nextElement = it;
                ready = true;
              }
            }
            return ready;
          }

          public T next() {
            if (!hasNext()) {
              throw new NoSuchElementException();
            }
            ready = false;
            return nextElement;
          }
        };
      }
    };
  }

  public <U> Sequence<U> select(final ISelector<? super T, ? extends U> selector) {
    final Sequence<T> source = this;
    return new Sequence<U>() {
      public Iterator<U> iterator() {
        final Iterator<T> i = source.iterator();
        return new Iterator<U>() {
          public boolean hasNext() {
            return i.hasNext();
          }

          public U next() {
            return selector.select(i.next());
          }
        };
      }
    };
  }
}
