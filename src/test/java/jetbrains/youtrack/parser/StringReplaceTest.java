/*
 * StringReplace.replaceAll must match and substitute text literally, with no regex or
 * group-reference handling, and must give back the input instance itself when nothing matches.
 */
package jetbrains.youtrack.parser;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class StringReplaceTest {
  @Test
  public void replacesEveryLiteralOccurrence() {
    assertEquals("a-b-c", StringReplace.replaceAll("a.b.c", ".", "-"));
  }

  @Test
  public void regexCharactersDollarAndBackslashStayLiteral() {
    assertEquals("x$1\\y", StringReplace.replaceAll("x(a+)*y", "(a+)*", "$1\\"));
    assertEquals("cost: 5", StringReplace.replaceAll("cost: $5\\", "$5\\", "5"));
  }

  @Test
  public void noMatchGivesTheSameInstance() {
    // A fresh instance rather than a literal, so assertSame proves the very input object comes
    // back.
    String source = new String("abc");
    assertSame(source, StringReplace.replaceAll(source, "x", "y"));
  }
}
