/*
 * Stores values under character keys in a prefix tree whose edges all live in one sorted map. Each
 * child is keyed by its parent's node number shifted left 16 bits and ORed with the character,
 * lower-cased when the tree is case-insensitive, so all children of one parent form a single
 * contiguous key range. addValue walks the path and creates missing nodes. removeValues walks it,
 * removes values, then prunes empty leaves back toward the root and keeps their numbers for reuse.
 * TreeIterator descends by move steps and reads one node's values, or its whole subtree's values
 * in depth-first ascending character order through MyIterator.
 */
package jetbrains.youtrack.parser.prefixTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.NoSuchElementException;
import java.util.TreeMap;

import jetbrains.mps.baseLanguage.closures.runtime._FunctionTypes;
import jetbrains.mps.internal.collections.runtime.CollectionSequence;
import jetbrains.mps.internal.collections.runtime.IWhereFilter;
import jetbrains.mps.internal.collections.runtime.ListSequence;
import jetbrains.mps.internal.collections.runtime.Sequence;
import jetbrains.mps.internal.collections.runtime.SetSequence;
import jetbrains.youtrack.parser.api.CharIterable;
import jetbrains.youtrack.parser.api.CharIterator;
import jetbrains.youtrack.parser.impl.CharSequenceIterable;

/**
 * Child nodes are kept in a single map keyed by (parent node number << 16 | character).
 */
public class PrefixTree<T> implements PrefixCollection<T, T>, TraversablePrefixIterable<T> {
  /**
   * Node number 0. The root is never a map entry and is never deleted.
   */
  private final Node<T> root;
  private final boolean caseInsensitive;
  /**
   * Numbers of pruned nodes; createNode reuses the most recently freed one first.
   */
  private List<Integer> deletedIndices;
  /**
   * Example key: child 'a' (97) of node 3 is 3 << 16 | 97 = 196705.
   */
  private final NavigableMap<Long, Node<T>> parentToChildren;


  public PrefixTree() {
    // The no-argument form builds a case-insensitive tree.
    this(true);
  }

  public PrefixTree(boolean caseInsensitive) {
    this.caseInsensitive = caseInsensitive;
    this.parentToChildren = new TreeMap<Long, Node<T>>();
    // The map must exist first because createNode reads its size. root is still null here, so the
    // root gets number 0.
    this.root = createNode();
  }

  public int getNodesCount() {
    // Counts non-root nodes only, since the root has no map entry.
    return this.parentToChildren.size();
  }

  public Node addValue(CharSequence key, T value) {
    return addValue(new CharSequenceIterable(key), value);
  }

  public Node addValue(CharIterable key, T value) {
    // create is true, so every step exists afterwards and the node is never null. An empty key
    // stores the value at the root.
    Node<T> node = getDescendantNode(null, key, true);
    node.addValue(value);
    return node;
  }

  public Iterable<T> removeValues(CharSequence key, IPredicate<T> predicate) {
    return removeValues(new CharSequenceIterable(key), predicate);
  }

  public Iterable<T> removeValues(CharIterable key, IPredicate<T> predicate) {
    // fill path in the tree
    List<Node<T>> path = new ArrayList<Node<T>>();
    Node<T> node = root;
    CharIterator i = key.iterator();
    while (i.hasNext()) {
      path.add(node);
      Node<T> childNode = getChildNode(node, i.next(), false);
      if (childNode == null) {
        // An absent key returns null, not an empty sequence, and leaves the tree unchanged.
        return null;
      }
      node = childNode;
    }

    // remove values
    Iterable<T> removedValues = node.removeValues(predicate);

    // delete empty nodes up along the tree
    int pathElementIndex = path.size() - 1;
    // Walks the key backwards and pairs each character with its recorded parent. The loop runs at
    // most once per character, so pruning stops before the root. Example: removing the only value
    // under "ab", where neither node has other values or children, deletes b under a and then a
    // under the root.
    CharIterator i1 = key.reverseIterator();
    while (i1.hasNext()) {
      if (!node.hasValues() && !hasChildNodes(node)) {
        Node<T> parentNode = path.get(pathElementIndex--);
        deleteNode(parentNode, i1.next());
        node = parentNode;
      } else {
        break;
      }
    }
    return removedValues;
  }

