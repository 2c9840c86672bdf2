/*
 * Keeps one shared cell and timeout configuration, reached through getInstance, and gives callers
 * clones instead of the stored objects. When nothing has been set, each getter returns a newly
 * built default object instead.
 */
package ui.pagecache;

import core.base.page.config.CellSettings;
import core.base.page.config.Config;
import core.base.page.config.TimeoutSettings;

public class CacheConfig implements Config
{
    private PageTimeout timeout;
    private Cell cell;
    
    private static CacheConfig instance = new CacheConfig();
    
    public static CacheConfig getInstance()
    {
        return instance;
    }
    
    public void setCell(Cell c)
    {
        cell = c;
    }
    
    public CellSettings getCell()
    {
        if(cell != null)
        {
            // A clone lets callers change the result without changing the stored cell.
            return (Cell)cell.clone();
        }
        
        return new Cell();
    }
    
    public void setTimeout(PageTimeout t)
    {
        timeout = t;
    }
        
    public TimeoutSettings getTimeout()
    {
        if(timeout != null)
        {
            return (PageTimeout)timeout.clone();
        }

        return new PageTimeout();
    }
}
