/* Stand-in for the outside block-cipher library's key parameter: hands on to Bouncy Castle's KeyParameter. */
package b.a.a.a;

import org.bouncycastle.crypto.params.KeyParameter;

public class h extends KeyParameter {

    public h(byte[] key) {
        super(key);
    }
}
