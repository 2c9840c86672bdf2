/*
 * Identifies a page by group, name and revision, and also carries a raw byte payload of
 * configurable length. readFrom copies size bytes from a caller's buffer into a private array, and
 * writeTo and toBytes copy it back out. Equality and hashing use group, name and revision but
 * ignore the payload and size. Size starts at 0 and the constructor leaves it there, so setSize
 * must come before a read can take any bytes.
 */
package ui.pagekey;

import core.base.error.DataException;
import core.base.keys.Key;
import core.base.util.ByteArrayException;
import core.base.util.ByteArrays;

public class PageKey implements Key
{
    private int size = 0;
    private String group;
    private String name;
    private int revision;

    private static String[] strings =  
        new String[] { 
            "", 
            "" 
        };
    
    private byte[] data = new byte[]{};
    
    public PageKey(String g, String n, int r)
    {
        setGroup(g);
        setName(n);
        setRevision(r);
    }
    
    public void setGroup(String g)
    {
        group = g;
    }
    
    public String getGroup()
    {
        return group;
    }
    
    public void setName(String n)
    {
        name = n;
    }
    
    public String getName()
    {
        return name;
    }
    
    public void setRevision(int r)
    {
        revision = r;
    }
    
    public int getRevision()
    {
        return revision;
    }

    public boolean equals(Object key)
    {
        try
        {
            if(key == null)
            {
                return false;
            }
            
            PageKey k = (PageKey)key;
            // Calls equals on this key's group and name, so both must be non-null here; a null
            // group or name on the other key simply compares unequal.
            return getGroup().equals(k.getGroup()) 
                    && getName().equals(k.getName()) 
                        && getRevision() == k.getRevision();
        }
        catch(ClassCastException ex)
        {
            return false;
        }
    }

    public int hashCode()
    {
        // Also needs non-null group and name. With group "a" (hash 97), name "b" (hash 98) and
        // revision 1: (97*31+98)*31+1 = 3105*31+1 = 96256; large values wrap in int arithmetic.
        return (getGroup().hashCode() * 31 + getName().hashCode()) * 31 + getRevision();
    }
    
    public int getSize()
    {
        return size;
    }
    
    public void setSize(int sz)
    {
        size = sz;
    }

    /**
     * Returns size as the count consumed, starting exactly at offset because the local of begins
     * at 0. On a failed slice the DataException is thrown before data changes, so the previous
     * payload survives.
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
     * Returns the stored payload's length, not size. Copy failures such as a short or null
     * destination are rethrown as DataException with the entry at index 1.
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
     * Buffer length comes from size, then is trimmed to what writeTo copied; size 6 with a 4-byte
     * payload returns 4 bytes, and a payload longer than size ends in DataException.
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
     * Runs once at class load, XORing each character of each table entry with a constant chosen by
     * its index mod 5 and interning the result, so readFrom and writeTo find their prefixes ready.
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
                        cc[i] ^= 0x6D;
                        break;
                    }
                case 1: 
                    {
                        cc[i] ^= 0x28;
                        break;
                    }
                case 2: 
                    {
                        cc[i] ^= 0x6A;
                        break;
                    }
                case 3: 
                    {
                        cc[i] ^= 0x45;
                        break;
                    }
                default: 
                    {
                        cc[i] ^= 0x1C;
                        break;
                    }
                }                    
            }
                
            strings[a] = new String(cc).intern();
        }
    }    
}
