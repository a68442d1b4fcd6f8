/*
 * Concrete splitter that cuts text into consecutive pieces of at most 4000 characters.
 */
package ads.mediation;

public final class ChunkedSplitIterator extends SplitIterator
{
  public ChunkedSplitIterator(PrefValueSupplier splitter, CharSequence text)
  {
    super(splitter, text);
  }
}
