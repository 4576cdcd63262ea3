/*
 * Holds the values stored at one key position of PrefixTree, together with a fixed node number.
 * PrefixTree shifts that number into its child-map keys. The value list is created only when the
 * first value is added.
 */
package jetbrains.youtrack.parser.prefixTree;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jetbrains.mps.internal.collections.runtime.Sequence;

public class Node<T> {
  /**
   * Stays null until the first addValue, and after a null-predicate removal on a node that never
   * held values.
   */
  private List<T> values;
  private final int nodeNumber;

  public Node(int nodeNumber) {
    this.nodeNumber = nodeNumber;
  }

  public int getNodeNumber() {
    return nodeNumber;
  }

  public Iterable<T> getValues() {
    // May return null when nothing was ever added; hasValues is the check that covers both cases.
    return values;
  }

  public void addValue(T value) {
    if (values == null) {
      values = new ArrayList<T>(2);
    }
    values.add(value);
  }

  public boolean hasValues() {
    return values != null && values.size() > 0;
  }

  /**
   * A null predicate hands over the whole list, which may be null, and leaves a fresh empty list.
   * Otherwise matching values move one by one into a new list through the iterator's remove.
   */
  public Iterable<T> removeValues(IPredicate<T> predicate) {
    List<T> removedValues;
    if (predicate == null) {
      removedValues = values;
      values = new ArrayList<T>(2);
    } else {
      removedValues = new ArrayList<T>();
      if (values != null) {
        Iterator<T> i = values.iterator();
        while (i.hasNext()) {
          T value = i.next();
          if (predicate.matches(value)) {
            removedValues.add(value);
            i.remove();
          }
        }
      }
    }
    return removedValues;
  }

  public void appendToString(StringBuilder builder) {
    builder.append('[');
    boolean first = true;
    // Example: values x and y give "[x, y]".
    for (T value : Sequence.fromIterable(getValues())) {
      if (first) {
        first = false;
      } else {
        builder.append(", ");
      }
      builder.append(value);
    }
    builder.append(']');
  }
}
