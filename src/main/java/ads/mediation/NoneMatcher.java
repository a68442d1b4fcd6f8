/*
 * Character matcher whose string form reports itself as CharMatcher.none().
 */
package ads.mediation;

import compat.CharMatcher;

public abstract class NoneMatcher extends CharMatcher
{
  public final String toString()
  {
    return "CharMatcher.none()";
  }
}
