package example;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jetbrains.youtrack.parser.api.IWord;
import jetbrains.youtrack.parser.impl.CharSequenceIterable;
import jetbrains.youtrack.parser.impl.WordStringUtil;
import jetbrains.youtrack.parser.prefixTree.PrefixIterator;
import jetbrains.youtrack.parser.prefixTree.PrefixTree;
import jetbrains.youtrack.parser.prefixTree.WildcardPrefixCollection;

/**
 * Usage: QueryExample "query text" key...
 * Prints each word of the query with its offsets and the keys that a lookup of it finds; a word
 * ending in '*' finds every key under its prefix.
 */
public class QueryExample {
  public static void main(String[] args) {
    if (args.length == 0) {
      System.err.println("usage: QueryExample \"query text\" key...");
      return;
    }
    PrefixTree<String> tree = new PrefixTree<String>();
    WildcardPrefixCollection<String, String> keys = new WildcardPrefixCollection<String, String>(tree);
    for (String key : Arrays.asList(args).subList(1, args.length)) {
      keys.addValue(new CharSequenceIterable(key), key);
    }
    for (IWord word : WordStringUtil.INSTANCE.toWords(args[0])) {
      PrefixIterator<String> lookup = keys.prefixIterator();
      lookup.move(new CharSequenceIterable(word.getWord()));
      List<String> found = new ArrayList<String>();
      Iterable<String> values = lookup.getValues(null);
      if (values != null) {
        for (String value : values) {
          found.add(value);
        }
      }
      System.out.println("\"" + word.getWord() + "\" " + word.getStartOffset() + ".." + word.getEndOffset() + " -> " + found);
    }
  }
}
