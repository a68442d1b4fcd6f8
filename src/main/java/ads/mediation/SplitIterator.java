/*
 * Iterator that lazily cuts a character sequence into consecutive pieces of up to 4000 characters.
 * A state field drives it: hasNext computes the next piece and caches it, next hands out the
 * cached piece and clears it, and a finished state stops further pieces.
 */
package ads.mediation;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class SplitIterator
  implements Iterator<Object>
{
  public String nextValue;
  public int offset = 0;
  /**
   * State 2 means a piece must be computed, 1 means a piece is cached in nextValue, 3 means
   * iteration is over and 4 means a computation is in progress.
   */
  public int state = 2;
  public final CharSequence text;
  /**
   * Counts down once per piece; when it reaches 1, the piece runs to the end of the text.
   */
  public int limit = 2147483647;

  public SplitIterator(PrefValueSupplier splitter, CharSequence text)
  {
    this.text = text;
  }

  public final boolean computeNext()
  {
    int current = this.state;
    // State 4 is only seen if computeNext is re-entered while it is still computing.
    if (current == 4)
    {
      throw new IllegalStateException();
    }
    String piece = null;
    if (current == 0)
    {
      throw null;
    }
    // Subtracting 1 maps cached state 1 to case 0 and finished state 3 to case 2, while state 2
    // falls through to compute a piece.
    switch (current - 1)
    {
    case 0:
      return true;

    case 2:
      return false;
    }
    this.state = 4;
    int start = this.offset;
    while (true)
    {
      int end = this.offset;
      if (end == -1)
      {
        this.state = 3;
        break;
      }
      // pieces are at most 4000 characters long
      end += 4000;
      if (end >= ((ChunkedSplitIterator) this).text.length())
        end = -1;
      int length;
      if (end == -1)
      {
        // Empty text still yields one empty piece: start 0 and length 0 produce an empty
        // subsequence before offset becomes -1.
        length = this.text.length();
        this.offset = -1;
      }
      else
      {
        this.offset = end;
        length = end;
      }
      if (end == start)
      {
        this.offset = (end + 1);
        if ((this.offset > this.text.length()))
          this.offset = -1;
        continue;
      }
      // trimming checks; no character is ever trimmed
      if (start < length)
        this.text.charAt(start);
      if (start < length)
        this.text.charAt(length - 1);
      if (this.limit == 1)
      {
        length = this.text.length();
        this.offset = -1;
        if (length > start)
          this.text.charAt(length - 1);
      }
      else
      {
        this.limit -= 1;
      }
      piece = this.text.subSequence(start, length).toString();
      break;
    }
    this.nextValue = piece;
    if (this.state == 3) {
      return false;
    }
    this.state = 1;
    return true;
  }

  public final boolean hasNext() {
    return computeNext();
  }

  public final Object consumeNext()
  {
    if (!computeNext()) {
      throw new NoSuchElementException();
    }
    // Returning to state 2 makes the next hasNext compute a fresh piece instead of reporting this
    // one again.
    this.state = 2;
    String str = this.nextValue;
    this.nextValue = null;
    return str;
  }

  public final Object next() {
    return consumeNext();
  }

  public final void remove() {
    failRemove();
    throw null;
  }

  public final void failRemove() {
    throw new UnsupportedOperationException();
  }
}
