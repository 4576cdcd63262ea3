/*
 * Matches a value when at least one of the predicates passed at construction matches it, and skips
 * null entries. With no predicates, matches is always false.
 */
package jetbrains.youtrack.parser.prefixTree;

import java.util.ArrayList;
import java.util.List;

import jetbrains.mps.internal.collections.runtime.IWhereFilter;
import jetbrains.mps.internal.collections.runtime.ListSequence;
import jetbrains.mps.internal.collections.runtime.Sequence;

public class OrPredicate implements IPredicate {
  private List<IPredicate> predicates = ListSequence.fromList(new ArrayList<IPredicate>());

  public OrPredicate(IPredicate... predicates) {
    ListSequence.fromList(this.predicates).addSequence(Sequence.fromIterable(Sequence.fromArray(predicates)));
  }

  /**
   * The value is tested against the stored predicates in the order they were given.
   */
  public boolean matches(final Object value) {
    return ListSequence.fromList(this.predicates).any(new IWhereFilter<IPredicate>() {
      public boolean accept(IPredicate it) {
        return it != null && it.matches(value);
      }
    });
  }
}
