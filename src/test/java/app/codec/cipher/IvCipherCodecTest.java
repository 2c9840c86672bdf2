/*
 * Tests IvCipherCodec. With a null first argument and a given key, one instance decodes what
 * another with the same key encoded, while a different key raises CodecException. The no-argument
 * instance round trips with itself.
 */
package app.codec.cipher;

import static org.junit.jupiter.api.Assertions.*;

import app.codec.CodecException;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class IvCipherCodecTest {

    private final byte[] input = "attack at dawn, bring snacks".getBytes();

    @Test
    void givenKeyDecodesAndOtherKeyFails() throws Exception {
        byte[] encoded = new IvCipherCodec(null, "first key".getBytes()).encode(input);
        // Only the first input.length bytes are compared, because the encoded output may be longer
        // than the input.
        assertFalse(Arrays.equals(input, Arrays.copyOf(encoded, input.length)));
        assertArrayEquals(input, new IvCipherCodec(null, "first key".getBytes()).decode(encoded));
        assertThrows(CodecException.class,
            () -> new IvCipherCodec(null, "other key".getBytes()).decode(encoded));
    }

    @Test
    void randomKeyCodecDecodesWhatItEncoded() throws Exception {
        IvCipherCodec codec = new IvCipherCodec();
        assertArrayEquals(input, codec.decode(codec.encode(input)));
    }
}
