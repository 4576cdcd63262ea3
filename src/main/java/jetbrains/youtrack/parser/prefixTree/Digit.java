/*
 * Matches one digit of a date as a node in a chain of DateNodes. step accepts a character only
 * inside this node's digit range, writes the digit into the DateLiteral slot at dataIndex, runs
 * the optional whole-literal check, and hands back the next node, or null to reject the character.
 */
package jetbrains.youtrack.parser.prefixTree;

import jetbrains.mps.baseLanguage.closures.runtime._FunctionTypes;

public class Digit extends DateNode {
  private final DateNode next;
  private final int min;
  private final int max;
  private final int dataIndex;
  private final _FunctionTypes._return_P1_E0<? extends Boolean, ? super DateLiteral> checkValue;

  public Digit(DateNode next, int dataIndex, int min, int max, _FunctionTypes._return_P1_E0<? extends Boolean, ? super DateLiteral> checkValue, _FunctionTypes._return_P1_E0<? extends String, ? super DateLiteral> suggestionFormat, _FunctionTypes._return_P1_E0<? extends String, ? super DateLiteral> formatPresentation) {
    super(suggestionFormat, formatPresentation, dataIndex >= 8);
    this.next = next;
    this.dataIndex = dataIndex;
    this.min = min;
    this.max = max;
    this.checkValue = checkValue;
  }

  @Override
  public DateNode step(char c, DateLiteral data) {
    // Example: with min 1 and max 2, only '1' and '2' pass. The digit is written into data before
    // checkValue runs, so a digit that the check rejects still stays in data.
    if ('0' + this.min <= c && c <= '0' + this.max) {
      int digit = c - '0';
      data.setDigit(this.dataIndex, digit);
      if (this.checkValue == null || this.checkValue.invoke(data)) {
        return this.next;
      }
    }
    return null;
  }
}
