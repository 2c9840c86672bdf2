/*
 * Builds a bundle from NAME=VALUE arguments, writing each as a length-prefixed name and then a
 * length-prefixed value, and encodes it with KeyedCodec keyed by the first argument. It prints the
 * hex form and the properties that EntryReader reads back, then the cell and timeout from the
 * shared CacheConfig.
 */
import app.codec.bundle.EntryReader;
import app.codec.bundle.KeyedCodec;
import app.codec.hex.HexCodec;
import core.base.page.config.CellSettings;
import ui.pagecache.CacheConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

/** Example KEY NAME=VALUE ...: encodes the pairs as a keyed bundle and reads them back. */
public class Example {

    public static void main(String[] args) throws Exception {
        byte[] key = args[0].getBytes();
        ByteArrayOutputStream boutp = new ByteArrayOutputStream();
        DataOutputStream doutp = new DataOutputStream(boutp);
        for (int x = 1; x < args.length; x++) {
            // Splits at the first '=', so "a=b=c" gives name "a" and value "b=c". With no '=',
            // indexOf gives -1 and substring throws.
            int eq = args[x].indexOf('=');
            byte[] name = args[x].substring(0, eq).getBytes();
            byte[] value = args[x].substring(eq + 1).getBytes();
            // writeInt writes a 4-byte big-endian length.
            doutp.writeInt(name.length);
            doutp.write(name);
            doutp.writeInt(value.length);
            doutp.write(value);
        }
        byte[] encoded = new KeyedCodec(key).encode(boutp.toByteArray());
        System.out.println(new String(HexCodec.toHex(encoded)));
        System.out.println(new EntryReader(key).read(new ByteArrayInputStream(encoded)).toProperties());

        CellSettings cell = CacheConfig.getInstance().getCell();
        System.out.println("cell " + cell.getRow() + "," + cell.getCol()
            + " timeout " + CacheConfig.getInstance().getTimeout().getMillis() + " ms");
    }
}
