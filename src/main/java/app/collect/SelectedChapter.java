/*
 * All three ints start at zero, and holders update them in place.
 */
package app.collect;

/**
 * A mutable int holder shared by listeners and coroutines: a swipe count, a chapter or a
 * progress value.
 */
public final class SelectedChapter {
    public int index;
    public int chapter;
    public int value;
}
