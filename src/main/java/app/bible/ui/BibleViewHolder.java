/*
 * Holds one list row's views: an image, a title and a subtitle text, and two image buttons. The
 * constructor only passes the row to RecyclerView.ViewHolder, so these public fields start null.
 */
package app.bible.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public final class BibleViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;
    public TextView titleView;
    public TextView subtitleView;
    public ImageButton firstButton;
    public ImageButton secondButton;

    public BibleViewHolder(View itemView) {
        super(itemView);
    }
}
