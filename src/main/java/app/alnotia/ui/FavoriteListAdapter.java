/*
 * Fills a list with one row per title, showing its phrase along with a favorite button and a share
 * button. Each getView inflates a new row, asks BibleDatabaseHelper for the favorite flag of that
 * title in the stored selected language, and picks the favorite icon from the answer. Clicks go to
 * FavoriteClickListener and ShareClickListener, which receive this adapter and the row position.
 * titles and phrases are parallel lists indexed by position. favList is only null-checked and not
 * kept.
 */
package app.alnotia.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.selrito.daily.R;

import app.ads2.FavoriteClickListener;
import app.ads2.ShareClickListener;
import app.collect.ChapterState;
import app.database.BibleDatabaseHelper;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Locale;

public final class FavoriteListAdapter extends BaseAdapter {
    public static final int DEFAULT_VALUE = 0;
    public final Context context;
    /**
     * Taken from the device locale once, at construction.
     */
    public final String language;
    /**
     * Read once at construction, defaulting to "en". A later change to selected_language isn't
     * seen until a new adapter is built.
     */
    public final String selectedLanguage;
    public final ArrayList titles;
    public final ArrayList phrases;
    public final ArrayList ids;
    public final SharedPreferences preferences;
    /**
     * These four row-view fields are reassigned on every getView, so they refer to the most
     * recently built row only.
     */
    public TextView titleText;
    public TextView phraseText;
    public ImageButton favButton;
    public ImageButton shareButton;

    public FavoriteListAdapter(Context context, ArrayList titles, ArrayList phrases, ArrayList ids, ArrayList favList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(ids, "mId");
        Intrinsics.checkNotNullParameter(favList, "mFavList");
        this.context = context;
        this.titles = titles;
        this.phrases = phrases;
        this.ids = ids;
        this.language = Locale.getDefault().getLanguage();
        this.preferences = context.getSharedPreferences("com.selrito.daily", Context.MODE_PRIVATE);
        Intrinsics.checkNotNull(preferences);
        String selected = preferences.getString("selected_language", "en");
        this.selectedLanguage = selected;
    }

    @Override
    public int getCount() {
        // The row count follows titles alone. phrases needs at least as many entries, or getView
        // throws IndexOutOfBoundsException.
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return (long) ids.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = this.context;
        // convertView is not reused, so each call inflates a fresh row. It isn't attached to
        // parent because the list adds the returned view itself.
        View convertView2 = LayoutInflater.from(context).inflate(2131558448, parent, false);
        View findViewById = convertView2.findViewById(R.id.titleText);
        Intrinsics.checkNotNullExpressionValue(findViewById, "convertView.findViewById(R.id.titleText)");
        this.titleText = (TextView) findViewById;
        View findViewById2 = convertView2.findViewById(R.id.phraseText);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "convertView.findViewById(R.id.phraseText)");
        this.phraseText = (TextView) findViewById2;
        View findViewById3 = convertView2.findViewById(R.id.bible_fav);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "convertView.findViewById(R.id.bible_fav)");
        this.favButton = (ImageButton) findViewById3;
        View findViewById4 = convertView2.findViewById(R.id.bible_share);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "convertView.findViewById(R.id.bible_share)");
        this.shareButton = (ImageButton) findViewById4;
        TextView textView = this.titleText;
        // These lateinit-style guards can't fire here, since each field was just assigned a view
        // that passed the null check above.
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("titleText");
            throw null;
        }
        textView.setText((CharSequence) titles.get(position));
        TextView textView2 = this.phraseText;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("phraseText");
            throw null;
        }
        textView2.setText((CharSequence) phrases.get(position));
        // A new helper is created and queried every time a row is drawn, so the icon reflects the
        // database at draw time.
        BibleDatabaseHelper bibleDatabaseHelper = new BibleDatabaseHelper(context);
        ChapterState favPojo = new ChapterState();
        // The string concatenation turns a null title into the text "null" instead of throwing.
        String title = "" + titles.get(position);
        String selected = this.selectedLanguage;
        Intrinsics.checkNotNull(selected);
        // Only the exact value "y" marks a favorite. Any other value, null included, shows the
        // other icon, because areEqual accepts nulls.
        favPojo.value = (String) bibleDatabaseHelper.getFavStatusByTitle(title, selected);
        Log.d("sqlfav", "getView: " + favPojo.value + "--" + titles.get(position));
        if (Intrinsics.areEqual("y", favPojo.value)) {
            ImageButton imageButton = this.favButton;
            if (imageButton != null) {
                imageButton.setBackgroundResource(2131230920);
                ImageButton imageButton2 = this.shareButton;
                if (imageButton2 != null) {
                    // The share icon is the same in both branches. Only the favorite icon depends
                    // on the flag.
                    imageButton2.setBackgroundResource(2131230944);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bible_share");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("bible_fav");
                throw null;
            }
        } else {
            ImageButton imageButton3 = this.favButton;
            if (imageButton3 != null) {
                imageButton3.setBackgroundResource(2131230918);
                ImageButton imageButton4 = this.shareButton;
                if (imageButton4 != null) {
                    imageButton4.setBackgroundResource(2131230944);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bible_share");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("bible_fav");
                throw null;
            }
        }
        ImageButton imageButton5 = this.favButton;
        if (imageButton5 != null) {
            // The row's status holder and database helper go to the click handler with the
            // position, so the click can work on this title's flag.
            imageButton5.setOnClickListener(new FavoriteClickListener(this, position, favPojo, bibleDatabaseHelper, 5));
            ImageButton imageButton6 = this.shareButton;
            if (imageButton6 != null) {
                imageButton6.setOnClickListener(new ShareClickListener(this, position, 3));
                return convertView2;
            }
            Intrinsics.throwUninitializedPropertyAccessException("bible_share");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bible_fav");
        throw null;
    }
}
