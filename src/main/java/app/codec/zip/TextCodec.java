/*
 * Hands both directions to ByteUtil's text conversion and rethrows its DecodeException as
 * CodecException, so callers only handle the codec exception type.
 */
package app.codec.zip;

import app.codec.Codec;
import app.codec.CodecException;
import app.util.ByteUtil;
import app.util.DecodeException;

/** text encoding codec; the conversion itself is done by ByteUtil. */
public class TextCodec extends Codec {

    public byte[] encode(byte[] conv) throws CodecException {
        try {
            return ByteUtil.encodeText(conv);
        } catch (DecodeException e) {
            throw new CodecException(e);
        }
    }

    public byte[] decode(byte[] conv) throws CodecException {
        try {
            return ByteUtil.decodeText(conv);
        } catch (DecodeException e) {
            throw new CodecException(e);
        }
    }
}
