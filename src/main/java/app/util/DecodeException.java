/*
 * Checked exception that wraps the cause of a failed expansion in ByteUtil.decodeText.
 */
package app.util;

public class DecodeException extends Exception {

    public DecodeException(Throwable cause) {
        super(cause);
    }
}
