/*
 * Holds an immutable map from string keys to byte arrays and produces updated copies from a batch
 * of edits. withUpdates removes keys, encodes each edited value to bytes, and returns this same
 * instance when nothing changed. equals and hashCode compare the arrays by content rather than by
 * reference.
 */
package app.intent;

import com.google.android.exoplayer2.upstream.cache.ContentMetadataMutations;
import com.google.common.base.Charsets;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DataMap {
  public static final DataMap EMPTY = new DataMap(Collections.emptyMap());

  public final Map values;
  public int cachedHashCode;

  public DataMap(Map values) {
    // The map is wrapped, not copied, so the caller must not change the passed map afterwards.
    this.values = Collections.unmodifiableMap(values);
  }

  /**
   * Equal sizes, plus every key of the first map matching by array content, means both maps hold
   * the same entries. A key missing from the second map yields null, which fails Arrays.equals
   * against a non-null array.
   */
  public static boolean valuesEqual(Map firstValues, Map secondValues) {
    if (firstValues.size() != secondValues.size()) {
      return false;
    }

    for (Map.Entry<String, byte[]> valueEntry : (Set<Map.Entry<String, byte[]>>) firstValues.entrySet()) {
      if (!Arrays.equals(valueEntry.getValue(), (byte[]) secondValues.get(valueEntry.getKey()))) {
        return false;
      }
    }
    return true;
  }
  
  public final DataMap withUpdates(ContentMetadataMutations cacheEdit) {
    Map newValues = new HashMap(values);

    // Removals run before edits, so a key that is both removed and edited ends with the edited
    // value.
    List keysToRemove = Collections.unmodifiableList(new ArrayList(cacheEdit.getRemovedValues()));
    for (int i = 0; i < keysToRemove.size(); i++) {
      Object keyToRemove = keysToRemove.get(i);
      newValues.remove(keyToRemove);
    }

    HashMap<String, Object> valuesToWrite = new HashMap<>(cacheEdit.getEditedValues());
    for (Map.Entry<String, Object> entry : valuesToWrite.entrySet()) {
      Object value = entry.getValue();
      if (value instanceof byte[]) {
        byte[] clonedValue = (byte[]) value;
        // Copies each incoming array so that later changes to the caller's array do not reach this
        // map.
        entry.setValue(Arrays.copyOf(clonedValue, clonedValue.length));
      }
    }

    Set<Map.Entry<String, Object>> unmodifiableEntrySet=Collections.unmodifiableMap(valuesToWrite).entrySet();
    for (Map.Entry<String, Object> valueToWrite : unmodifiableEntrySet) {
      String key = (String) valueToWrite.getKey();
      byte[] rawValue;
      Object value = valueToWrite.getValue();

      if (value instanceof Long) {
        // A Long becomes eight big-endian bytes; for example, 1L is seven zero bytes followed by
        // 0x01.
        rawValue = ByteBuffer.allocate(Long.BYTES).putLong((Long) value).array();
      } else if (value instanceof String) {
        rawValue = ((String) value).getBytes(Charsets.UTF_8);
      } else if (value instanceof byte[]) {
        rawValue = (byte[]) value;
      } else {
        // Any edited value that is not a Long, String or byte array rejects the whole update.
        throw new IllegalArgumentException();
      }
      newValues.put(key, rawValue);
    }

    // Returning this when the contents are unchanged keeps the same identity and the cached hash.
    if (valuesEqual(values, newValues)) {
      return this;
    }

    return new DataMap(newValues);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o != null && getClass() == o.getClass()) {
      Map otherValues = ((DataMap) o).values;
      return valuesEqual(values, otherValues);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    if (cachedHashCode == 0) {
      int result = 0;      
      Set<Map.Entry<String, byte[]>> entrySet = values.entrySet();
      for (Map.Entry<String, byte[]> entry : entrySet) {
        // Summing per-entry hashes makes the result independent of iteration order. A result of 0
        // cannot be told apart from "not yet computed", so such maps, including EMPTY, recompute
        // on every call.
        result += entry.getKey().hashCode() ^ Arrays.hashCode(entry.getValue());
      }
      cachedHashCode = result;
    }
    return cachedHashCode;
  }
}
