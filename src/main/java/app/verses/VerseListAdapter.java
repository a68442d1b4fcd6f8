/*
 * Supplies verse rows to a list widget: each row shows the title and phrase at the same index of
 * two parallel lists, plus favourite and share buttons. The constructor reads the selected
 * language from the "com.selrito.daily" preferences once, and getView passes it with the row title
 * to BibleDatabaseHelper to get the favourite status, which picks the favourite button background.
 * Click handling is delegated to FavoriteClickListener and ShareClickListener, which receive this
 * adapter and the position, plus the row's ChapterState and helper for favourites.
 */
package app.verses;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import app.ads2.FavoriteClickListener;
import app.ads2.ShareClickListener;
import app.database.BibleDatabaseHelper;

import app.collect.ChapterState;

import com.selrito.daily.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Locale;

public final class VerseListAdapter extends BaseAdapter {

    public final Context context;
    /**
     * titles drives getCount; phrases must be at least as long, or getView throws
     * IndexOutOfBoundsException for the extra rows.
     */
    public final ArrayList titles;
    public final ArrayList phrases;
    public final ArrayList verseIds;
    public final String language;
    public final SharedPreferences prefs;
    /**
     * Read once in the constructor, so a later change to "selected_language" is only seen by a new
     * adapter.
     */
    public final String selectedLanguage;

    // inflated views
    public TextView titleView;
    /**
     * These view fields are overwritten on every getView call and always point at the most
     * recently built row.
     */
    public TextView phraseView;
    public ImageButton favButton;
    public ImageButton shareButton;

    public VerseListAdapter(
            Context context,
            ArrayList titleList,
            ArrayList phraseList,
            ArrayList mId,
            ArrayList mFavList
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(titleList, "titleList");
        Intrinsics.checkNotNullParameter(phraseList, "phraseList");
        Intrinsics.checkNotNullParameter(mId, "mId");
        Intrinsics.checkNotNullParameter(mFavList, "mFavList");

        // The lists are kept by reference, so changes made by the caller show up on the next
        // getView.
        this.context = context;
        this.titles = titleList;
        this.phrases = phraseList;
        this.verseIds = mId;

        this.language = Locale.getDefault().getLanguage();

        Context ctx = this.context;
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = ctx.getSharedPreferences("com.selrito.daily", 0);

        SharedPreferences p = this.prefs;
        Intrinsics.checkNotNull(p);
        // Falls back to "en" when the key has never been stored.
        this.selectedLanguage = p.getString("selected_language", "en");
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return verseIds.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        Context ctx = this.context;
        // A new row is inflated on every call and convertView is not used; attachToRoot false
        // leaves adding the row to the list.
        View inflater = LayoutInflater.from(ctx).inflate(2131558446, parent, false);

        View v1 = inflater.findViewById(R.id.titleText);
        Intrinsics.checkNotNullExpressionValue(v1, "convertView.findViewById(R.id.titleText)");
        this.titleView = (TextView) v1;

        View v2 = inflater.findViewById(R.id.phraseText);
        Intrinsics.checkNotNullExpressionValue(v2, "convertView.findViewById(R.id.phraseText)");
        this.phraseView = (TextView) v2;

        View v3 = inflater.findViewById(R.id.bible_fav);
        Intrinsics.checkNotNullExpressionValue(v3, "convertView.findViewById(R.id.bible_fav)");
        this.favButton = (ImageButton) v3;

        View v4 = inflater.findViewById(R.id.bible_share);
        Intrinsics.checkNotNullExpressionValue(v4, "convertView.findViewById(R.id.bible_share)");
        this.shareButton = (ImageButton) v4;

        TextView tv = this.titleView;
        // The fields were just assigned non-null views, so these Kotlin lateinit checks cannot
        // fire here.
        if (tv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("titleText");
            throw null;
        }
        tv.setText((CharSequence) titles.get(position));

        TextView pv = this.phraseView;
        if (pv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("phraseText");
            throw null;
        }
        pv.setText((CharSequence) phrases.get(position));

        // A new helper and ChapterState are made for each row, so each favourite listener works on
        // its own status holder.
        BibleDatabaseHelper db = new BibleDatabaseHelper(ctx);
        final ChapterState chapterState = new ChapterState();

        String lang = this.selectedLanguage;
        Intrinsics.checkNotNull(lang);

        // The "" prefix turns the list element into a String for the lookup; the status is keyed
        // by title and language, so equal titles share one status.
        String favStatus = db.getFavStatusByTitle("" + titles.get(position), lang);
        chapterState.value = favStatus;

        Log.d("sqlfav", "getView: " + favStatus + "--" + titles.get(position));

        // "y" marks a verse that is already a favourite
        if (Intrinsics.areEqual("y", chapterState.value)) {
            ImageButton b = this.favButton;
            if (b == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bible_fav");
                throw null;
            }
            // Only the exact value "y" selects this background; null or any other status uses the
            // one in the else branch.
            b.setBackgroundResource(2131230920);
            if (this.shareButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bible_share");
                throw null;
            }
        } else {
            ImageButton b = this.favButton;
            if (b == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bible_fav");
                throw null;
            }
            b.setBackgroundResource(2131230918);
            if (this.shareButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bible_share");
                throw null;
            }
        }

        ImageButton share = this.shareButton;
        if (share == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bible_share");
            throw null;
        }
        // The share button gets the same background on every row, whatever the favourite status.
        share.setBackgroundResource(2131230944);

        ImageButton fav = this.favButton;
        if (fav == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bible_fav");
            throw null;
        }
        // The listener gets the position, not the view, so it can find the row data in this
        // adapter's lists.
        fav.setOnClickListener(new FavoriteClickListener(this, position, chapterState, db, 1));

        ImageButton shareBtn = this.shareButton;
        if (shareBtn == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bible_share");
            throw null;
        }
        shareBtn.setOnClickListener(new ShareClickListener(this, position, 1));

        return inflater;
    }

    public static final int DEFAULT_POSITION = 0;
}
