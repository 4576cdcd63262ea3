/*
 * An IdentityPrefixCollectionKey gives back the iterable it wraps unchanged and serves as its own
 * lookup key.
 */
package jetbrains.youtrack.parser.api;

import jetbrains.youtrack.parser.prefixTree.PrefixIterable;
import jetbrains.youtrack.parser.prefixTree.PrefixTree;
import org.junit.Test;

import static org.junit.Assert.assertSame;

public class PrefixIterableKeyTest {
  @Test
  public void callersKeyWrapsAFoundIterableAndLooksUpUnderItself() {
    // The anonymous body is empty, so only inherited behaviour is under test.
    IdentityPrefixCollectionKey<String> key = new IdentityPrefixCollectionKey<String>() { };
    PrefixIterable<?> found = new PrefixTree<String>();
    PrefixIterable<String> wrapped = key.wrap(found);
    assertSame(found, wrapped);
    assertSame(key, key.getLookupKey());
  }
}
