/* Stand-in for the outside block-cipher library's padded buffered cipher: hands on to Bouncy Castle's PaddedBufferedBlockCipher. */
package b.a.a.d;

import b.a.a.h;
import b.a.a.l;
import b.a.a.s;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;

public class a {

    private PaddedBufferedBlockCipher cipher;

    public a(l engine) {
        cipher = new PaddedBufferedBlockCipher(engine);
    }

    /** init */
    public void a(boolean forEncryption, CipherParameters params) {
        cipher.init(forEncryption, params);
    }

    /** getOutputSize */
    public int b(int length) {
        return cipher.getOutputSize(length);
    }

    /** processBytes */
    public int a(byte[] in, int inOff, int length, byte[] out, int outOff) {
        try {
            return cipher.processBytes(in, inOff, length, out, outOff);
        } catch (DataLengthException e) {
            throw new h(e);
        }
    }

    /** doFinal */
    public int a(byte[] out, int outOff) throws s {
        try {
            return cipher.doFinal(out, outOff);
        } catch (DataLengthException e) {
            throw new h(e);
        } catch (InvalidCipherTextException e) {
            throw new s(e);
        }
    }
}
