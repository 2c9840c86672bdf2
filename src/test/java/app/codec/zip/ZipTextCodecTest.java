/*
 * Tests that ZipCodec and TextCodec round trips give back their input, and that TextCodec decoding
 * of non-deflated or truncated bytes throws CodecException.
 */
package app.codec.zip;

import static org.junit.jupiter.api.Assertions.*;

import app.codec.CodecException;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class ZipTextCodecTest {

    private final byte[] input = "page page page page".getBytes();

    @Test
    void zipAndTextGiveBackTheirInput() throws Exception {
        ZipCodec zip = new ZipCodec();
        TextCodec text = new TextCodec();
        assertArrayEquals(input, zip.decode(zip.encode(input)));
        assertArrayEquals(input, text.decode(text.encode(input)));
    }

    @Test
    void textDecodeOfBadOrCutOffDataThrows() throws Exception {
        TextCodec text = new TextCodec();
        byte[] packed = text.encode(input);
        assertThrows(CodecException.class, () -> text.decode("not deflated".getBytes()));
        // Dropping the last 3 bytes ends the compressed stream early, so decoding must fail
        // instead of returning partial output.
        assertThrows(CodecException.class, () -> text.decode(Arrays.copyOf(packed, packed.length - 3)));
    }
}
