// Stand-in for the maker's data-structures utilities (not fetched): only what this project calls.
package jetbrains.exodus.core.dataStructures;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A bounded, thread-safe cache: past its size the least recently used entry goes.
 */
public class ConcurrentObjectCache<K, V> {
  private final Map<K, V> map;

  public ConcurrentObjectCache(final int size) {
    this.map = new LinkedHashMap<K, V>(16, 0.75f, true) {
      protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > size;
      }
    };
  }

  /**
   * Null when the key is not cached.
   */
  public synchronized V tryKey(K key) {
    return map.get(key);
  }

  public synchronized void cacheObject(K key, V value) {
    map.put(key, value);
  }
}
