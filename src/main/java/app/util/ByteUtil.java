/*
 * Static byte-array helpers for null-aware equality, reading a stream to its end, a big-endian int
 * from four bytes, concatenation, and Deflater compression with Inflater expansion, each buffered
 * through 1024-byte chunks.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class ByteUtil {

    /** true when both are given and hold the same bytes. */
    public static boolean areEqual(byte[] a, byte[] b) {
        // Either null gives false, so two nulls are not equal, unlike Arrays.equals.
        if (a == null || b == null) {
            return false;
        }
        return Arrays.equals(a, b);
    }

    /** all bytes up to the end of the stream. */
    public static byte[] readAll(InputStream input) throws IOException {
        ByteArrayOutputStream boutp = new ByteArrayOutputStream();
        byte[] chunk = new byte[1024];
        int cnt;
        // read returns -1 only at end of stream; a count of 0 writes nothing and loops again.
        while ((cnt = input.read(chunk, 0, chunk.length)) >= 0) {
            boutp.write(chunk, 0, cnt);
        }
        return boutp.toByteArray();
    }

    /** the first 4 bytes as a big-endian int. */
    public static int toInt(byte[] buf) {
        // Masking with 0xff stops negative bytes from sign-extending, so {0, 0, 1, (byte) 0x80}
        // gives 256 + 128 = 384. The buffer needs at least 4 bytes.
        return ((buf[0] & 0xff) << 24) | ((buf[1] & 0xff) << 16)
            | ((buf[2] & 0xff) << 8) | (buf[3] & 0xff);
    }

    public static byte[] concat(byte[] a, byte[] b) {
        byte[] result = new byte[a.length + b.length];
        System.arraycopy(a, 0, result, 0, a.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }

    /** compress with Deflater. */
    public static byte[] encodeText(byte[] conv) throws DecodeException {
        Deflater deflater = new Deflater();
        deflater.setInput(conv);
        // Calling finish before the loop lets deflate drain all output, so finished() eventually
        // turns true.
        deflater.finish();
        ByteArrayOutputStream boutp = new ByteArrayOutputStream();
        byte[] chunk = new byte[1024];
        while (!deflater.finished()) {
            boutp.write(chunk, 0, deflater.deflate(chunk));
        }
        // Frees the native resources that Deflater holds.
        deflater.end();
        return boutp.toByteArray();
    }

    /** expand with Inflater; bad or cut-off data throws DecodeException. */
    public static byte[] decodeText(byte[] conv) throws DecodeException {
        Inflater inflater = new Inflater();
        inflater.setInput(conv);
        ByteArrayOutputStream boutp = new ByteArrayOutputStream();
        byte[] chunk = new byte[1024];
        try {
            while (!inflater.finished()) {
                int cnt = inflater.inflate(chunk);
                // A count of 0 while more input or a dictionary is needed means the data is cut
                // off or cannot be expanded, and the loop would otherwise spin forever, so it is
                // reported as bad data.
                if (cnt == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new DataFormatException();
                }
                boutp.write(chunk, 0, cnt);
            }
        } catch (DataFormatException e) {
            throw new DecodeException(e);
        } finally {
            // Runs on both return and throw, so native memory is freed either way.
            inflater.end();
        }
        return boutp.toByteArray();
    }
}
