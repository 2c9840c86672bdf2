/*
 * Tests PageKey: it reads its set number of bytes from an offset, throws DataException on a short
 * buffer, and its equality and hash code follow group, name and revision.
 */
package ui.pagekey;

import static org.junit.jupiter.api.Assertions.*;

import core.base.error.DataException;
import org.junit.jupiter.api.Test;

class PageKeyTest {

    @Test
    void readsItsBytesAndComparesGroupNameRevision() throws Exception {
        PageKey key = new PageKey("group", "name", 1);
        key.setSize(2);
        // Size 2 from offset 1 takes bytes 8 and 9.
        key.readFrom(new byte[] {7, 8, 9}, 1);
        assertArrayEquals(new byte[] {8, 9}, key.toBytes());
        // A one-byte buffer is too short for size 2.
        assertThrows(DataException.class, () -> key.readFrom(new byte[] {7}));
        // Only this key has read bytes, yet the two are equal, so the bytes play no part in
        // equality.
        assertEquals(new PageKey("group", "name", 1), key);
        assertEquals(new PageKey("group", "name", 1).hashCode(), key.hashCode());
        assertNotEquals(new PageKey("other", "name", 1), key);
        assertNotEquals(new PageKey("group", "other", 1), key);
        assertNotEquals(new PageKey("group", "name", 2), key);
    }
}
