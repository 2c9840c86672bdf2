/*
 * Tests EntryReader on KeyedCodec output. A well-formed name/value layout reads back as a map,
 * while a truncated layout or bytes that fail to decode come out as IOException.
 */
package app.codec.bundle;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class EntryReaderTest {

    private final byte[] key = "bundle key".getBytes();

    /**
     * Writes each string as a 4-byte big-endian length followed by its bytes, alternating name and
     * value, which is the same layout Example builds.
     */
    private static byte[] layout(String... pairs) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (String part : pairs) {
            out.writeInt(part.length());
            out.writeBytes(part);
        }
        return bytes.toByteArray();
    }

    private ByteEntryMap read(byte[] data) throws IOException {
        return new EntryReader(key).read(new ByteArrayInputStream(data));
    }

    @Test
    void readsEncodedEntries() throws Exception {
        ByteEntryMap map = read(new KeyedCodec(key).encode(layout("host", "example.org", "port", "8080")));
        assertEquals(2, map.size());
        assertArrayEquals("example.org".getBytes(), map.get("host"));
        assertArrayEquals("8080".getBytes(), map.get("port"));
    }

    @Test
    void cutOffBundleAndCodecFailureThrowIOException() throws Exception {
        byte[] data = layout("host", "example.org");
        // Dropping the last 3 bytes leaves the value length claiming 11 bytes for "example.org"
        // when only 8 remain.
        byte[] cut = new KeyedCodec(key).encode(Arrays.copyOf(data, data.length - 3));
        assertThrows(IOException.class, () -> read(cut));
        // Five zero bytes are expected to fail in the codec, and read reports that failure as
        // IOException.
        assertThrows(IOException.class, () -> read(new byte[5]));
    }
}
