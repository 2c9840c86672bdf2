/*
 * Cloneable cell setting giving a row, a column and a point Value.
 */
package core.base.page.config;

import core.base.page.value.Value;

public interface CellSettings extends Cloneable
{
    public int getRow();
    
    public int getCol();
    
    public Value toPoint();
}
