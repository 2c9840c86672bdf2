/* Stand-in for the outside block-cipher library's data length error: carries Bouncy Castle's DataLengthException. */
package b.a.a;

public class h extends RuntimeException {

    public h(Throwable cause) {
        super(cause);
    }
}
