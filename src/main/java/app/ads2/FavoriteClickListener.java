/*
 * Handles a click by toggling a verse's favourite flag in per-language SQLite Bible tables, or by
 * switching background music on or off. Each instance is made for one row position and keeps an
 * adapter, a state object and a database helper or view holder in untyped fields. onClick casts
 * these according to adapterType, so each constructor call must pair the type code with objects of
 * the matching classes. For types 0, 1, 2 and the default branch, the ChapterState value sets the
 * direction: "y" clears the flag. Any other value sets the flag, unless a free account already
 * holds five or more favourites, in which case a dialog appears instead. Type 3 reads the current
 * flag from the database by verse id, and type 4 flips the "musicstatus" preference and starts or
 * stops BackgroundSoundService.
 */
package app.ads2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.selrito.daily.biblewords.BackgroundSoundService;

import app.bible.ui.VerseAdapter2;
import app.bible.ui.BibleViewHolder;
import app.bible.ui.ItemViewHolder;
import app.collect.ChapterState;
import app.database.BibleDatabaseHelper;
import kotlin.text.StringsKt;
import util.DebugLog;
import app.verses.VerseListAdapter;
import app.verses.VerseListAdapter2;
import app.alnotia.ui.FavoriteListAdapter;

import java.util.ArrayList;
import java.util.Objects;

