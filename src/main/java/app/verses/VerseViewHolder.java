/*
 * Plain holder for a row's title text view and icon image view.
 */
package app.verses;

import android.widget.ImageView;
import android.widget.TextView;

public final class VerseViewHolder {
        public TextView titleText;
        public ImageView icon;
    }
