/*
 * A plain holder pairing an image view with a text view through public fields.
 */
package app.category;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
    public ImageView imageView;
    public TextView textView;
}
