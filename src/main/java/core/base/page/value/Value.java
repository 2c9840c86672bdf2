/*
 * Empty marker interface shared by the point and duration values.
 */
package core.base.page.value;

public interface Value
{
}
