// Stand-in for the maker's collections runtime (not fetched): only what this project calls.
package jetbrains.mps.internal.collections.runtime;

import java.util.AbstractList;
import java.util.List;

/**
 * A List view of the list it is given: changes go to that list.
 */
public class ListSequence<T> extends AbstractList<T> {
  private final List<T> list;

  private ListSequence(List<T> list) {
    this.list = list;
  }

  public static <T> ListSequence<T> fromList(List<T> list) {
    return new ListSequence<T>(list);
  }

  public T get(int index) {
    return list.get(index);
  }

  public int size() {
    return list.size();
  }

  public T set(int index, T element) {
    return list.set(index, element);
  }

  public void add(int index, T element) {
    list.add(index, element);
  }

  public T remove(int index) {
    return list.remove(index);
  }

  public T addElement(T element) {
    list.add(element);
    return element;
  }

  public void addSequence(Iterable<? extends T> sequence) {
    for (T element : sequence) {
      list.add(element);
    }
  }

  public boolean any(IWhereFilter<? super T> filter) {
    for (T element : list) {
      if (filter.accept(element)) {
        return true;
      }
    }
    return false;
  }

  public boolean isNotEmpty() {
    return !list.isEmpty();
  }

  public T removeLastElement() {
    return list.remove(list.size() - 1);
  }
}
