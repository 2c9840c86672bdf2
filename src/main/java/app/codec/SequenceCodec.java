package app.codec;

/** encodes with each codec first to last, decodes with each last to first. */
public class SequenceCodec extends Codec {

    private Codec[] codecs;

    public SequenceCodec(Codec[] codecs) {
        this.codecs = codecs;
    }

    /**
     * With codecs A then B, encode gives B(A(x)). An empty array returns the input unchanged.
     */
    public byte[] encode(byte[] conv) throws CodecException {
        for (int x = 0; x < codecs.length; x++) {
            conv = codecs[x].encode(conv);
        }
        return conv;
    }

    /**
     * Runs last to first, so each decode undoes the encode that ran after it.
     */
    public byte[] decode(byte[] conv) throws CodecException {
        for (int x = codecs.length - 1; x >= 0; x--) {
            conv = codecs[x].decode(conv);
        }
        return conv;
    }
}