// Click handler shared by the favourite buttons of several verse adapters and by the
// music button; adapterType selects which of them this instance serves.
public final class FavoriteClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0, 1 and 2 go to the three toggle methods, 3 to the id-based
     * toggle and 4 to the music switch. Any other value falls to the FavoriteListAdapter branch.
     */
    public final int adapterType;
    /**
     * Index into the adapter's titles or ids list. It is not checked against the list size, so an
     * index out of range makes ArrayList.get throw when the click is handled.
     */
    public final int position;
    /**
     * Cast in onClick to the adapter class that matches adapterType. If the object is of another
     * class, the click throws ClassCastException.
     */
    public final Object ownerAdapter;
    public final Object state; // ChapterState, or SharedPreferences for the music button
    public final Object dbHelperOrViewHolder; // BibleDatabaseHelper or a view holder

    /**
     * Builds the music-button listener. The type code is fixed at 4, and the preferences and
     * holder fill the state and third slots that case 4 of onClick casts back.
     */
    public FavoriteClickListener(int position, VerseAdapter2 ownerAdapter, SharedPreferences preferences,
            ItemViewHolder holder) {
        // Fields are final, so an instance keeps this type code and these objects for its whole
        // life; a new listener must be made if the row changes.
        adapterType = 4;
        this.position = position;
        this.ownerAdapter = ownerAdapter;
        state = preferences;
        dbHelperOrViewHolder = holder;
    }

    /**
     * General form for the favourite buttons. For type 3 the last object is a BibleViewHolder; for
     * 0, 1, 2 and the default it must be a BibleDatabaseHelper. The state must be a ChapterState
     * in every one of these types.
     */
    public FavoriteClickListener(Object ownerAdapter, int position, ChapterState state, Object dbHelperOrViewHolder,
            int adapterType) {
        this.adapterType = adapterType;
        this.ownerAdapter = ownerAdapter;
        this.position = position;
        this.state = state;
        this.dbHelperOrViewHolder = dbHelperOrViewHolder;
    }

    /**
     * Handles type 0 for a VerseAdapter row. It looks up the row title, picks the direction from
     * the ChapterState value, writes the new Fav_Status and refreshes the adapter. The
     * ChapterState is only read, so its value stays as it was when the listener was built.
     */
    private void toggleVerseAdapterFavorite() {
        VerseAdapter adapter = (VerseAdapter) ownerAdapter;
        ChapterState favStatus = (ChapterState) state;
        // The helper given at construction is used only on the clearing path. The setting path
        // builds its own helper from the adapter's context.
        SQLiteOpenHelper dbHandler = (BibleDatabaseHelper) dbHelperOrViewHolder;
        ArrayList titles = adapter.titles;
        // The title is the key for the UPDATE. Every row in the chosen table whose Title equals it
        // is changed, so rows with the same title are toggled together.
        String title = (String) titles.get(position);
        Log.i("facval", title);
        Log.i("favcall", title + "==" + titles.get(position));
        // Quotes in the title are doubled so the SQL literal stays intact
        String escapedTitle = title.replace("'", "''");
        // The table is chosen from selectedLanguage, while the limit check below counts favourites
        // using adapter.language. Both fields are read at click time.
        String language = adapter.selectedLanguage;
        // Objects.equals lets a null value fall into the setting branch without throwing.
        if (Objects.equals(favStatus.value, "y")) {
            Log.d("fav", "getView: " + favStatus.value);
            // Each of the seventeen language codes maps to the table with its upper-case suffix,
            // so "pt" maps to BibleTablePT; any other code, including null, uses BibleTable. The
            // statement is built from that prefix, the escaped title and a closing quote. For
            // example, the title Job's with "fr" gives UPDATE BibleTableFR SET Fav_Status = 'n'
            // where Title ='Job''s'.
            String sql = DebugLog.concat(Objects.equals(language, "es") ? "UPDATE BibleTableES SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "pt") ? "UPDATE BibleTablePT SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "fr") ? "UPDATE BibleTableFR SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "it") ? "UPDATE BibleTableIT SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "ru") ? "UPDATE BibleTableRU SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "de") ? "UPDATE BibleTableDE SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "fi") ? "UPDATE BibleTableFI SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "nl") ? "UPDATE BibleTableNL SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "da") ? "UPDATE BibleTableDA SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "el") ? "UPDATE BibleTableEL SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "sv") ? "UPDATE BibleTableSV SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "no") ? "UPDATE BibleTableNO SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "pl") ? "UPDATE BibleTablePL SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "cs") ? "UPDATE BibleTableCS SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "ro") ? "UPDATE BibleTableRO SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "hu") ? "UPDATE BibleTableHU SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "th") ? "UPDATE BibleTableTH SET Fav_Status = 'n' where Title ='"
                    : "UPDATE BibleTable SET Fav_Status = 'n' where Title ='", escapedTitle, "'");
            View favButton = adapter.favButton;
            // The icon is switched before the write, so it changes even if execSQL then throws.
            favButton.setBackgroundResource(2131230918);
            Log.d("sqlquery", sql);
            // The database is opened for this click and closed right after its single statement.
            SQLiteDatabase db = dbHandler.getReadableDatabase();
            db.execSQL(sql);
            db.close();
            // notifyDataSetChanged asks the list to rebind its rows after the write.
            adapter.notifyDataSetChanged();
        } else {
            // The setting path needs the adapter's context both for the dialog and for a fresh
            // helper.
            Context context = adapter.context;
            BibleDatabaseHelper helper = new BibleDatabaseHelper(context);
            // Counts the current favourites before adding one. A free account is one whose
            // "accounttype" is "free" or unset. For example, a free account with 4 favourites goes
            // on to the update and reaches 5, and the next attempt sees 5 and gets the dialog. Any
            // other account type skips the limit.
            int favCount = helper.countFavorites(adapter.language);
            String accountType = adapter.prefs.getString("accounttype", "free");
            // Both conditions must hold for the dialog. With 5 or more favourites and a non-free
            // account, the flag is still set.
            if (accountType.equals("free") && favCount >= 5) {
                // The positive button gets an ActionClickListener for this adapter with code 0,
                // and the negative button a DismissClickListener with code 0. Nothing is written
                // to the database on this path.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(context.getString(2131951886)).setMessage(context.getString(2131951887))
                        .setPositiveButton(context.getString(2131951888), new ActionClickListener(adapter, 0))
                        .setNegativeButton(context.getString(2131951885), new DismissClickListener(0));
                // The method returns without notifying the adapter, so the row keeps its current
                // look while the dialog is open.
                builder.show();
            } else {
                // Uses the same table mapping as the clearing branch, with Fav_Status set to 'y'.
                String sql = DebugLog.concat(Objects.equals(language, "es") ? "UPDATE BibleTableES SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "pt") ? "UPDATE BibleTablePT SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "fr") ? "UPDATE BibleTableFR SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "it") ? "UPDATE BibleTableIT SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "ru") ? "UPDATE BibleTableRU SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "de") ? "UPDATE BibleTableDE SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "fi") ? "UPDATE BibleTableFI SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "nl") ? "UPDATE BibleTableNL SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "da") ? "UPDATE BibleTableDA SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "el") ? "UPDATE BibleTableEL SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "sv") ? "UPDATE BibleTableSV SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "no") ? "UPDATE BibleTableNO SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "pl") ? "UPDATE BibleTablePL SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "cs") ? "UPDATE BibleTableCS SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "ro") ? "UPDATE BibleTableRO SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "hu") ? "UPDATE BibleTableHU SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "th") ? "UPDATE BibleTableTH SET Fav_Status = 'y' where Title ='"
                        : "UPDATE BibleTable SET Fav_Status = 'y' where Title ='", escapedTitle, "'");
                View favButton = adapter.favButton;
                favButton.setBackgroundResource(2131230920);
                // This path writes through the helper made above from the adapter's context, not
                // the one held in dbHelperOrViewHolder.
                SQLiteDatabase db = helper.getReadableDatabase();
                db.execSQL(sql);
                Log.d("sqlfav", "getView: " + sql);
                db.close();
                // The adapter is refreshed only after the statement has run and the database is
                // closed.
                adapter.notifyDataSetChanged();
            }
        }
        // Logs the ChapterState value read at the start, since this method does not change it.
        Log.i("update", "status update " + favStatus.value);
    }

    /**
     * Handles type 1 for a VerseListAdapter row. It reads the titles, selectedLanguage, favButton,
     * context, language and prefs fields of that adapter and follows the same steps as type 0.
     */
    private void toggleVerseListFavorite() {
        VerseListAdapter adapter = (VerseListAdapter) ownerAdapter;
        ChapterState favStatus = (ChapterState) state;
        SQLiteOpenHelper dbHandler = (BibleDatabaseHelper) dbHelperOrViewHolder;
        // The title list belongs to the adapter, so position must still be valid for it when the
        // click comes in.
        ArrayList titles = adapter.titles;
        String title = (String) titles.get(position);
        Log.i("facval", title);
        Log.i("favcall", title + "==" + titles.get(position));
        // Quotes in the title are doubled so the SQL literal stays intact
        String escapedTitle = title.replace("'", "''");
        String language = adapter.selectedLanguage;
        // A value of "y" clears the flag; anything else, null included, tries to set it.
        if (Objects.equals(favStatus.value, "y")) {
            Log.d("fav", "getView: " + favStatus.value);
            // Table mapping as in type 0: the seventeen codes go to their suffixed tables and
            // anything else to BibleTable.
            String sql = DebugLog.concat(Objects.equals(language, "es") ? "UPDATE BibleTableES SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "pt") ? "UPDATE BibleTablePT SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "fr") ? "UPDATE BibleTableFR SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "it") ? "UPDATE BibleTableIT SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "ru") ? "UPDATE BibleTableRU SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "de") ? "UPDATE BibleTableDE SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "fi") ? "UPDATE BibleTableFI SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "nl") ? "UPDATE BibleTableNL SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "da") ? "UPDATE BibleTableDA SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "el") ? "UPDATE BibleTableEL SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "sv") ? "UPDATE BibleTableSV SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "no") ? "UPDATE BibleTableNO SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "pl") ? "UPDATE BibleTablePL SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "cs") ? "UPDATE BibleTableCS SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "ro") ? "UPDATE BibleTableRO SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "hu") ? "UPDATE BibleTableHU SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "th") ? "UPDATE BibleTableTH SET Fav_Status = 'n' where Title ='"
                    : "UPDATE BibleTable SET Fav_Status = 'n' where Title ='", escapedTitle, "'");
            View favButton = adapter.favButton;
            favButton.setBackgroundResource(2131230918);
            Log.d("sqlquery", sql);
            // The clearing write goes through the helper stored at construction.
            SQLiteDatabase db = dbHandler.getReadableDatabase();
            db.execSQL(sql);
            db.close();
            adapter.notifyDataSetChanged();
        } else {
            Context context = adapter.context;
            // A new helper is built from the adapter's context for the count and the write on this
            // path.
            BibleDatabaseHelper helper = new BibleDatabaseHelper(context);
            int favCount = helper.countFavorites(adapter.language);
            String accountType = adapter.prefs.getString("accounttype", "free");
            // Same limit as type 0: a free account with five or more favourites gets the dialog
            // instead of the write.
            if (accountType.equals("free") && favCount >= 5) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // The dialog listeners here are built with code 1 instead of 0; the title, message
                // and button texts match the type 0 dialog.
                builder.setTitle(context.getString(2131951886)).setMessage(context.getString(2131951887))
                        .setPositiveButton(context.getString(2131951888), new ActionClickListener(adapter, 1))
                        .setNegativeButton(context.getString(2131951885), new DismissClickListener(1));
                builder.show();
            } else {
                String sql = DebugLog.concat(Objects.equals(language, "es") ? "UPDATE BibleTableES SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "pt") ? "UPDATE BibleTablePT SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "fr") ? "UPDATE BibleTableFR SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "it") ? "UPDATE BibleTableIT SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "ru") ? "UPDATE BibleTableRU SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "de") ? "UPDATE BibleTableDE SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "fi") ? "UPDATE BibleTableFI SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "nl") ? "UPDATE BibleTableNL SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "da") ? "UPDATE BibleTableDA SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "el") ? "UPDATE BibleTableEL SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "sv") ? "UPDATE BibleTableSV SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "no") ? "UPDATE BibleTableNO SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "pl") ? "UPDATE BibleTablePL SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "cs") ? "UPDATE BibleTableCS SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "ro") ? "UPDATE BibleTableRO SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "hu") ? "UPDATE BibleTableHU SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "th") ? "UPDATE BibleTableTH SET Fav_Status = 'y' where Title ='"
                        : "UPDATE BibleTable SET Fav_Status = 'y' where Title ='", escapedTitle, "'");
                View favButton = adapter.favButton;
                favButton.setBackgroundResource(2131230920);
                // The setting write uses the helper made from the context, as in type 0.
                SQLiteDatabase db = helper.getReadableDatabase();
                db.execSQL(sql);
                Log.d("sqlfav", "getView: " + sql);
                db.close();
                adapter.notifyDataSetChanged();
            }
        }
        // Logs the ChapterState value, which this method leaves as it was.
        Log.i("update", "status update " + favStatus.value);
    }

    /**
     * Handles type 2 for a VerseListAdapter2 row, with the same steps as the type 0 and type 1
     * methods.
     */
    private void toggleVerseList2Favorite() {
        VerseListAdapter2 adapter = (VerseListAdapter2) ownerAdapter;
        ChapterState favStatus = (ChapterState) state;
        SQLiteOpenHelper dbHandler = (BibleDatabaseHelper) dbHelperOrViewHolder;
        ArrayList titles = adapter.titles;
        String title = (String) titles.get(position);
        Log.i("facval", title);
        Log.i("favcall", title + "==" + titles.get(position));
        // Quotes in the title are doubled so the SQL literal stays intact
        String escapedTitle = title.replace("'", "''");
        String language = adapter.selectedLanguage;
        // The direction again comes only from the stored ChapterState, not from the database.
        if (Objects.equals(favStatus.value, "y")) {
            Log.d("fav", "getView: " + favStatus.value);
            // Table mapping as in the other toggles: seventeen codes to suffixed tables, anything
            // else to BibleTable.
            String sql = DebugLog.concat(Objects.equals(language, "es") ? "UPDATE BibleTableES SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "pt") ? "UPDATE BibleTablePT SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "fr") ? "UPDATE BibleTableFR SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "it") ? "UPDATE BibleTableIT SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "ru") ? "UPDATE BibleTableRU SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "de") ? "UPDATE BibleTableDE SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "fi") ? "UPDATE BibleTableFI SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "nl") ? "UPDATE BibleTableNL SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "da") ? "UPDATE BibleTableDA SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "el") ? "UPDATE BibleTableEL SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "sv") ? "UPDATE BibleTableSV SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "no") ? "UPDATE BibleTableNO SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "pl") ? "UPDATE BibleTablePL SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "cs") ? "UPDATE BibleTableCS SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "ro") ? "UPDATE BibleTableRO SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "hu") ? "UPDATE BibleTableHU SET Fav_Status = 'n' where Title ='"
                    : Objects.equals(language, "th") ? "UPDATE BibleTableTH SET Fav_Status = 'n' where Title ='"
                    : "UPDATE BibleTable SET Fav_Status = 'n' where Title ='", escapedTitle, "'");
            View favButton = adapter.favButton;
            favButton.setBackgroundResource(2131230918);
            Log.d("sqlquery", sql);
            SQLiteDatabase db = dbHandler.getReadableDatabase();
            db.execSQL(sql);
            db.close();
            adapter.notifyDataSetChanged();
        } else {
            Context context = adapter.context;
            BibleDatabaseHelper helper = new BibleDatabaseHelper(context);
            int favCount = helper.countFavorites(adapter.language);
            String accountType = adapter.prefs.getString("accounttype", "free");
            // A free account, including one with "accounttype" unset, stops at five favourites.
            if (accountType.equals("free") && favCount >= 5) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // The dialog listeners here carry code 2.
                builder.setTitle(context.getString(2131951886)).setMessage(context.getString(2131951887))
                        .setPositiveButton(context.getString(2131951888), new ActionClickListener(adapter, 2))
                        .setNegativeButton(context.getString(2131951885), new DismissClickListener(2));
                builder.show();
            } else {
                String sql = DebugLog.concat(Objects.equals(language, "es") ? "UPDATE BibleTableES SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "pt") ? "UPDATE BibleTablePT SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "fr") ? "UPDATE BibleTableFR SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "it") ? "UPDATE BibleTableIT SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "ru") ? "UPDATE BibleTableRU SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "de") ? "UPDATE BibleTableDE SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "fi") ? "UPDATE BibleTableFI SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "nl") ? "UPDATE BibleTableNL SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "da") ? "UPDATE BibleTableDA SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "el") ? "UPDATE BibleTableEL SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "sv") ? "UPDATE BibleTableSV SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "no") ? "UPDATE BibleTableNO SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "pl") ? "UPDATE BibleTablePL SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "cs") ? "UPDATE BibleTableCS SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "ro") ? "UPDATE BibleTableRO SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "hu") ? "UPDATE BibleTableHU SET Fav_Status = 'y' where Title ='"
                        : Objects.equals(language, "th") ? "UPDATE BibleTableTH SET Fav_Status = 'y' where Title ='"
                        : "UPDATE BibleTable SET Fav_Status = 'y' where Title ='", escapedTitle, "'");
                View favButton = adapter.favButton;
                favButton.setBackgroundResource(2131230920);
                // The write goes through the context-built helper, not the stored one.
                SQLiteDatabase db = helper.getReadableDatabase();
                db.execSQL(sql);
                Log.d("sqlfav", "getView: " + sql);
                db.close();
                adapter.notifyDataSetChanged();
            }
        }
        // The logged value is the one the listener was built with.
        Log.i("update", "status update " + favStatus.value);
    }

    @Override
    public final void onClick(View view) {
        // The type code is fixed at construction. Each case returns after its own work, so exactly
        // one branch runs per click.
        switch (adapterType) {
            case 0:
                toggleVerseAdapterFavorite();
                return;
            case 1:
                toggleVerseListFavorite();
                return;
            case 2:
                toggleVerseList2Favorite();
                return;
            case 3: {
                // Type 3 keys on ids instead of titles, and takes the current flag from the
                // database instead of from a ChapterState.
                app.bible.ui.VerseAdapter adapter = (app.bible.ui.VerseAdapter) ownerAdapter;
                // Here the ChapterState value holds the language code, which getFavStatus uses and
                // which selects the table.
                ChapterState languageName = (ChapterState) state;
                BibleViewHolder holder = (BibleViewHolder) dbHelperOrViewHolder;
                // ids.get gives the row's id; position must be inside the list.
                String id = (String) adapter.ids.get(position);
                // Quotes in the id are doubled so the SQL literal stays intact
                String escapedId = id.replace("'", "''");
                // The clicked view's context is used, not an adapter context as in the other
                // favourite branches.
                Context context = view.getContext();
                BibleDatabaseHelper helper = new BibleDatabaseHelper(context);
                // Only "y" counts as a favourite; any other result, or null, makes this click set
                // the flag. This path has no free-account limit check.
                boolean isFavorite = Objects.equals(helper.getFavStatus(id, (String) languageName.value), "y");
                // The first button of the holder is the one whose background changes for this row.
                ImageButton button = holder.firstButton;
                // Typed as Object, so only a String equal to one of the seventeen codes selects a
                // suffixed table; anything else selects BibleTable.
                Object language = languageName.value;
                String sql;
                if (isFavorite) {
                    // The clearing statement is built by DebugLog.concatWithBackground from the
                    // prefix, the escaped id, a closing quote, the button and a resource id, keyed
                    // on id rather than Title.
                    sql = DebugLog.concatWithBackground(Objects.equals(language, "es") ? "UPDATE BibleTableES SET Fav_Status = 'n' where id ='"
                            : Objects.equals(language, "pt") ? "UPDATE BibleTablePT SET Fav_Status = 'n' where id ='"
                            : Objects.equals(language, "fr") ? "UPDATE BibleTableFR SET Fav_Status = 'n' where id ='"
                            : Objects.equals(language, "it") ? "UPDATE BibleTableIT SET Fav_Status = 'n' where id ='"
                            : Objects.equals(language, "ru") ? "UPDATE BibleTableRU SET Fav_Status = 'n' where id ='"
                            : Objects.equals(language, "de") ? "UPDATE BibleTableDE SET Fav_Status = 'n' where id ='"
                            : Objects.equals(language, "fi") ? "UPDATE BibleTableFI SET Fav_Status = 'n' where id ='"
                            : Objects.equals(language, "nl") ? "UPDATE BibleTableNL SET Fav_Status = 'n' where id ='"
                            : Objects.equals(language, "da") ? "UPDATE BibleTableDA SET Fav_Status = 'n' where id ='"
                            : Objects.equals(language, "el") ? "UPDATE BibleTableEL SET Fav_Status = 'n' where id ='"
                            : Objects.equals(language, "sv") ? "UPDATE BibleTableSV SET Fav_Status = 'n' where id ='"
                            : Objects.equals(language, "no") ? "UPDATE BibleTableNO SET Fav_Status = 'n' where id ='"
                            : Objects.equals(language, "pl") ? "UPDATE BibleTablePL SET Fav_Status = 'n' where id ='"
                            : Objects.equals(language, "cs") ? "UPDATE BibleTableCS SET Fav_Status = 'n' where id ='"
                            : Objects.equals(language, "ro") ? "UPDATE BibleTableRO SET Fav_Status = 'n' where id ='"
                            : Objects.equals(language, "hu") ? "UPDATE BibleTableHU SET Fav_Status = 'n' where id ='"
                            : Objects.equals(language, "th") ? "UPDATE BibleTableTH SET Fav_Status = 'n' where id ='"
                            : "UPDATE BibleTable SET Fav_Status = 'n' where id ='", escapedId, "'", button, 2131230920);
                    // The unfavourited icon depends on the row's text colour
                    if (adapter.textColors[position] != -16777216) {
                        button.setBackgroundResource(2131230919);
                    } else {
                        button.setBackgroundResource(2131230918);
                    }
                } else {
                    // The setting branch uses the same mapping with 'y' and passes the same button
                    // and resource id. No background is set after this call, unlike the clearing
                    // branch.
                    sql = DebugLog.concatWithBackground(Objects.equals(language, "es") ? "UPDATE BibleTableES SET Fav_Status = 'y' where id ='"
                            : Objects.equals(language, "pt") ? "UPDATE BibleTablePT SET Fav_Status = 'y' where id ='"
                            : Objects.equals(language, "fr") ? "UPDATE BibleTableFR SET Fav_Status = 'y' where id ='"
                            : Objects.equals(language, "it") ? "UPDATE BibleTableIT SET Fav_Status = 'y' where id ='"
                            : Objects.equals(language, "ru") ? "UPDATE BibleTableRU SET Fav_Status = 'y' where id ='"
                            : Objects.equals(language, "de") ? "UPDATE BibleTableDE SET Fav_Status = 'y' where id ='"
                            : Objects.equals(language, "fi") ? "UPDATE BibleTableFI SET Fav_Status = 'y' where id ='"
                            : Objects.equals(language, "nl") ? "UPDATE BibleTableNL SET Fav_Status = 'y' where id ='"
                            : Objects.equals(language, "da") ? "UPDATE BibleTableDA SET Fav_Status = 'y' where id ='"
                            : Objects.equals(language, "el") ? "UPDATE BibleTableEL SET Fav_Status = 'y' where id ='"
                            : Objects.equals(language, "sv") ? "UPDATE BibleTableSV SET Fav_Status = 'y' where id ='"
                            : Objects.equals(language, "no") ? "UPDATE BibleTableNO SET Fav_Status = 'y' where id ='"
                            : Objects.equals(language, "pl") ? "UPDATE BibleTablePL SET Fav_Status = 'y' where id ='"
                            : Objects.equals(language, "cs") ? "UPDATE BibleTableCS SET Fav_Status = 'y' where id ='"
                            : Objects.equals(language, "ro") ? "UPDATE BibleTableRO SET Fav_Status = 'y' where id ='"
                            : Objects.equals(language, "hu") ? "UPDATE BibleTableHU SET Fav_Status = 'y' where id ='"
                            : Objects.equals(language, "th") ? "UPDATE BibleTableTH SET Fav_Status = 'y' where id ='"
                            : "UPDATE BibleTable SET Fav_Status = 'y' where id ='", escapedId, "'", button, 2131230920);
                }
                // The write happens after the button work. Nothing here notifies the adapter on
                // this path.
                SQLiteDatabase db = helper.getReadableDatabase();
                db.execSQL(sql);
                db.close();
                return;
            }
            case 4: {
                VerseAdapter2 adapter = (VerseAdapter2) ownerAdapter;
                SharedPreferences preferences = (SharedPreferences) state;
                ItemViewHolder holder = (ItemViewHolder) dbHelperOrViewHolder;
                // adapter.x is read here only for the log; its value also picks the colour entry
                // tested below.
                int selected = adapter.x;
                // A default of "on" means an unset preference counts as playing, so the first
                // click turns music off.
                String musicStatus = preferences.getString("musicstatus", "on");
                int[] colors = adapter.textColors;
                Log.d("musicstatus", "onBindViewHolder:--" + position + "--" + selected + "--" + musicStatus + "--"
                        + colors[adapter.x] + "---16777216---1");
                // Worked example: x = 3 gives index 2, so colors[2] is tested, while x = 0 stays
                // 0. A negative x or one at or past the array length throws.
                int index = adapter.x;
                View musicButton = holder.noteButton;
                Context context = adapter.context;
                // The icon follows the colour of the previous row when there is one
                if (index > 0) {
                    index--;
                }
                // Both colour branches toggle the same way: "off" becomes "on" and starts the
                // service, and anything else becomes "off" and stops it. The only difference
                // between them is the icon resource set.
                if (colors[index] != -16777216) {
                    // StringsKt.equals with ignoreCase false is a case-sensitive compare that
                    // accepts null without throwing.
                    if (StringsKt.equals(preferences.getString("musicstatus", "on"), "off", false)) {
                        musicButton.setBackgroundResource(2131230935);
                        Intent intent = new Intent(context, BackgroundSoundService.class);
                        context.startService(intent);
                        // apply changes the in-memory preference at once and writes to disk later,
                        // so the final log already reads the new value.
                        preferences.edit().putString("musicstatus", "on").apply();
                        Log.d("Musicstatus", "start");
                    } else {
                        musicButton.setBackgroundResource(2131230937);
                        Intent intent = new Intent(context, BackgroundSoundService.class);
                        context.stopService(intent);
                        preferences.edit().putString("musicstatus", "off").apply();
                        Log.d("Musicstatus", "stop");
                    }
                } else if (!StringsKt.equals(preferences.getString("musicstatus", "on"), "off", false)) {
                    musicButton.setBackgroundResource(2131230938);
                    Intent intent = new Intent(context, BackgroundSoundService.class);
                    context.stopService(intent);
                    preferences.edit().putString("musicstatus", "off").apply();
                    Log.d("Musicstatus", "stop");
                } else {
                    musicButton.setBackgroundResource(2131230936);
                    // In this branch the preference is written before the service starts, the
                    // reverse of the other start path; both reach the same end state.
                    preferences.edit().putString("musicstatus", "on").apply();
                    Intent intent = new Intent(context, BackgroundSoundService.class);
                    context.startService(intent);
                    Log.d("Musicstatus", "start");
                }
                // Asks the list to rebind after the preference and service change.
                adapter.notifyDataSetChanged();
                // Logs colors[adapter.x], the entry for x itself, not the possibly decremented
                // index tested above.
                Log.d("musicstatus", "onBindViewHolder:--" + position + "--" + adapter.x + "--"
                        + preferences.getString("musicstatus", "on") + "--" + colors[adapter.x]
                        + "---16777216---1");
                return;
            }
            default: {
                // The default branch handles any type code other than 0 to 4, treating
                // ownerAdapter as a FavoriteListAdapter. It follows the same steps as the type 0
                // method.
                FavoriteListAdapter adapter = (FavoriteListAdapter) ownerAdapter;
                ChapterState favStatus = (ChapterState) state;
                SQLiteOpenHelper dbHandler = (BibleDatabaseHelper) dbHelperOrViewHolder;
                ArrayList titles = adapter.titles;
                // The title comes from this adapter's titles list at the stored position.
                String title = (String) titles.get(position);
                Log.i("facval", title);
                Log.i("favcall", title + "==" + titles.get(position));
                // Quotes in the title are doubled so the SQL literal stays intact
                String escapedTitle = title.replace("'", "''");
                String language = adapter.selectedLanguage;
                // Declared here and assigned in whichever branch writes; the dialog path leaves it
                // unassigned.
                SQLiteDatabase db;
                // A value of "y" clears the flag; anything else tries to set it, subject to the
                // limit below.
                if (Objects.equals(favStatus.value, "y")) {
                    Log.d("fav", "getView: " + favStatus.value);
                    String sql = DebugLog.concat(Objects.equals(language, "es")
                            ? "UPDATE BibleTableES SET Fav_Status = 'n' where Title ='"
                            : Objects.equals(language, "pt") ? "UPDATE BibleTablePT SET Fav_Status = 'n' where Title ='"
                            : Objects.equals(language, "fr") ? "UPDATE BibleTableFR SET Fav_Status = 'n' where Title ='"
                            : Objects.equals(language, "it") ? "UPDATE BibleTableIT SET Fav_Status = 'n' where Title ='"
                            : Objects.equals(language, "ru") ? "UPDATE BibleTableRU SET Fav_Status = 'n' where Title ='"
                            : Objects.equals(language, "de") ? "UPDATE BibleTableDE SET Fav_Status = 'n' where Title ='"
                            : Objects.equals(language, "fi") ? "UPDATE BibleTableFI SET Fav_Status = 'n' where Title ='"
                            : Objects.equals(language, "nl") ? "UPDATE BibleTableNL SET Fav_Status = 'n' where Title ='"
                            : Objects.equals(language, "da") ? "UPDATE BibleTableDA SET Fav_Status = 'n' where Title ='"
                            : Objects.equals(language, "el") ? "UPDATE BibleTableEL SET Fav_Status = 'n' where Title ='"
                            : Objects.equals(language, "sv") ? "UPDATE BibleTableSV SET Fav_Status = 'n' where Title ='"
                            : Objects.equals(language, "no") ? "UPDATE BibleTableNO SET Fav_Status = 'n' where Title ='"
                            : Objects.equals(language, "pl") ? "UPDATE BibleTablePL SET Fav_Status = 'n' where Title ='"
                            : Objects.equals(language, "cs") ? "UPDATE BibleTableCS SET Fav_Status = 'n' where Title ='"
                            : Objects.equals(language, "ro") ? "UPDATE BibleTableRO SET Fav_Status = 'n' where Title ='"
                            : Objects.equals(language, "hu") ? "UPDATE BibleTableHU SET Fav_Status = 'n' where Title ='"
                            : Objects.equals(language, "th") ? "UPDATE BibleTableTH SET Fav_Status = 'n' where Title ='"
                            : "UPDATE BibleTable SET Fav_Status = 'n' where Title ='", escapedTitle, "'");
                    View favButton = adapter.favButton;
                    favButton.setBackgroundResource(2131230918);
                    Log.d("sqlquery", sql);
                    // The clearing write uses the helper stored at construction.
                    db = dbHandler.getReadableDatabase();
                    db.execSQL(sql);
                    db.close();
                    adapter.notifyDataSetChanged();
                } else {
                    Context context = adapter.context;
                    BibleDatabaseHelper helper = new BibleDatabaseHelper(context);
                    // Counts favourites for adapter.language, while the table is chosen from
                    // selectedLanguage.
                    int favCount = helper.countFavorites(adapter.language);
                    // This adapter's preferences field is named preferences, not prefs. A missing
                    // "accounttype" still counts as "free".
                    String accountType = adapter.preferences.getString("accounttype", "free");
                    if (accountType.equals("free") && favCount >= 5) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        // The dialog listeners here are built with codes 5 and 8, unlike the
                        // matching codes used by the other adapters.
                        builder.setTitle(context.getString(2131951886)).setMessage(context.getString(2131951887))
                                .setPositiveButton(context.getString(2131951888), new ActionClickListener(adapter, 5))
                                .setNegativeButton(context.getString(2131951885), new DismissClickListener(8));
                        builder.show();
                    } else {
                        String sql = DebugLog.concat(Objects.equals(language, "es")
                                ? "UPDATE BibleTableES SET Fav_Status = 'y' where Title ='"
                                : Objects.equals(language, "pt") ? "UPDATE BibleTablePT SET Fav_Status = 'y' where Title ='"
                                : Objects.equals(language, "fr") ? "UPDATE BibleTableFR SET Fav_Status = 'y' where Title ='"
                                : Objects.equals(language, "it") ? "UPDATE BibleTableIT SET Fav_Status = 'y' where Title ='"
                                : Objects.equals(language, "ru") ? "UPDATE BibleTableRU SET Fav_Status = 'y' where Title ='"
                                : Objects.equals(language, "de") ? "UPDATE BibleTableDE SET Fav_Status = 'y' where Title ='"
                                : Objects.equals(language, "fi") ? "UPDATE BibleTableFI SET Fav_Status = 'y' where Title ='"
                                : Objects.equals(language, "nl") ? "UPDATE BibleTableNL SET Fav_Status = 'y' where Title ='"
                                : Objects.equals(language, "da") ? "UPDATE BibleTableDA SET Fav_Status = 'y' where Title ='"
                                : Objects.equals(language, "el") ? "UPDATE BibleTableEL SET Fav_Status = 'y' where Title ='"
                                : Objects.equals(language, "sv") ? "UPDATE BibleTableSV SET Fav_Status = 'y' where Title ='"
                                : Objects.equals(language, "no") ? "UPDATE BibleTableNO SET Fav_Status = 'y' where Title ='"
                                : Objects.equals(language, "pl") ? "UPDATE BibleTablePL SET Fav_Status = 'y' where Title ='"
                                : Objects.equals(language, "cs") ? "UPDATE BibleTableCS SET Fav_Status = 'y' where Title ='"
                                : Objects.equals(language, "ro") ? "UPDATE BibleTableRO SET Fav_Status = 'y' where Title ='"
                                : Objects.equals(language, "hu") ? "UPDATE BibleTableHU SET Fav_Status = 'y' where Title ='"
                                : Objects.equals(language, "th") ? "UPDATE BibleTableTH SET Fav_Status = 'y' where Title ='"
                                : "UPDATE BibleTable SET Fav_Status = 'y' where Title ='", escapedTitle, "'");
                        View favButton = adapter.favButton;
                        favButton.setBackgroundResource(2131230920);
                        // The setting write goes through the helper made from the adapter's
                        // context.
                        db = helper.getReadableDatabase();
                        db.execSQL(sql);
                        Log.d("sqlfav", "getView: " + sql);
                        db.close();
                        adapter.notifyDataSetChanged();
                    }
                }
                // Logs the ChapterState value, unchanged by this branch, before returning.
                Log.i("update", "status update " + favStatus.value);
                return;
            }
        }
    }
}
