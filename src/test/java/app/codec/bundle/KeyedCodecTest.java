/*
 * Tests that KeyedCodec round trips under one key and passes data through untouched when the key
 * is null or empty.
 */
package app.codec.bundle;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

class KeyedCodecTest {

    private final byte[] input = "keyed keyed keyed".getBytes();

    @Test
    void sameKeyGivesBackTheInput() throws Exception {
        byte[] encoded = new KeyedCodec("key".getBytes()).encode(input);
        assertFalse(Arrays.equals(input, encoded));
        assertArrayEquals(input, new KeyedCodec("key".getBytes()).decode(encoded));
    }

    @Test
    void nullOrEmptyKeyPassesThrough() throws Exception {
        // assertSame requires the very same array back, not just equal bytes.
        assertSame(input, new KeyedCodec(null).encode(input));
        assertSame(input, new KeyedCodec(new byte[0]).decode(input));
    }
}
