/* Stand-in for the outside block-cipher library's default engine: hands on to Bouncy Castle's RC2Engine. */
package b.a.a.b;

import b.a.a.l;
import org.bouncycastle.crypto.engines.RC2Engine;

public class b_2 extends RC2Engine implements l {
}
