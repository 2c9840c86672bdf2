package app.codec.bundle;

import app.codec.Codec;
import app.codec.CodecException;
import app.codec.SequenceCodec;
import app.codec.keyed.KeyCipher;
import app.codec.passthrough.IdentityCodec;
import app.codec.zip.TextCodec;

/** combines a text codec and a key cipher in a sequence.
 * <p>
 * if the key is null or length 0, IdentityCodec will be used instead.*/
public class KeyedCodec extends Codec {

    private Codec codec;

    public KeyedCodec(byte[] key) {
        if (key == null || key.length == 0) {
            codec = new IdentityCodec();
        } else {
            codec = new SequenceCodec(new Codec[]{new TextCodec(), new KeyCipher(key)});
        }
    }

    public byte[] encode(byte[] conv) throws CodecException {
        return codec.encode(conv);
    }

    public byte[] decode(byte[] conv) throws CodecException {
        return codec.decode(conv);
    }
}
