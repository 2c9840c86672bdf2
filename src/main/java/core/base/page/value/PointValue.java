/*
 * Value holding a row and a column, fixed at construction. The tests get one back from
 * Cell.toPoint.
 */
package core.base.page.value;

public class PointValue implements Value
{
    private int row;
    private int col;
    
    public PointValue(int r, int c)
    {
        row = r;
        col = c;
    }
    
    public int getRow()
    {
        return row;
    }
    
    public int getCol()
    {
        return col;
    }
}
