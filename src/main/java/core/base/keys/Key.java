/*
 * Empty marker interface that adds no methods to its implementers.
 */
package core.base.keys;

public interface Key
{
}
