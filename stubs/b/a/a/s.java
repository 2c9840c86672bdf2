/* Stand-in for the outside block-cipher library's bad cipher text error: carries Bouncy Castle's InvalidCipherTextException. */
package b.a.a;

public class s extends Exception {

    public s(Throwable cause) {
        super(cause);
    }
}
