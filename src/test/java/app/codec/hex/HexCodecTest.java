/*
 * Tests HexCodec: encoding gives upper-case pairs, decoding also accepts lower case, and a pair
 * with a non-hex digit throws CodecException.
 */
package app.codec.hex;

import static org.junit.jupiter.api.Assertions.*;

import app.codec.CodecException;
import org.junit.jupiter.api.Test;

class HexCodecTest {

    @Test
    void roundTripsHighBytesAndReadsLowerCase() throws Exception {
        // The bytes 128 and 255 are negative in Java, so this checks that they encode as 80 and FF
        // with no sign extension.
        byte[] x = {0, 127, (byte) 128, (byte) 255};
        HexCodec codec = new HexCodec();
        assertEquals("007F80FF", new String(codec.encode(x)));
        assertArrayEquals(x, codec.decode(codec.encode(x)));
        assertArrayEquals(x, HexCodec.fromHexString("007f80ff"));
    }

    @Test
    void nonHexPairThrows() {
        assertThrows(CodecException.class, () -> HexCodec.fromHexString("0G"));
    }
}
