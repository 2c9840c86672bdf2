/*
 * Read access to one cell setting and one timeout setting.
 */
package core.base.page.config;

public interface Config
{
    public CellSettings getCell();
    
    public TimeoutSettings getTimeout();
}
