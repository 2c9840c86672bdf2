/*
 * Encrypts and decrypts byte arrays with a padded block cipher, RC2 by default, keyed by the bytes
 * held in iv. encode and decode share one process method that builds a fresh
 * PaddedBufferedBlockCipher per call, so no cipher state carries between calls. The engine and the
 * key bytes stay the same until a setter changes them, and library failures are wrapped as
 * CodecException.
 */
package app.codec.cipher;

import app.codec.Codec;
import app.codec.CodecException;
import app.util.random.RandomSource;
import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.RC2Engine;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

import java.util.Random;

public class IvCipherCodec extends Codec {

    private BlockCipher engine;
    private byte[] iv;
    /**
     * Number of random bytes setIv makes when it is given null.
     */
    private int ivLength = 64; // in bytes
    private Random random;

    /** construct codec with the default engine and random key bytes */
    public IvCipherCodec() {
        this(null, null);
    }

    public IvCipherCodec(BlockCipher engine, byte[] iv) {
        setEngine(engine);
        setIv(iv);
    }

    public void setIv(byte[] newIv) {
        // With null, fresh random bytes become the key, so data encoded here can only be decoded
        // by an instance holding the same bytes.
        if (newIv == null) {
            iv = new byte[ivLength];
            random = RandomSource.getInstance().getRandom();
            random.nextBytes(iv);
        } else {
            iv = newIv;
        }
    }

    /** a default engine is used when null is given */
    public void setEngine(BlockCipher newEngine) {
        if (newEngine == null) {
            engine = new RC2Engine();
        } else {
            engine = newEngine;
        }
    }

    public byte[] encode(byte[] data) throws CodecException {
        return process(data, true);
    }

    public byte[] decode(byte[] data) throws CodecException {
        return process(data, false);
    }

    private byte[] process(byte[] input, boolean forEncryption) throws CodecException {
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(engine);
        cipher.init(forEncryption, new KeyParameter(iv));
        // getOutputSize gives an upper bound, and processBytes plus doFinal may produce fewer
        // bytes, for example when decryption strips padding. In that case the result is trimmed to
        // the real count below.
        byte[] result = new byte[cipher.getOutputSize(input.length)];
        try {
            int bytesProcessed = cipher.processBytes(input, 0, input.length, result, 0);
            int finalBytes = cipher.doFinal(result, bytesProcessed);
            if (bytesProcessed + finalBytes == result.length) {
                return result;
            } else {
                byte[] trimmed = new byte[bytesProcessed + finalBytes];
                System.arraycopy(result, 0, trimmed, 0, bytesProcessed + finalBytes);
                return trimmed;
            }
        } catch (DataLengthException e) {
            throw new CodecException(e);
        } catch (IllegalStateException e) {
            throw new CodecException(e);
        } catch (InvalidCipherTextException e) {
            throw new CodecException(e);
        }
    }
}
