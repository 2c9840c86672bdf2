package app.codec.cipher;

import app.codec.Codec;
import app.codec.CodecException;
import app.util.random.RandomSource;
import b.a.a.a.h;
import b.a.a.l;
import b.a.a.s;

import java.util.Random;

public class IvCipherCodec extends Codec {

    private l engine;
    private byte[] iv;
    private int ivLength = 64; // in bytes
    private Random random;

    /** construct codec with the default engine and random key bytes */
    public IvCipherCodec() {
        this(null, null);
    }

    public IvCipherCodec(l engine, byte[] iv) {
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
    public void setEngine(l engine_temp) {
        if (engine_temp == null) {
            engine = new b.a.a.b.b_2();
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
        b.a.a.d.a cipher = new b.a.a.d.a(engine);
        cipher.a(forEncryption, new h(iv));
        byte[] result = new byte[cipher.b(input.length)];
        try {
            int bytesProcessed = cipher.a(input, 0, input.length, result, 0);
            int final_bytes = cipher.a(result, bytesProcessed);
            if (((bytesProcessed + final_bytes) == result.length)) {
                return result;
            } else {
                byte[] result_temp = new byte[bytesProcessed + final_bytes];
                System.arraycopy(result, 0, result_temp, 0, (bytesProcessed + final_bytes));
                return result_temp;
            }
        } catch (b.a.a.h e) {
            throw new CodecException(e);
        } catch (IllegalStateException e) {
            throw new CodecException(e);
        } catch (s e) {
            throw new CodecException(e);
        }
    }
}
