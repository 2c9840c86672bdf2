package core.base.util;

public class ByteArrays
{
    /** a copy of length bytes from offset; the range must lie inside the buffer. */
    public static byte[] slice(byte[] buffer, int offset, int length) throws ByteArrayException
    {
        // Comparing with buffer.length - offset cannot overflow, unlike offset + length. Offset 2
        // with length 3 needs at least 5 bytes.
        if(offset < 0 || length < 0 || length > buffer.length - offset)
        {
            throw new ByteArrayException(offset + "+" + length + " > " + buffer.length);
        }
        
        byte[] ret = new byte[length];
        System.arraycopy(buffer, offset, ret, 0, length);
        return ret;
    }
}
