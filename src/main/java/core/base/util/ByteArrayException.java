/*
 * Checked exception that ByteArrays.slice throws when a range leaves the buffer.
 */
package core.base.util;

public class ByteArrayException extends Exception
{
    public ByteArrayException(String message)
    {
        super(message);
    }
}
