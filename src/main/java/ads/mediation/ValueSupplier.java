/*
 * Supplies one value on demand through getValue; implementers choose its type.
 */
package ads.mediation;

public abstract interface ValueSupplier
{
  public abstract Object getValue();
}