  /**
   * The add happens even when nothing was removed. Numbers freed by pruning may be reused by the
   * add.
   */
  public Node replaceValue(CharSequence oldKey, IPredicate<T> predicate, CharSequence newKey, T newValue) {
    removeValues(oldKey, predicate);
    return addValue(newKey, newValue);
  }

  public PrefixIterator<T> prefixIterator() {
    return new PrefixTree.TreeIterator<T>(this);
  }

  /**
   * Traverses the tree invoking the provided function on each node.
   * The first function parameter is the key for the node, and the
   * second one is the list of values.
   *
   * @param f lambda for the tree traversal
   */
  public void traverse(final _FunctionTypes._void_P2_E0<? super CharSequence, ? super Iterable<T>> f) {
    // The same StringBuilder is passed to f and changed afterwards, so f must copy the key if it
    // keeps it. The root is visited with an empty key.
    traverse(this.root, new StringBuilder(), f);
  }

  private void traverse(Node<T> node, StringBuilder builder, final _FunctionTypes._void_P2_E0<? super CharSequence, ? super Iterable<T>> f) {
    // Values may be null for nodes that never held any.
    f.invoke(builder, node.getValues());
    int length = builder.length();
    for (Map.Entry<Long, Node<T>> child : SetSequence.fromSet(getChildNodesSubmap(node).entrySet())) {
      // Characters come back as they were stored, which means lower-cased in a case-insensitive
      // tree.
      char c = (char) (child.getKey() & CHAR_MASK);
      builder.append(c);
      traverse(child.getValue(), builder, f);
      // Cuts the builder back to the parent's key before the next sibling.
      builder.setLength(length);
    }
  }

  /**
   * A null node starts at the root. Without create, the walk returns null at the first missing
   * step.
   */
  private Node<T> getDescendantNode(Node<T> node, CharIterable subkey, boolean create) {
    if (node == null) {
      node = this.root;
    }
    CharIterator i = subkey.iterator();
    while (i.hasNext()) {
      node = getChildNode(node, i.next(), create);
      if (node == null) {
        break;
      }
    }
    return node;
  }

  protected Iterable<T> getDescendantValues(Node<T> node) {
    if (node == null) {
      node = this.root;
    }
    // Includes the start node's own values as well as those of every node below it.
    return new MyIterable(node);
  }

  private Node<T> getChildNode(Node<T> node, char c, boolean create) {
    long nodeNumber = node.getNodeNumber();
    long childKey = nodeNumber << 16 | getChar(c);
    Node<T> childNode = this.parentToChildren.get(childKey);
    // Inserts a new node only when the edge is absent, so existing nodes and their values are
    // kept.
    if (create && childNode == null) {
      childNode = createNode();
      this.parentToChildren.put(childKey, childNode);
    }
    return childNode;
  }

  private boolean hasChildNodes(Node<T> node) {
    return !getChildNodesSubmap(node).isEmpty();
  }

  private Node<T> createNode() {
    int nodeNumber;
    if (deletedIndices != null && !deletedIndices.isEmpty()) {
      nodeNumber = deletedIndices.remove(deletedIndices.size() - 1);
    } else {
      // Without freed numbers, the node count plus one for the root gives a fresh number. Example:
      // the root and three children use 0 to 3, the map holds 3 entries, and the next node gets 3
      // + 1 = 4.
      nodeNumber = parentToChildren.size() + (root != null ? 1 : 0);
    }
    return new Node<T>(nodeNumber);
  }

