/*
 * getTitle and setTitle simply read and write the public text field, so both names reach one
 * value.
 */
package app.verses;

/**
 * One row of the book grid: a single string, read as title by the screens and as text by the
 * click listener.
 */
public final class TitleItem {
    public String text;

    public String getTitle() {
        return text;
    }

    public void setTitle(String title) {
        text = title;
    }
}
