/*
 * Compresses data into a zip archive holding one entry, named by the string set in the static
 * block. Decoding expands it again by reading the archive's first entry. IOExceptions from the zip
 * streams are wrapped as CodecException.
 */
package app.codec.zip;

import app.codec.Codec;
import app.codec.CodecException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipCodec extends Codec {

    private static String entryName;

    static {
        char[] a = 
        "".toCharArray();
        int acnt = a.length;
        for(int x = 0; x<acnt;x++) {a[x] = (char) (a[x] ^ (
                    x%5==0? 0x3d: x%5==1? 0x2a: x%5==2? 0x03: x%5==3? 0x4c: 0x39));}
        entryName = new String(a).intern();
    }

    public byte[] encode(byte[] conv) throws CodecException {
        try {
            ByteArrayOutputStream boutp;
            boutp = new ByteArrayOutputStream();
            ZipOutputStream zoutp = new ZipOutputStream(boutp);
            ZipEntry zentry = new ZipEntry(entryName);
            zoutp.putNextEntry(zentry);
            zoutp.write(conv, 0, conv.length);
            zoutp.flush();
            // close finishes the entry and writes the archive's closing records, so the byte array
            // is complete only after it.
            zoutp.close();
            return boutp.toByteArray();
        } catch (IOException e) {
            throw new CodecException(e);
        }
    }

    public byte[] decode(byte[] conv) throws CodecException {
        try {
            ByteArrayInputStream binp = new ByteArrayInputStream(conv);
            ZipInputStream zinp = new ZipInputStream(binp);
            // Only the first entry is read, and any later entries are ignored.
            zinp.getNextEntry();
            ByteArrayOutputStream boutp = new ByteArrayOutputStream();
            byte[] chunk = new byte[128];
            int cnt = 0;
            // Reads 128-byte chunks until read returns -1; a zero count writes nothing.
            while(cnt>=0) {
                cnt = zinp.read(chunk, 0, chunk.length);
                if (cnt>=1) {
                    boutp.write(chunk, 0, cnt);
                }
            }
            byte[] outp = boutp.toByteArray();
            zinp.close();
            return outp;
        } catch (IOException e) {
            throw new CodecException(e);
        }
    }
}
