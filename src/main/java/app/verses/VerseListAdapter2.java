/*
 * Shows verses as list rows of title and phrase text with favourite and share buttons. The
 * favourite state of each row is looked up in the database. The constructor stores the lists and
 * reads the saved language from shared preferences, defaulting to "en"; getView passes that
 * language into the favourite lookup. getView inflates a new row on each call without reading
 * convertView. It keeps that row's views in adapter fields, so those fields refer to the row built
 * last. Clicks go to FavoriteClickListener and ShareClickListener, which receive the adapter and
 * the row position.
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
import app.collect.ChapterState;
import app.database.BibleDatabaseHelper;

import com.selrito.daily.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Locale;

public final class VerseListAdapter2 extends BaseAdapter {

    public static final int DEFAULT_POSITION = 0;
    public final Context context;
    public final ArrayList<String> titles;
    public TextView titleText;
    public final ArrayList<String> phrases;
    public TextView phraseText;
    public final ArrayList<Integer> verseIds;
    public ImageButton favButton;
    public ImageButton shareButton;
    public final String language;
    public final SharedPreferences prefs;
    public final String selectedLanguage;
    public VerseListAdapter2(Context context, ArrayList<String> titleList, ArrayList<String> phraseList,
                            ArrayList<Integer> mId, ArrayList<Integer> mFavList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(titleList, "titleList");
        Intrinsics.checkNotNullParameter(phraseList, "phraseList");
        Intrinsics.checkNotNullParameter(mId, "mId");
        Intrinsics.checkNotNullParameter(mFavList, "mFavList");

        this.context = context;
        this.titles = titleList;
        this.phrases = phraseList;
        this.verseIds = mId;

        this.language = Locale.getDefault().getLanguage();
        // Mode 0 opens the preferences file as private to the app.
        this.prefs = context.getSharedPreferences("com.selrito.daily", 0);
        Intrinsics.checkNotNull(prefs);
        // Falls back to "en" when no language has been saved; the value is fixed for the life of
        // the adapter.
        this.selectedLanguage = prefs.getString("selected_language", "en");
    }

    @Override
    public int getCount() {
        // The row count follows titles, so phrases must hold at least as many entries, or getView
        // fails on phrases.get.
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, as the item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return verseIds.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // A fresh row is inflated on each call, so the views found below belong only to this row.
        convertView = LayoutInflater.from(context).inflate(2131558444, parent, false);

        titleText = convertView.findViewById(R.id.titleText);
        Intrinsics.checkNotNullExpressionValue(titleText, "convertView.findViewById(R.id.titleText)");

        phraseText = convertView.findViewById(R.id.phraseText);
        Intrinsics.checkNotNullExpressionValue(phraseText, "convertView.findViewById(R.id.phraseText)");

        favButton = convertView.findViewById(R.id.bible_fav);
        Intrinsics.checkNotNullExpressionValue(favButton, "convertView.findViewById(R.id.bible_fav)");

        shareButton = convertView.findViewById(R.id.bible_share);
        Intrinsics.checkNotNullExpressionValue(shareButton, "convertView.findViewById(R.id.bible_share)");

        titleText.setText(titles.get(position));
        phraseText.setText(phrases.get(position));

        // A new database helper is made for each row and passed on to the favourite listener.
        BibleDatabaseHelper databaseHelper = new BibleDatabaseHelper(context);

        // This holder is passed to FavoriteClickListener below, so the status read here travels
        // with the row's click handler.
        final ChapterState chapter = new ChapterState();
        Intrinsics.checkNotNull(selectedLanguage);
        // Favourite status is looked up by title text and saved language, not by verse id; two
        // verses with the same title share one status.
        chapter.value = databaseHelper.getFavStatusByTitle("" + titles.get(position), selectedLanguage);

        Log.d("sqlfav", "getView: " + chapter.value + "--" + titles.get(position));

        // "y" marks a verse stored as favourite
        if (Intrinsics.areEqual("y", chapter.value)) {
            // Only the favourite button's drawable depends on the status; the share button gets
            // the same drawable in both branches.
            favButton.setBackgroundResource(2131230920);
            shareButton.setBackgroundResource(2131230944);
        } else {
            favButton.setBackgroundResource(2131230918);
            shareButton.setBackgroundResource(2131230944);
        }

        // The favourite listener receives this adapter, the row position, the status holder and
        // this row's database helper.
        favButton.setOnClickListener(new FavoriteClickListener(this, position, chapter, databaseHelper, 2));
        shareButton.setOnClickListener(new ShareClickListener(this, position, 2));

        return convertView;
    }
}
