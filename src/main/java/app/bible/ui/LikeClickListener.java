/*
 * Toggles the like state of one Bible entry when its like button is tapped. It reads the current
 * status from the language's table through BibleDatabaseHelper and runs an UPDATE that flips
 * LikeStatus and moves LikeCount by one. It then swaps the button icon and shows the recounted
 * likes in the row. Finally it records the tap in SharedPreferences: it appends the row's title to
 * a comma-separated "Title" list and adds one to a "LikeCount" tally. Each row gets its own
 * listener, holding that row's id, position and view holder as final fields.
 */
package app.bible.ui;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;

import app.collect.ChapterState;
import app.database.BibleDatabaseHelper;

import com.selrito.daily.R;

import util.DebugLog;

import kotlin.jvm.internal.Intrinsics;

public final class LikeClickListener implements View.OnClickListener {
    public final BibleDatabaseHelper dbHandler;
    public final String selectedId;
    /**
     * Its value is the language code that picks the table; it is read on every click rather than
     * copied, so the table follows the holder's current value.
     */
    public final ChapterState languageHolder;
    public final ItemViewHolder viewHolder;
    public final SharedPreferences prefs;
    public final VerseAdapter2 owner;
    /**
     * Index into the adapter's titles list, used only to pick the title appended to the "Title"
     * preference.
     */
    public final int position;

