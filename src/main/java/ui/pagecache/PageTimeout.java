/*
 * Holds a timeout in milliseconds, defaulting to 4000, together with a raw byte payload of
 * configurable length. readFrom copies size bytes from a caller's buffer into a private array, and
 * writeTo and toBytes copy it back out. Equality and hashing use only the millisecond value,
 * ignoring payload and size. Copy failures become DataException, prefixed from the class's message
 * table.
 */
package ui.pagecache;

import core.base.error.DataException;
import core.base.page.config.TimeoutSettings;
import core.base.page.value.DurationValue;
import core.base.page.value.Value;
import core.base.util.ByteArrayException;
import core.base.util.ByteArrays;

public class PageTimeout implements TimeoutSettings
{
    private static final long DEFAULT_MILLIS = 4000;
    
    /**
     * No constructor sets this, so readFrom takes zero bytes and toBytes returns an empty array
     * until setSize is called.
     */
    private int size = 0;
    private long millis;

    private static String[] strings =  
        new String[] { 
            "", 
            "" 
        };
    
    private byte[] data = new byte[]{};
    
    public PageTimeout()
    {
        this(DEFAULT_MILLIS);
    }
    
    public PageTimeout(long m)
    {
        setMillis(m);
    }

    public long getMillis()
    {
        return millis;
    }

    /**
     * Zero is kept as given; setMillis(-5) stores 4000, while setMillis(0) stores 0.
     */
    public void setMillis(long m)
    {
        // Negative values fall back to the default
        if(m >= 0)
        {
            millis = m;
        }
        else
        {
            millis = DEFAULT_MILLIS;
        }
    }
    
    /**
     * A non-PageTimeout argument fails the cast and yields false through the catch.
     */
    public boolean equals(Object timeout)
    {
        try
        {
            if(timeout == null)
            {
                return false;
            }
            
            PageTimeout t = (PageTimeout)timeout;
            
            return getMillis() == t.getMillis();
        }
        catch(ClassCastException ex)
        {
            return false;
        }
    }

    /**
     * Folds the 64-bit value into 32 bits by XORing its high and low halves, the same scheme as
     * Long.hashCode; 4000 has a zero high half and hashes to 4000.
     */
    public int hashCode()
    {
        return (int)(getMillis() ^ (getMillis() >>> 32));
    }

    public Value toDuration()
    {
        return new DurationValue(millis);        
    }
    
    public void setSize(int sz)
    {
        size = sz;
    }
    
    public int getSize()
    {
        return size;
    }
    
    /**
     * Returns size as the number of bytes consumed; the local of starts at 0, so reading begins
     * exactly at offset. A failed slice throws before data is reassigned, keeping the earlier
     * payload.
     */
    public int readFrom(byte[] buffer, int offset) throws DataException
    {
        int of = 0;

        try
        {
            data = ByteArrays.slice(buffer, offset+of, size);
            of += size;
        }
        catch(ByteArrayException ex)
        {
            throw new DataException(strings[0] + ex.toString());
        }
            
        return of;        
    }
    
    public int readFrom(byte[] buffer) throws DataException
    {
        return readFrom(buffer, 0);
    }
    
    /**
     * Returns the payload length, which can differ from size. Any copy failure, including a short
     * or null destination, is wrapped in DataException with the entry at index 1.
     */
    public int writeTo(byte[] buffer, int offset) throws DataException
    {
        int of = 0;
        
        try
        {
            System.arraycopy(data, 0, buffer, offset + of, data.length);            
            of += data.length;
        }
        catch(Exception ex)
        {
            throw new DataException(strings[1] + ex.toString());
        }

        return of;
    }
    
    public int writeTo(byte[] buffer) throws DataException
    {
        return writeTo(buffer, 0);
    }

    /**
     * Allocates size bytes and trims to the count writeTo reports; size 8 with a 3-byte payload
     * returns 3 bytes, while a payload longer than size ends in DataException.
     */
    public byte[] toBytes() throws DataException
    {
        int sz = getSize();
        if(sz == 0)
        {
            return new byte[0];
        }
        
        byte[] buf = new byte[sz];
        int len = writeTo(buf, 0);
        if(len < buf.length)
        {
            byte[] tmp = new byte[len];
            System.arraycopy(buf, 0, tmp, 0, len);
            buf = tmp;
        }

        return buf;
    }
    
    
    /**
     * The copy is shallow, so it refers to the same data array as the original; null is returned
     * only if cloning is refused.
     */
    public Object clone()
    {
        try
        {
            return super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
        }
        
        return null;
    }

    /**
     * Runs once at class load, XORing each character of each entry with a constant picked by its
     * index mod 5 and interning the result, so both prefixes are set before any read or write.
     */
    static
    {
        // Decode the strings
        for(int a = 0; true; a++)
        {
            if(a >= strings.length)
                break;
            
            char cc[] = strings[a].toCharArray();
            for(int i = 0; i < cc.length; i++)
            {
                switch(i % 5)
                {
                case 0: 
                    {
                        cc[i] ^= 0x4F;
                        break;
                    }
                case 1: 
                    {
                        cc[i] ^= 0x66;
                        break;
                    }
                case 2: 
                    {
                        cc[i] ^= 0x11;
                        break;
                    }
                case 3: 
                    {
                        cc[i] ^= 0x51;
                        break;
                    }
                default: 
                    {
                        cc[i] ^= 0x72;
                        break;
                    }
                }                    
            }
                
            strings[a] = new String(cc).intern();
        }
    }    
}
