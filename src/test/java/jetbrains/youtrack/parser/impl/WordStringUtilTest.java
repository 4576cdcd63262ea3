/*
 * Tests how WordStringUtil splits query text into words with offsets and rebuilds text from them.
 * The cases cover punctuation and whitespace runs as separate words, guillemets dropped before
 * offsets are counted, optional trimming, line-break handling and empty input. They also cover
 * indices outside the list for the rebuilding helpers.
 */
package jetbrains.youtrack.parser.impl;

import java.util.Collections;
import java.util.List;

import jetbrains.youtrack.parser.api.IWord;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WordStringUtilTest {
  private static final WordStringUtil util = WordStringUtil.INSTANCE;

  /**
   * Each word as [text]start-end.
   */
  private static String describe(List<IWord> words) {
    StringBuilder builder = new StringBuilder();
    for (IWord word : words) {
      builder.append('[').append(word.getWord()).append(']').append(word.getStartOffset()).append('-').append(word.getEndOffset());
    }
    return builder.toString();
  }

  @Test
  public void splitsTextIntoWordsPunctuationAndWhitespaceRuns() {
    // The two spaces after Open make a single word spanning 11-13.
    assertEquals("[state]0-5[:]5-6[ ]6-7[Open]7-11[  ]11-13[x]13-14[(]14-15[)]15-16", describe(util.toWords("state: Open  x()")));
  }

  @Test
  public void dropsGuillemetsBeforeCountingOffsets() {
    assertEquals("[Open]0-4[ ]4-5[x]5-6", describe(util.toWords("«Open» x")));
  }

  @Test
  public void trimsOnRequest() {
    assertEquals("[ ]0-1[a]1-2[ ]2-3", describe(util.toWords(" a ", false, false)));
    // Guillemets are dropped and the text is trimmed before offsets are counted, so a starts at 0.
    assertEquals("[a]0-1", describe(util.toWords(" «a» ", true, false)));
  }

  @Test
  public void lineBreakIsPunctuationOrWhitespaceOnRequest() {
    assertEquals("[a]0-1[\n]1-2[b]2-3", describe(util.toWords("a\nb", false, false)));
    assertEquals("[a]0-1[ ]1-2[b]2-3", describe(util.toWords("a\nb", false, true)));
  }

  @Test
  public void nullOrEmptyTextGivesNoWords() {
    assertTrue(util.toWords(null, false, false).isEmpty());
    assertTrue(util.toWords("").isEmpty());
  }

  @Test
  public void rebuildsTextFromWords() {
    List<IWord> words = util.toWords("state: Open  x");
    assertEquals("state: Open  x", util.toString(words, 0));
    assertEquals(" Open  ", util.toString(words, 2, 4));
    // Words 1 to 3 would give ": Open"; the last argument cuts the final word to its first 2
    // characters.
    assertEquals(": Op", util.toString(words, 1, 3, 2));
    assertArrayEquals(new String[] {":", " ", "Open"}, util.toStrings(words, 1, 3));
    // Word 3 is Open, which starts at offset 7.
    assertEquals(7, util.getStartOffset(words, 3));
  }

  @Test
  public void endIndexOutsideTheListAndOffsetPastTheEnd() {
    List<IWord> words = util.toWords("a b");
    // An end index past the last index (2) or below zero gives an empty string, not an exception.
    assertEquals("", util.toString(words, 0, 3));
    assertEquals("", util.toString(words, 0, -1));
    // 10 is longer than the last word b, so b stays whole.
    assertEquals("a b", util.toString(words, 0, 2, 10));
    // An index past the list gives the end of the text, 3; an empty list gives 0.
    assertEquals(3, util.getStartOffset(words, 5));
    assertEquals(0, util.getStartOffset(Collections.<IWord>emptyList(), 0));
  }
}
