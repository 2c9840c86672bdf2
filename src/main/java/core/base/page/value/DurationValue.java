/*
 * Value holding a length of time in milliseconds, fixed at construction with no setter.
 */
package core.base.page.value;

public class DurationValue implements Value
{
    private long millis;
    
    public DurationValue(long m)
    {
        millis = m;
    }
    
    public long getMillis()
    {
        return millis;
    }
}
