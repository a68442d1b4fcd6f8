/*
 * Holds references to one list row's views; the constructor only hands the row to
 * RecyclerView.ViewHolder, so every field stays null until the adapter assigns it.
 */
package app.bible.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public TextView subtitleText;
    public ImageView thumbnail;
    public ImageButton shareButton;
    public ImageButton likeButton;
    public ImageButton noteButton;
    public TextView likeCountText;
    public TextView dateText;
    public ImageButton playButton;

    public ItemViewHolder(View view) {
        super(view);
    }
}
