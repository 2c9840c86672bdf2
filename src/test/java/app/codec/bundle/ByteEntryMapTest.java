/*
 * Tests ByteEntryMap: putAll keeps only String keys mapped to byte arrays, and map equality
 * compares the byte contents of each value.
 */
package app.codec.bundle;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Hashtable;
import org.junit.jupiter.api.Test;

class ByteEntryMapTest {

    private static ByteEntryMap map(String key, String value) {
        ByteEntryMap map = new ByteEntryMap();
        map.put(key, value.getBytes());
        return map;
    }

    @Test
    void putAllTakesByteArraysOnlyAndGivesStringProperties() {
        Hashtable table = new Hashtable();
        table.put("name", "value".getBytes());
        table.put("text", "not bytes");
        table.put(Integer.valueOf(3), "number key".getBytes());
        ByteEntryMap map = new ByteEntryMap();
        // Only "name" survives, because the String value and the Integer key are both dropped,
        // leaving size 1.
        map.putAll(table);
        assertEquals(1, map.size());
        assertEquals("value", map.toProperties().getProperty("name"));
    }

    @Test
    void equalsComparesEveryValue() {
        // Each map holds its own array, so the maps are equal only if the contents are compared
        // rather than the array identity.
        assertEquals(map("a", "1"), map("a", "1"));
        assertNotEquals(map("a", "1"), map("a", "2"));
    }
}
