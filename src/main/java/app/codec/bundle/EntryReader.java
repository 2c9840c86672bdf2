/*
 * Turns a stream of encoded bytes into a ByteEntryMap. read or readFrom loads the whole stream
 * into memory, and parseEntries decodes it with one call to the current codec. It then walks the
 * result as length-prefixed key/value records, putting each into the map. Passing null, or using
 * the no-argument constructor, gives a KeyedCodec without key, which passes the bytes through
 * unchanged; the messages table supplies each IOException's text.
 */
package app.codec.bundle;

import app.codec.Codec;
import app.codec.CodecException;
import app.util.ByteUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads labeled entries from a byte stream, decoded with a codec.
 * 
 * ByteEntryMap is the parsed result.
 */
public class EntryReader {

    private Codec codec;
    /**
     * Indexed by failure point in parseEntries: 6 prefixes codec failures, 4 and 1 are for missing
     * length fields, 5 and 0 for short key and value data, and 2 and 3 for out-of-range lengths.
     */
    private static String[] messages;

    static {
        String[] a = new String[7];
        char[] b =
        "".toCharArray();
        int bcnt = b.length;
        for(int x = 0; x<bcnt;x++) {b[x] = (char) (b[x] ^ (
                    x%5==0? 0x29: x%5==1? 0x3b: x%5==2? 0x6b: x%5==3? 0x14: 0x51));}
        a[0] = new String(b).intern();
        b =
        "".toCharArray();
        bcnt = b.length;
        for(int x = 0; x<bcnt;x++) {b[x] = (char) (b[x] ^ (
                    x%5==0? 0x29: x%5==1? 0x3b: x%5==2? 0x6b: x%5==3? 0x14: 0x51));}
        a[1] = new String(b).intern();
        b =
        "".toCharArray();
        bcnt = b.length;
        for(int x = 0; x<bcnt;x++) {b[x] = (char) (b[x] ^ (
                    x%5==0? 0x29: x%5==1? 0x3b: x%5==2? 0x6b: x%5==3? 0x14: 0x51));}
        a[2] = new String(b).intern();
        b =
        "".toCharArray();
        bcnt = b.length;
        for(int x = 0; x<bcnt;x++) {b[x] = (char) (b[x] ^ (
                    x%5==0? 0x29: x%5==1? 0x3b: x%5==2? 0x6b: x%5==3? 0x14: 0x51));}
        a[3] = new String(b).intern();
        b =
        "".toCharArray();
        bcnt = b.length;
        for(int x = 0; x<bcnt;x++) {b[x] = (char) (b[x] ^ (
                    x%5==0? 0x29: x%5==1? 0x3b: x%5==2? 0x6b: x%5==3? 0x14: 0x51));}
        a[4] = new String(b).intern();
        b =
        "".toCharArray();
        bcnt = b.length;
        for(int x = 0; x<bcnt;x++) {b[x] = (char) (b[x] ^ (
                    x%5==0? 0x29: x%5==1? 0x3b: x%5==2? 0x6b: x%5==3? 0x14: 0x51));}
        a[5] = new String(b).intern();
        b =
        "".toCharArray();
        bcnt = b.length;
        for(int x = 0; x<bcnt;x++) {b[x] = (char) (b[x] ^ (
                    x%5==0? 0x29: x%5==1? 0x3b: x%5==2? 0x6b: x%5==3? 0x14: 0x51));}
        a[6] = new String(b).intern();
        messages = a;
    }

    public EntryReader() {
        this((Codec) null);
    }

    public EntryReader(Codec inpCodec) {
        setCodec(inpCodec);
    }

    /** use a KeyedCodec with the given key */
    public EntryReader(byte[] key) {
        // A null or empty key also ends up with the pass-through codec, as KeyedCodec checks both.
        setCodec(new KeyedCodec(key));
    }

    /** set the codec; a KeyedCodec without key is used when null */
    protected void setCodec(Codec inpCodec) {
        // Keeps codec non-null so parseEntries can call getCodec().decode without a check.
        if (inpCodec == null) {
            codec = new KeyedCodec(null);
        } else {
            codec = inpCodec;
        }
    }

    /** the codec used to decode the input. */
    protected Codec getCodec() {
        return codec;
    }

    /** read once and return the resulting EntryMap one time
     * convenience method.
     * */
    public ByteEntryMap read(InputStream input) throws IOException {
        ByteEntryMap map = new ByteEntryMap();
        readFrom(map, input);
        return map;
    }

    /** read all of the stream and add its entries to the given map.
     */
    public void readFrom(ByteEntryMap ret, InputStream input) throws IOException {
        // Adds to the map it is given, so existing keys stay unless the stream holds the same key,
        // which then replaces them.
        parseEntries(ret, ByteUtil.readAll(input));
    }

    /**
     * decode the data and add each entry (4-byte key length, key,
     * 4-byte value length, value) to the given map.
     */
    public void parseEntries(ByteEntryMap entries, byte[] conv) throws IOException {
        ByteArrayInputStream binput;
        try {
            // The whole buffer is decoded before parsing, so record lengths refer to the decoded
            // bytes. A CodecException becomes an IOException with the codec message appended.
            conv = getCodec().decode(conv);
            binput = new ByteArrayInputStream(conv);
        } catch (CodecException e) {
            throw new IOException(messages[6] + e.toString());
        }
        byte[] keytab, valtab;
        String key;
        int itemlength;
        // Each record takes 4 + key length + 4 + value length bytes; key "abc" with a 2-byte value
        // takes 4+3+4+2 = 13. An empty decoded buffer adds nothing.
        while (binput.available() > 0) {
            // READ LENGTH OF KEY
            int num = 4;
            // Each read is preceded by an available() check, so truncated data raises an
            // IOException instead of a short read.
            if (binput.available() < num) {
                throw new IOException(messages[4]);
            }
            byte[] buf = new byte[num];
            binput.read(buf, 0, num);
            int keylen = ByteUtil.toInt(buf);
            // Bounds the allocation below: a negative length or one above 1000 stops parsing
            // before any array is made.
            if (keylen < 0 || keylen > 1000) {
                throw new IOException(messages[2] + keylen);
            }
            // READ KEY
            if (binput.available() < keylen) {
                throw new IOException(messages[5]);
            }
            keytab = new byte[keylen];
            binput.read(keytab, 0, keytab.length);
            // Key bytes become a String using the platform default charset.
            key = new String(keytab);
            // READ LENGTH OF VALUE
            num = 4;
            if (binput.available() < num) {
                throw new IOException(messages[1]);
            }
            buf = new byte[num];
            binput.read(buf, 0, num);
            itemlength = ByteUtil.toInt(buf);
            // Values are capped at 500000 bytes, for the same reason as keys.
            if (itemlength < 0 || itemlength > 500000) {
                throw new IOException(messages[3] + itemlength);
            }
            // READ VALUE
            if (binput.available() < itemlength) {
                throw new IOException(messages[0]);
            }
            valtab = new byte[itemlength];
            binput.read(valtab, 0, valtab.length);
            // A repeated key replaces the value stored earlier, so the last record wins.
            entries.put(key, valtab);
        }
    }
}
