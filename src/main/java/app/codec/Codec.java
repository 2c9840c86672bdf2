package app.codec;

/** converts bytes one way with encode and back with decode. */
public abstract class Codec {

    /**
     * decode must undo encode, since SequenceCodec chains the two in reverse order.
     */
    public abstract byte[] encode(byte[] conv) throws CodecException;

    public abstract byte[] decode(byte[] conv) throws CodecException;
}
