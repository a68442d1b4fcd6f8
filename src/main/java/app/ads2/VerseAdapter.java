/*
 * Shows verse rows made of a title, a phrase, a favorite button and a share button, backed by the
 * parallel titles and phrases lists. For each row, getView inflates a fresh layout and fills the
 * texts. It then asks BibleDatabaseHelper for that title's favorite status in the language saved
 * in shared preferences, and sets the favorite button background from the result. Last it attaches
 * a FavoriteClickListener and a ShareClickListener that both carry this adapter and the row
 * position. ShareClickListener later reads titles, phrases and context from this object.
 */
package app.ads2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import app.collect.ChapterState;
import app.database.BibleDatabaseHelper;

public final class VerseAdapter extends BaseAdapter {
    public final Context context;
    /**
     * The four view fields hold the views of the row built most recently; each getView call
     * overwrites them, so afterwards they belong to no particular row.
     */
    public TextView titleView;
    public TextView phraseView;

    /**
     * titles and phrases are read at the same position, and titles alone sets the row count, so
     * phrases needs at least as many entries as titles.
     */
    public final ArrayList titles;
    public final ArrayList phrases;
    public final ArrayList ids;

    /**
     * Read from the device locale in the constructor; the favorite lookup in getView uses
     * selectedLanguage instead.
     */
    public final String language;
    public final String selectedLanguage;

    public final SharedPreferences prefs;
    public ImageButton shareButton;
    public ImageButton favButton;

    public VerseAdapter(Context context, ArrayList titles, ArrayList phrases,
                        ArrayList mId, ArrayList mFavList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mId, "mId");
        Intrinsics.checkNotNullParameter(mFavList, "mFavList");

        this.context = context;
        this.titles = titles;
        this.phrases = phrases;
        this.ids = mId;

        this.language = Locale.getDefault().getLanguage();
        // If "selected_language" has never been written to this private preferences file,
        // selectedLanguage becomes "en".
        this.prefs = context.getSharedPreferences("com.selrito.daily", Context.MODE_PRIVATE);
        SharedPreferences sharedPreferences = this.prefs;
        Intrinsics.checkNotNull(sharedPreferences);
        this.selectedLanguage = sharedPreferences.getString("selected_language", "en");
    }

    @Override
    public int getCount() {
        return this.titles.size();
    }

    @Override
    public Object getItem(int position) {
        // The position itself, boxed as an Integer, serves as the item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return this.ids.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        Context ctx = this.context;
        // A new row is inflated on every call and convertView is never reused; parent supplies
        // layout parameters, and attachToRoot false leaves adding the row to the list.
        View convertView2 = LayoutInflater.from(ctx).inflate(2131558448, parent, false);

        View titleTextView = convertView2.findViewById(2131362497);
        // checkNotNullExpressionValue throws if the inflated layout lacks the view, so each of the
        // four lookups fails here rather than later.
        Intrinsics.checkNotNullExpressionValue(titleTextView, "convertView.findViewById(R.id.titleText)");
        this.titleView = (TextView) titleTextView;

        View phraseTextView = convertView2.findViewById(2131362295);
        Intrinsics.checkNotNullExpressionValue(phraseTextView, "convertView.findViewById(R.id.phraseText)");
        this.phraseView = (TextView) phraseTextView;

        View favButton = convertView2.findViewById(2131361897);
        Intrinsics.checkNotNullExpressionValue(favButton, "convertView.findViewById(R.id.bible_fav)");
        this.favButton = (ImageButton) favButton;

        View shareButton = convertView2.findViewById(2131361898);
        Intrinsics.checkNotNullExpressionValue(shareButton, "convertView.findViewById(R.id.bible_share)");
        this.shareButton = (ImageButton) shareButton;

        // The four fields were just assigned non-null views, so these checks pass and the method
        // goes on to bind the row.
        TextView titleView = this.titleView;
        if (titleView != null) {
            titleView.setText((CharSequence) this.titles.get(position));
            TextView phraseView = this.phraseView;
            if (phraseView != null) {
                phraseView.setText((CharSequence) this.phrases.get(position));

                // A new database helper is created for each row and is handed to the favorite
                // listener together with state.
                BibleDatabaseHelper db = new BibleDatabaseHelper(ctx);

                ChapterState state = new ChapterState();
                // Concatenating with "" turns the title object into a string, so a null title is
                // looked up as the text "null".
                String query = "" + this.titles.get(position);
                String lang = this.selectedLanguage;
                Intrinsics.checkNotNull(lang);
                // The same ChapterState object goes to FavoriteClickListener below, so that
                // listener sees the status read here for this row.
                state.value = db.getFavStatusByTitle(query, lang);

                Log.d("sqlfav", "getView: " + state.value + "--" + this.titles.get(position));

                // Only the exact string "y" counts as a favorite; any other value, null included,
                // takes the else branch and its other favorite background. The share background is
                // the same in both branches.
                if (Intrinsics.areEqual("y", state.value)) {
                    View favFilled = this.favButton;
                    if (favFilled != null) {
                        favFilled.setBackgroundResource(2131230920);
                        ImageButton shareFilled = this.shareButton;
                        if (shareFilled != null) {
                            shareFilled.setBackgroundResource(2131230944);
                            View favTap = this.favButton;
                            if (favTap != null) {
                                // Action 0 tells both listeners that this row came from
                                // VerseAdapter.
                                favTap.setOnClickListener(new FavoriteClickListener(this, position, state, db, 0));
                                ImageButton shareTap = this.shareButton;
                                if (shareTap != null) {
                                    shareTap.setOnClickListener(new ShareClickListener(this, position, 0));
                                    return convertView2;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("bible_share");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("bible_fav");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("bible_share");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("bible_fav");
                    throw null;
                } else {
                    View favEmpty = this.favButton;
                    if (favEmpty != null) {
                        favEmpty.setBackgroundResource(2131230918);
                        ImageButton shareEmpty = this.shareButton;
                        if (shareEmpty != null) {
                            shareEmpty.setBackgroundResource(2131230944);
                            View favTap2 = this.favButton;
                            if (favTap2 != null) {
                                favTap2.setOnClickListener(new FavoriteClickListener(this, position, state, db, 0));
                                ImageButton shareTap2 = this.shareButton;
                                if (shareTap2 != null) {
                                    shareTap2.setOnClickListener(new ShareClickListener(this, position, 0));
                                    return convertView2;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("bible_share");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("bible_fav");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("bible_share");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("bible_fav");
                    throw null;
                }
            }
            Intrinsics.throwUninitializedPropertyAccessException("phraseText");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("titleText");
        throw null;
    }
}
