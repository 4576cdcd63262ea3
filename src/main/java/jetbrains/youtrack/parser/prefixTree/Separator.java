/*
 * A date-parsing node that accepts one separator character and passes parsing on to the next node.
 * It also reports whether input may end here, either from a fixed flag or from a condition on the
 * literal parsed so far.
 */
package jetbrains.youtrack.parser.prefixTree;

import jetbrains.mps.baseLanguage.closures.runtime._FunctionTypes;

public class Separator extends DateNode {
  private final DateNode next;
  /**
   * Invoked again on every step, so the separator text may change between calls; only its first
   * character is matched.
   */
  private final _FunctionTypes._return_P0_E0<? extends String> separator;
  private final boolean isFinal;
  private final _FunctionTypes._return_P1_E0<? extends Boolean, ? super DateLiteral> finalCondition;

  public Separator(DateNode next, _FunctionTypes._return_P0_E0<? extends String> separator, boolean isFinal, _FunctionTypes._return_P1_E0<? extends String, ? super DateLiteral> suggestionFormat, _FunctionTypes._return_P1_E0<? extends String, ? super DateLiteral> formatPresentation, boolean time) {
    this(next, separator, isFinal, null, suggestionFormat, formatPresentation, time);
  }

  public Separator(DateNode next, _FunctionTypes._return_P0_E0<? extends String> separator, _FunctionTypes._return_P1_E0<? extends Boolean, ? super DateLiteral> finalCondition, _FunctionTypes._return_P1_E0<? extends String, ? super DateLiteral> suggestionFormat, _FunctionTypes._return_P1_E0<? extends String, ? super DateLiteral> formatPresentation, boolean time) {
    this(next, separator, false, finalCondition, suggestionFormat, formatPresentation, time);
  }

  /**
   * Both public constructors end up here, and each sets only one of isFinal and finalCondition,
   * leaving the other false or null.
   */
  private Separator(DateNode next, _FunctionTypes._return_P0_E0<? extends String> separator, boolean isFinal, _FunctionTypes._return_P1_E0<? extends Boolean, ? super DateLiteral> finalCondition, _FunctionTypes._return_P1_E0<? extends String, ? super DateLiteral> suggestionFormat, _FunctionTypes._return_P1_E0<? extends String, ? super DateLiteral> formatPresentation, boolean time) {
    super(suggestionFormat, formatPresentation, time);
    this.next = next;
    this.separator = separator;
    this.isFinal = isFinal;
    this.finalCondition = finalCondition;
  }

  public DateNode step(char c, DateLiteral data) {
    // The match ignores case: with separator "T", input 't' returns next and '5' returns null. An
    // empty separator string makes charAt(0) throw.
    return Character.toLowerCase(separator.invoke().charAt(0)) == Character.toLowerCase(c) ? next : null;
  }

  @Override
  public boolean isFinal(DateLiteral literal) {
    // && binds tighter than ||, so a null condition falls back to the flag alone, and a true flag
    // wins whatever the condition says.
    return finalCondition != null && finalCondition.invoke(literal) || isFinal;
  }
}
