/*
 * Returns the same input array from both encode and decode, without copying.
 */
package app.codec.passthrough;

import app.codec.Codec;
import app.codec.CodecException;

public class IdentityCodec extends Codec{
    
    public byte[] encode(byte[] inp) throws CodecException {
        return inp;
    }

    public byte[] decode(byte[] inp) throws CodecException {
        return inp;
    }
}
