/*
 * Provides a shared instance of the none matcher through INSTANCE.
 */
package ads.mediation;

public final class NoneMatcherImpl extends NoneMatcher
{
  public static final NoneMatcherImpl INSTANCE = new NoneMatcherImpl();
}
