package app.codec.keyed;

import app.codec.cipher.IvCipherCodec;

/** the cipher codec with the default engine and the given key. */
public class KeyCipher extends IvCipherCodec {

    public KeyCipher(byte[] key) {
        // Passing null selects the default engine of IvCipherCodec.
        super(null, key);
    }
}
