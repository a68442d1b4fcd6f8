/*
 * Holds no logic: every field starts null and is read or overwritten by whichever callback holds
 * the shared instance.
 */
package app.collect;

/**
 * A mutable holder that the screens' lambdas and listeners share, one field per use: the value
 * read or written across callbacks.
 */
public final class ChapterState {
    public Object value;
    public String favStatus;
    public String languageName;
    public String user;
    public String selectedName;
    public String selectedUser;
    public String status;
}
