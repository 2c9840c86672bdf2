/*
 * Models a grid position (row and column) that also carries a raw byte payload of configurable
 * length. readFrom copies size bytes from a caller's buffer into a private array, and writeTo and
 * toBytes copy that array back out, so size must be right before reading. Equality and hashing
 * look only at row and column, so cells with different payloads or sizes compare equal. Copy
 * failures are rethrown as DataException with a prefix taken from the class's message table.
 */
package ui.pagecache;

import core.base.error.DataException;
import core.base.page.config.CellSettings;
import core.base.page.value.PointValue;
import core.base.page.value.Value;
import core.base.util.ByteArrayException;
import core.base.util.ByteArrays;

public class Cell implements CellSettings
{
    /**
     * MODE_ZERO and MODE_ONE also serve as indexes into strings, selecting the prefix for write
     * errors and read errors respectively.
     */
    public static final int MODE_ZERO = 0x00;
    public static final int MODE_ONE = 0x01;
    public static final int MODE_TWO = 0x02;
    public static final int MODE_THREE = 0x03;
    
    private static final int DEFAULT_SIZE = 0x04;
    private static final int DEFAULT_OFFSET = 0x00;
    
    /**
     * Stays 0 for cells built with Cell(int, int); the other two constructors set it, the
     * no-argument one to 4.
     */
    private int size = 0;
    private int row;
    private int col;

    private static String[] strings =  
        new String[] { 
            "", 
            "" 
        };
    
    /**
     * Filled only by readFrom; until a read succeeds writeTo copies nothing and returns 0.
     */
    private byte[] data = new byte[]{};
    
    public Cell()
    {
        this(DEFAULT_SIZE);
    }
    
    /**
     * Chains to the position constructor with row and column 0, then sets size; new Cell()
     * therefore gives row 0, col 0, size 4.
     */
    public Cell(int sz)
    {
        this(DEFAULT_OFFSET, DEFAULT_OFFSET);
        setSize(sz);
    }
    
    public Cell(int r, int c)
    {
        setRow(r);
        setCol(c);
    }
    
    public int getRow()
    {
        return row;
    }
    
    public void setRow(int r)
    {
        row = r;
    }
    
    public int getCol()
    {
        return col;
    }
    
    public void setCol(int c)
    {
        col = c;
    }
    
    /**
     * Any argument that is not a Cell fails the cast and lands in the catch, returning false.
     */
    public boolean equals(Object cell)
    {
        try
        {
            if(cell == null)
            {
                return false;
            }
            
            Cell c = (Cell)cell;

            return getRow() == c.getRow()
                && getCol() == c.getCol();
        }
        catch(ClassCastException ex)
        {
            return false;
        }
    }

    /**
     * Uses the same two fields as equals, so equal cells hash alike; row 2, col 3 gives 2*31+3 =
     * 65.
     */
    public int hashCode()
    {
        return getRow() * 31 + getCol();
    }

    public Value toPoint()
    {
        return new PointValue(row, col);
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
     * Takes exactly size bytes starting at offset and returns size, so a caller can advance its
     * own position by the result. The local of starts at 0, making offset+of equal to offset. If
     * the slice fails, DataException is thrown before data is reassigned, so the previous payload
     * is kept.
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
            throw new DataException(strings[MODE_ONE] + ex.toString());
        }
            
        return of;        
    }
    
    public int readFrom(byte[] buffer) throws DataException
    {
        return readFrom(buffer, 0);
    }
    
    /**
     * Returns the payload length, not size, since it copies whatever readFrom last stored. An
     * array copy failure, such as a destination too short or a null buffer, is wrapped in
     * DataException.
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
            throw new DataException(strings[MODE_ZERO] + ex.toString());
        }
        
        return of;
    }
    
    public int writeTo(byte[] buffer) throws DataException
    {
        return writeTo(buffer, 0);
    }
    
    /**
     * Allocates size bytes and trims to what writeTo wrote; size 4 with a 2-byte payload yields a
     * 2-byte array. A payload longer than size makes the copy fail, and the DataException
     * propagates.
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
     * Object.clone makes a shallow copy, so the clone refers to the same data array as the
     * original; null comes back only when cloning is refused.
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
     * Runs once at class load and rewrites each table entry in place, XORing every character with
     * one of five constants chosen by its index mod 5, so the message prefixes are ready before
     * any read or write.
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
                        cc[i] ^= 0x6F;
                        break;
                    }
                case 1: 
                    {
                        cc[i] ^= 0x0F;
                        break;
                    }
                case 2: 
                    {
                        cc[i] ^= 0x5D;
                        break;
                    }
                case 3: 
                    {
                        cc[i] ^= 0x06;
                        break;
                    }
                default: 
                    {
                        cc[i] ^= 0x65;
                        break;
                    }
                }                    
            }
                
            strings[a] = new String(cc).intern();
        }
    }    
    
}
