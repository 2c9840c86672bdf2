/*
 * Cloneable timeout in milliseconds, also available as a duration Value.
 */
package core.base.page.config;

import core.base.page.value.Value;

public interface TimeoutSettings extends Cloneable
{
    public long getMillis();
    
    public Value toDuration();
}