    public LikeClickListener(BibleDatabaseHelper dbHandler, String selectedId, ChapterState languageHolder,
                              ItemViewHolder viewHolder, SharedPreferences prefs, VerseAdapter2 owner, int position) {
        this.dbHandler = dbHandler;
        this.selectedId = selectedId;
        this.languageHolder = languageHolder;
        this.viewHolder = viewHolder;
        this.prefs = prefs;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        BibleDatabaseHelper db = dbHandler;
        String selId = selectedId;
        ChapterState langHolder = languageHolder;
        ItemViewHolder vh = viewHolder;
        SharedPreferences sp = prefs;
        VerseAdapter2 adapter = owner;
        int pos = position;

        // "Y" means liked; any other value, null included since Intrinsics.areEqual accepts null,
        // counts as not liked and takes the like branch.
        String molId = db.getLikeStatus(selId, (String) langHolder.value);
        Log.i("likeval", molId);
        db.getLikeCount(selId, (String) langHolder.value);

        String updateSql;
        // Unliking clears the flag and subtracts one. Any code not in the chain, such as "en" or
        // null, falls back to the plain BibleTable.
        if (Intrinsics.areEqual(molId, "Y")) {
            String deSql = "UPDATE BibleTable SET LikeStatus = 'N' , LikeCount = LikeCount - 1 where id ='";
            if (Intrinsics.areEqual(langHolder.value, "es")) {
                deSql = "UPDATE BibleTableES SET LikeStatus = 'N' , LikeCount = LikeCount - 1 where id ='";
            } else if (Intrinsics.areEqual(langHolder.value, "pt")) {
                deSql = "UPDATE BibleTablePT SET LikeStatus = 'N' , LikeCount = LikeCount - 1 where id ='";
            } else if (Intrinsics.areEqual(langHolder.value, "it")) {
                deSql = "UPDATE BibleTableIT SET LikeStatus = 'N' , LikeCount = LikeCount - 1 where id ='";
            } else if (Intrinsics.areEqual(langHolder.value, "de")) {
                deSql = "UPDATE BibleTableDE SET LikeStatus = 'N' , LikeCount = LikeCount - 1 where id ='";
            } else if (Intrinsics.areEqual(langHolder.value, "fr")) {
                deSql = "UPDATE BibleTableFR SET LikeStatus = 'N' , LikeCount = LikeCount - 1 where id ='";
            } else if (Intrinsics.areEqual(langHolder.value, "ru")) {
                deSql = "UPDATE BibleTableRU SET LikeStatus = 'N' , LikeCount = LikeCount - 1 where id ='";
            } else if (Intrinsics.areEqual(langHolder.value, "nl")) {
                deSql = "UPDATE BibleTableNL SET LikeStatus = 'N' , LikeCount = LikeCount - 1 where id ='";
            } else if (Intrinsics.areEqual(langHolder.value, "fi")) {
                deSql = "UPDATE BibleTableFI SET LikeStatus = 'N' , LikeCount = LikeCount - 1 where id ='";
            } else if (Intrinsics.areEqual(langHolder.value, "da")) {
                deSql = "UPDATE BibleTableDA SET LikeStatus = 'N' , LikeCount = LikeCount - 1 where id ='";
            } else if (Intrinsics.areEqual(langHolder.value, "el")) {
                deSql = "UPDATE BibleTableEL SET LikeStatus = 'N' , LikeCount = LikeCount - 1 where id ='";
            } else if (Intrinsics.areEqual(langHolder.value, "sv")) {
                deSql = "UPDATE BibleTableSV SET LikeStatus = 'N' , LikeCount = LikeCount - 1 where id ='";
            } else if (Intrinsics.areEqual(langHolder.value, "no")) {
                deSql = "UPDATE BibleTableNO SET LikeStatus = 'N' , LikeCount = LikeCount - 1 where id ='";
            } else if (Intrinsics.areEqual(langHolder.value, "ro")) {
                deSql = "UPDATE BibleTableRO SET LikeStatus = 'N' , LikeCount = LikeCount - 1 where id ='";
            } else if (Intrinsics.areEqual(langHolder.value, "cs")) {
                deSql = "UPDATE BibleTableCS SET LikeStatus = 'N' , LikeCount = LikeCount - 1 where id ='";
            } else if (Intrinsics.areEqual(langHolder.value, "pl")) {
                deSql = "UPDATE BibleTablePL SET LikeStatus = 'N' , LikeCount = LikeCount - 1 where id ='";
            } else if (Intrinsics.areEqual(langHolder.value, "hu")) {
                deSql = "UPDATE BibleTableHU SET LikeStatus = 'N' , LikeCount = LikeCount - 1 where id ='";
            } else if (Intrinsics.areEqual(langHolder.value, "th")) {
                deSql = "UPDATE BibleTableTH SET LikeStatus = 'N' , LikeCount = LikeCount - 1 where id ='";
            }
            // Appends the id and closing quote and swaps the like icon; quotes in the id are doubled
            updateSql = DebugLog.concatWithBackground(deSql, selId.replace("'", "''"), "'", vh.likeButton,
                    R.drawable.unliketwo);
        } else {
            // Liking sets the flag to 'Y' and adds one, using the same table choice as the unlike
            // chain. The two chains list the codes in different orders, so a new language must be
            // added to both.
            String enSql = "UPDATE BibleTable SET LikeStatus = 'Y' , LikeCount = LikeCount + 1 where id ='";
            if (Intrinsics.areEqual(langHolder.value, "es")) {
                enSql = "UPDATE BibleTableES SET LikeStatus = 'Y' , LikeCount = LikeCount + 1 where id ='";
            } else if (Intrinsics.areEqual(langHolder.value, "pt")) {
                enSql = "UPDATE BibleTablePT SET LikeStatus = 'Y' , LikeCount = LikeCount + 1 where id ='";
            } else if (Intrinsics.areEqual(langHolder.value, "it")) {
                enSql = "UPDATE BibleTableIT SET LikeStatus = 'Y' , LikeCount = LikeCount + 1 where id ='";
            } else if (Intrinsics.areEqual(langHolder.value, "fr")) {
                enSql = "UPDATE BibleTableFR SET LikeStatus = 'Y' , LikeCount = LikeCount + 1 where id ='";
            } else if (Intrinsics.areEqual(langHolder.value, "fi")) {
                enSql = "UPDATE BibleTableFI SET LikeStatus = 'Y' , LikeCount = LikeCount + 1 where id ='";
            } else if (Intrinsics.areEqual(langHolder.value, "ru")) {
                enSql = "UPDATE BibleTableRU SET LikeStatus = 'Y' , LikeCount = LikeCount + 1 where id ='";
            } else if (Intrinsics.areEqual(langHolder.value, "ro")) {
                enSql = "UPDATE BibleTableRO SET LikeStatus = 'Y' , LikeCount = LikeCount + 1 where id ='";
            } else if (Intrinsics.areEqual(langHolder.value, "nl")) {
                enSql = "UPDATE BibleTableNL SET LikeStatus = 'Y' , LikeCount = LikeCount + 1 where id ='";
            } else if (Intrinsics.areEqual(langHolder.value, "el")) {
                enSql = "UPDATE BibleTableEL SET LikeStatus = 'Y' , LikeCount = LikeCount + 1 where id ='";
            } else if (Intrinsics.areEqual(langHolder.value, "pl")) {
                enSql = "UPDATE BibleTablePL SET LikeStatus = 'Y' , LikeCount = LikeCount + 1 where id ='";
            } else if (Intrinsics.areEqual(langHolder.value, "sv")) {
                enSql = "UPDATE BibleTableSV SET LikeStatus = 'Y' , LikeCount = LikeCount + 1 where id ='";
            } else if (Intrinsics.areEqual(langHolder.value, "cs")) {
                enSql = "UPDATE BibleTableCS SET LikeStatus = 'Y' , LikeCount = LikeCount + 1 where id ='";
            } else if (Intrinsics.areEqual(langHolder.value, "de")) {
                enSql = "UPDATE BibleTableDE SET LikeStatus = 'Y' , LikeCount = LikeCount + 1 where id ='";
            } else if (Intrinsics.areEqual(langHolder.value, "da")) {
                enSql = "UPDATE BibleTableDA SET LikeStatus = 'Y' , LikeCount = LikeCount + 1 where id ='";
            } else if (Intrinsics.areEqual(langHolder.value, "hu")) {
                enSql = "UPDATE BibleTableHU SET LikeStatus = 'Y' , LikeCount = LikeCount + 1 where id ='";
            } else if (Intrinsics.areEqual(langHolder.value, "no")) {
                enSql = "UPDATE BibleTableNO SET LikeStatus = 'Y' , LikeCount = LikeCount + 1 where id ='";
            } else if (Intrinsics.areEqual(langHolder.value, "th")) {
                enSql = "UPDATE BibleTableTH SET LikeStatus = 'Y' , LikeCount = LikeCount + 1 where id ='";
            }
            // The liked icon is set here, before the UPDATE runs, so the icon has already changed
            // by the time execSQL executes.
            updateSql = DebugLog.concatWithBackground(enSql, selId.replace("'", "''"), "'", vh.likeButton,
                    R.drawable.liketwo);
        }

        // The UPDATE runs on a connection that is closed straight after. The count below is read
        // after it, so the label shows the new total, e.g. 4 becomes 5 on a like or 3 on an
        // unlike.
        SQLiteDatabase newDB = db.getReadableDatabase();
        newDB.execSQL(updateSql);
        newDB.close();

        String likeCount = "" + db.getLikeCount(selId, (String) langHolder.value);
        vh.likeCountText.setText(likeCount);
        Log.i("update", "like update--" + molId + "--" + db.getLikeCount(selId, (String) langHolder.value) +
                "--" + selId + "--" + updateSql);

        // This preference counts taps, not current likes. It rises by one on every click, whether
        // the tap liked or unliked, so two taps on the same row give 2.
        int moatCount = sp.getInt("LikeCount", 0);
        int met = moatCount + 1;
        // "No" marks an empty list. A first tap stores the bare title, e.g. "Genesis", and a later
        // tap on another row gives "Genesis,Exodus". Unlikes also append, so a title can appear
        // more than once.
        String Mone = sp.getString("Title", "No");

        if (!Intrinsics.areEqual(Mone, "No")) {
            String Mm = Mone + "," + adapter.titles.get(pos);
            sp.edit().putString("Title", Mm).apply();
        } else {
            sp.edit().putString("Title", (String) adapter.titles.get(pos)).apply();
        }

        // The tally goes through a separate editor from the Title edit, and apply() writes
        // asynchronously, so the two values are not saved as one atomic commit.
        SharedPreferences.Editor editor = sp.edit();
        if (editor != null) {
            SharedPreferences.Editor putInt = editor.putInt("LikeCount", met);
            if (putInt != null) {
                putInt.apply();
            }
        }
    }
}
