/*
 * A mutable holder for one string, read and written through its public field.
 */
package app.category;

public final class TextHolder {
    public String text;
}
