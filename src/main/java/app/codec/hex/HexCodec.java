/*
 * Converts bytes to upper-case hexadecimal text and back. The static block builds two tables once:
 * hexTable maps each unsigned value 0 to 255 to its two-digit string, and codeToByte maps each
 * such string back to its signed byte. toHex indexes the first table. fromHex first copies and
 * upper-cases the input through normalizeHex, then looks up each pair of characters in the second
 * table.
 */
package app.codec.hex;

import app.codec.Codec;
import app.codec.CodecException;
import app.util.ByteUtil;

import java.util.Hashtable;

public class HexCodec extends Codec {
    private static String[] hexTable;
    private static Hashtable codeToByte;
    /**
     * Set in the static block and placed before the offending pair in a decoding error.
     */
    private static String errorPrefix;
    
    static {
        char[] a = 
        "".toCharArray();
        int acnt = a.length;
        for(int x = 0; x<acnt;x++) {a[x] = (char) (a[x] ^ (
                    x%5==0? 0x5c: x%5==1? 0x0d: x%5==2? 0x7d: x%5==3? 0x5e: 0x72));}
        errorPrefix = new String(a).intern();
        // compute table, reverse table
        hexTable = new String[256];
        codeToByte = new Hashtable();
        buildHexTable();
        buildReverseTable();
    }

    public byte[] encode(byte[] conv) throws CodecException {
        return toHex(conv);
    }

    public byte[] decode(byte[] conv) throws CodecException {
        return fromHex(conv);
    }

    public static byte[] toHex(byte[] conv) {
        StringBuffer sb = new StringBuffer(conv.length*2);
        for(int octet=0; octet<conv.length; octet++) {
            int i = conv[octet];
            // Java bytes are signed, so -1 becomes index 255 and maps to "FF".
            if (i<0)
                i += 256;
            sb.append(hexTable[i]);
        }
        return sb.toString().getBytes();
    }

    public static byte[] fromHex(byte[] conv) throws CodecException {
        conv = normalizeHex(conv);
        byte[] outp = new byte[conv.length/2];
        int octet = 0;
        for(int x=0; x<conv.length; x+=2) {
            StringBuffer sb = new StringBuffer(2);
            sb.append((char) conv[x]);
            sb.append((char) conv[x+1]);
            // "ab" becomes "AB" after normalizing and maps to 0xAB, stored as -85. Any pair not in
            // the table, such as "G1", throws CodecException.
            Byte b = (Byte) codeToByte.get(sb.toString());
            if (b==null) {
                throw new CodecException(errorPrefix + sb.toString() + ""); // invalid hex character.
            }
            outp[octet] = b.byteValue();
            octet++;
        }
        return outp;
    }

    public static byte[] fromHexString(String str) throws CodecException {
        return fromHex(str.getBytes());
    }

    protected static byte[] normalizeHex(byte[] conv) {
        if ((conv.length%2)!=0) {
            conv = ByteUtil.concat("".getBytes(), conv);
        } else {
            // Even-length input is copied so the upper-casing below leaves the caller's array
            // unchanged.
            byte[] conv2 = new byte[conv.length];
            System.arraycopy(conv, 0, conv2, 0, conv.length);
            conv = conv2;
        }
        for(int x=0; x<conv.length; x++) {
            // Only a to f are rewritten, since the reverse table holds upper-case keys only.
            switch((char) conv[x]) {
                case 'a': conv[x] = (byte) 'A'; break;
                case 'b': conv[x] = (byte) 'B'; break;
                case 'c': conv[x] = (byte) 'C'; break;
                case 'd': conv[x] = (byte) 'D'; break;
                case 'e': conv[x] = (byte) 'E'; break;
                case 'f': conv[x] = (byte) 'F'; break;
            }
        }
        return conv;
    }

    /** the sixteen upper-case hex digits. */
    protected static char[] hexDigits() {
        char[] digits = new char[16];
        digits[0] = '0';
        digits[1] = '1';
        digits[2] = '2';
        digits[3] = '3';
        digits[4] = '4';
        digits[5] = '5';
        digits[6] = '6';
        digits[7] = '7';
        digits[8] = '8';
        digits[9] = '9';
        digits[10] = 'A';
        digits[11] = 'B';
        digits[12] = 'C';
        digits[13] = 'D';
        digits[14] = 'E';
        digits[15] = 'F';
        return digits;

    }

    private static void buildHexTable() {
        int cnt = 0;
        char[] hexDigits = hexDigits();
        for(int x=0; x<16; x++) {
            for(int y=0; y<16; y++) {
                StringBuffer sb = new StringBuffer(2);
                sb.append(hexDigits[x]);
                sb.append(hexDigits[y]);
                // cnt equals x*16+y, so the entry for value 0x3A is "3A".
                hexTable[cnt++] = sb.toString();
            }
        }
    }

    private static void buildReverseTable() {
        for(int x=0; x<hexTable.length; x++) {
            byte b;
            // Values above 127 are shifted into the signed byte range, e.g. 200 becomes -56,
            // matching how toHex turns negatives into indexes.
            if (x>127) b = (byte) (x-256);
            else b = (byte) x;
            codeToByte.put(hexTable[x], new Byte(b));
        }
    }
}