  private NavigableMap<Long, Node<T>> getChildNodesSubmap(Node<T> node) {
    final long nodeNumber = node.getNodeNumber();
    // The range from n << 16 through n << 16 | 0xFFFF holds every child key of node n and no other
    // node's keys.
    long lowBound = nodeNumber << 16;
    long highBound = lowBound | CHAR_MASK;
    return this.parentToChildren.subMap(lowBound, true, highBound, true);
  }

  private void deleteNode(Node<T> parentNode, char c) {
    long nodeNumber = parentNode.getNodeNumber();
    long childKey = nodeNumber << 16 | getChar(c);
    // Callers pass an edge on a path they just walked, so the removed child is present. Its number
    // is freed for reuse.
    Node<T> childNode = parentToChildren.remove(childKey);
    if (deletedIndices == null) {
      deletedIndices = new ArrayList<Integer>(1);
    }
    deletedIndices.add(childNode.getNodeNumber());
  }

  @Override
  public String toString() {
    return toString(null);
  }

  public String toString(Node<T> subtree) {
    if (subtree == null) {
      subtree = root;
    }
    final StringBuilder builder = new StringBuilder();
    append(subtree, builder, 0);
    return builder.toString();
  }

  private void append(Node<T> subtree, StringBuilder builder, int offset) {
    // Example output: "{0}[]", then an indented line "a: {1}[x]". Each level adds two spaces.
    builder.append('{').append(subtree.getNodeNumber()).append('}');
    subtree.appendToString(builder);
    for (Map.Entry<Long, Node<T>> pair : SetSequence.fromSet(getChildNodesSubmap(subtree).entrySet())) {
      builder.append('\n');
      for (int i = 0; i < offset + 2; i++) {
        builder.append(' ');
      }
      builder.append((char) (pair.getKey() & CHAR_MASK)).append(": ");
      append(pair.getValue(), builder, offset + 2);
    }
  }

  public boolean isCaseInsensitive() {
    return caseInsensitive;
  }

  private char getChar(char c) {
    // Both inserts and lookups go through here, so "AB" and "ab" reach the same node in a
    // case-insensitive tree.
    return caseInsensitive ? (char) PrefixTree.toLowerCase(c) : c;
  }

  // --- static routines

  private static int[] loweredChars = new int[256];

  static {
    // Table covering the first 256 code points, to skip Character.toLowerCase for common
    // characters.
    for (int i = 0; i < loweredChars.length; i++) {
      loweredChars[i] = Character.toLowerCase(i);
    }
  }

  public static int toLowerCase(int c) {
    // Negative codes and codes of 256 or more fall back to Character.toLowerCase.
    return c >= 0 && c < loweredChars.length ? loweredChars[c] : Character.toLowerCase(c);
  }

  /**
   * Starts at the tree's root. Once a move misses, node stays null: later moves return false and
   * later lookups return null.
   */
  public static class TreeIterator<S> implements PrefixIterator<S> {
    protected PrefixTree<S> tree;
    protected Node<S> node;

    protected TreeIterator(PrefixTree<S> tree) {
      this.tree = tree;
      this.node = tree.root;
    }

    public boolean move(CharIterable step) {
      if (this.node == null) {
        return false;
      }
      // Descends without creating nodes; an empty step keeps the node and returns true.
      this.node = tree.getDescendantNode(node, step, false);
      return this.node != null;
    }

    /**
     * Hook for subclasses, applied before the predicate filter.
     */
    protected Iterable<S> preselectValues(Iterable<S> values) {
      return values;
    }

    public Iterable<S> getValues(final IPredicate<S> predicate) {
      Iterable<S> values = null;
      // Returns null rather than an empty sequence once the iterator has left the tree.
      if (this.node != null) {
        values = preselectValues(this.node.getValues());
        if (predicate != null) {
          values = Sequence.fromIterable(values).where(new IWhereFilter<S>() {
            public boolean accept(S it) {
              return predicate.matches(it);
            }
          });
        }
      }
      return values;
    }

