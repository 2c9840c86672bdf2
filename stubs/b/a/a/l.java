/* Stand-in for the outside block-cipher library's cipher type: hands on to Bouncy Castle's BlockCipher. */
package b.a.a;

import org.bouncycastle.crypto.BlockCipher;

public interface l extends BlockCipher {
}
