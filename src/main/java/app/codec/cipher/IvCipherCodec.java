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

    public void setIv(byte[] iv_temp) {
        if (iv_temp == null) {
            iv = new byte[ivLength];
            random = RandomSource.getInstance().getRandom();
            random.nextBytes(iv);
        } else {
            iv = iv_temp;
        }
    }

    /** a default engine is used when null is given */
    public void setEngine(BlockCipher engine_temp) {
        if (engine_temp == null) {
            engine = new RC2Engine();
        } else {
            engine = engine_temp;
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
        byte[] result = new byte[cipher.getOutputSize(input.length)];
        try {
            int bytesProcessed = cipher.processBytes(input, 0, input.length, result, 0);
            int final_bytes = cipher.doFinal(result, bytesProcessed);
            if (((bytesProcessed + final_bytes) == result.length)) {
                return result;
            } else {
                byte[] result_temp = new byte[bytesProcessed + final_bytes];
                System.arraycopy(result, 0, result_temp, 0, (bytesProcessed + final_bytes));
                return result_temp;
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