    public Iterable<S> getDescendantValues(final IPredicate<S> predicate) {
      Iterable<S> values = null;
      if (this.node != null) {
        // Covers the current node and all nodes below it, in MyIterator order.
        values = preselectValues(tree.getDescendantValues(node));
        if (predicate != null) {
          values = Sequence.fromIterable(values).where(new IWhereFilter<S>() {
            public boolean accept(S it) {
              return predicate.matches(it);
            }
          });
        }
      }
      return values;
    }
  }

  /**
   * States of MyIterator: unknown means advance must run, has-next means nextElement is buffered,
   * and no-next is final.
   */
  public static class MyIteratorStates {

    private static final int UNKNOWN_NEXT = 0;
    private static final int HAS_NEXT = 1;
    private static final int NO_NEXT = 2;
  }

  /**
   * Low 16 bits of a child key, which hold the character.
   */
  private static final int CHAR_MASK = (1 << 16) - 1;

  /**
   * Each iterator call starts a fresh depth-first pass over the subtree.
   */
  public class MyIterable implements Iterable<T> {
    private Node<T> subTreeRoot;

    public MyIterable(Node<T> subTreeRoot) {
      this.subTreeRoot = subTreeRoot;
    }

    public Iterator<T> iterator() {
      return new MyIterator(this.subTreeRoot);
    }
  }

  /** Iterates over the values of the subtree rooted at the given node, depth first. */
  public class MyIterator implements Iterator<T> {
    /**
     * Nodes still to visit, used as a stack; currentValues walks the values of the node being
     * emitted.
     */
    private List<Node<T>> stack = ListSequence.<Node<T>>fromList(new ArrayList<Node<T>>());
    private Iterator<T> currentValues;
    private T nextElement;

    private int state = MyIteratorStates.UNKNOWN_NEXT;

    public MyIterator(Node<T> subTreeRoot) {
      ListSequence.<Node<T>>fromList(this.stack).addElement(subTreeRoot);
    }

    /**
     * Buffers one element, so repeated hasNext calls do not skip values.
     */
    public boolean hasNext() {
      switch (this.state) {

        case MyIteratorStates.UNKNOWN_NEXT:
          return advance();

        case MyIteratorStates.HAS_NEXT:
          return true;

      }
      return false;
    }

    public T next() {
      if (hasNext()) {
        // Clears the buffer so that the next hasNext fetches a new element.
        this.state = MyIteratorStates.UNKNOWN_NEXT;
        return this.nextElement;
      }
      throw new NoSuchElementException();
    }


    private boolean advance() {
      // Finishes the current node's values before taking another node.
      if (this.currentValues != null && this.currentValues.hasNext()) {
        this.nextElement = this.currentValues.next();
        this.state = MyIteratorStates.HAS_NEXT;
        return true;
      }

      while (ListSequence.<Node<T>>fromList(this.stack).isNotEmpty()) {
        Node<T> currentNode = ListSequence.<Node<T>>fromList(this.stack).removeLastElement();

        // children are pushed in reverse order so that they are popped in ascending key order
        Collection<Node<T>> reverseChildren = getChildNodesSubmap(currentNode).descendingMap().values();
        // Example: children 'a' and 'b' are pushed as b then a, so a is popped first. A node's own
        // values come before those of its children.
        ListSequence.<Node<T>>fromList(this.stack).addSequence(CollectionSequence.<Node<T>>fromCollection(reverseChildren));

        if (currentNode.hasValues()) {
          this.currentValues = Sequence.fromIterable(currentNode.getValues()).iterator();
          // hasValues guarantees a non-empty list, so this next call cannot fail.
          this.nextElement = this.currentValues.next();
          this.state = MyIteratorStates.HAS_NEXT;
          return true;
        }
      }

      // Once reached, every later hasNext returns false without scanning again.
      this.state = MyIteratorStates.NO_NEXT;
      return false;
    }

    public void remove() {
      throw new UnsupportedOperationException();
    }
  }
}
