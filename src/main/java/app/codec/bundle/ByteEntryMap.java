/*
 * Stores string keys mapped to byte-array values in a Hashtable, and adds copying, comparison and
 * text export on top. putAll filters a raw Hashtable down to String-to-byte[] pairs, and clone
 * reuses it to give the copy its own table. toProperties decodes every value with the charset name
 * set in the static block, and toString prints that Properties view. equals compares the sizes and
 * the bytes stored under each key, while hashCode uses only the keys.
 */
package app.codec.bundle;

import app.util.ByteUtil;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/** This class is like a Hashtable except keys must be strings
 * and values must be byte arrays.
 */
public class ByteEntryMap implements Cloneable {

    /**
     * Used by every method. clone replaces it so a copy never shares the table with its source,
     * although the byte arrays inside are the same objects.
     */
    private Hashtable entries;
    /**
     * Set once when the class loads and used only by toProperties to decode values.
     */
    private static String charsetName;

    static {
        char[] a =
        "".toCharArray();
        int acnt = a.length;
        for(int x = 0; x<acnt;x++) {a[x] = (char) (a[x] ^ (
                    x%5==0? 0x7b: x%5==1? 0x44: x%5==2? 0x72: x%5==3? 0x3f: 0x7f));}
        charsetName = new String(a).intern();
    }

    public ByteEntryMap() {
        entries = new Hashtable();
    }

    /** add a key/value pair. */
    public void put(String key, byte[] value) {
        entries.put(key, value);
    }

    public Enumeration keys() {
        return entries.keys();
    }

    public byte[] get(String key) {
        return (byte[]) entries.get(key);
    }

    public int size() {
        return entries.size();
    }

    /** put all the keys in the map into this one. values must be byte[],
     * ignores others. */
    public void putAll(Hashtable add) {
        Enumeration enu = add.keys();
        while (enu.hasMoreElements()) {
            // Each pair is cast on its own, so a non-String key or non-byte[] value throws a
            // ClassCastException that is swallowed, and only that pair is skipped.
            try {
                String key = (String) enu.nextElement();
                byte[] value = (byte[]) add.get(key);
                if (value != null) {
                    put(key, value);
                }
            } catch (ClassCastException e) {
            }
        }
    }

    /** export this map to a java.util.Properties, decoding the values as strings. */
    public Properties toProperties() {
        Properties props = new Properties();
        Enumeration enu = keys();
        byte[] chunk;
        String key;
        while (enu.hasMoreElements()) {
            key = (String) enu.nextElement();
            chunk = get(key);
            // If the JVM does not know the charset name, the value is decoded with the platform
            // default charset instead of failing.
            try {
                props.put(key, new String(chunk, charsetName));
            } catch (UnsupportedEncodingException e) {
                props.put(key, new String(chunk));
            }
        }
        return props;
    }

    /** see also, toProperties. */
    public String toString() {
        return toProperties().toString();
    }

    protected Object clone() throws CloneNotSupportedException {
        ByteEntryMap copy = (ByteEntryMap) super.clone();
        // super.clone copies only the table reference, so without a fresh table a put on the copy
        // would change the original.
        copy.entries = new Hashtable();
        copy.putAll(entries);
        return copy;
    }

    public boolean equals(Object obj) {
        ByteEntryMap other = null;
        if (obj == null) {
            return false;
        }
        try {
            other = (ByteEntryMap) obj;
        } catch (ClassCastException e) {
            return false;
        }
        // Equal sizes, plus every key of this map being found in the other with equal bytes, means
        // both hold the same key set.
        if (other.size() != size()) {
            return false;
        }
        Enumeration enu = keys();
        String key;
        byte[] a, b;
        while (enu.hasMoreElements()) {
            key = (String) enu.nextElement();
            a = other.get(key);
            if (a == null) {
                return false;
            }
            b = get(key);
            if (!ByteUtil.areEqual(b, a)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // Only the keys are used. Maps that equals accepts have the same key set, so they also get
        // the same hash, and values never affect it.
        return entries.keySet().hashCode();
    }
}
