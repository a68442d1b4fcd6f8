/*
 * Shows a full-screen loading screen with an animated GIF and a progress dialog that cannot be
 * cancelled, then starts a background Bible data import. The saved selected_language preference
 * picks the table queried here, while the device locale, not that preference, picks the table and
 * CSV asset handed to DataImportCoroutine. The import runs on the IO dispatcher and receives this
 * activity, the CSV name, the device language, the table name and a shared integer box.
 */
package com.selrito.daily.activities;

import app.consent.DataImportCoroutine;
import app.database.BibleDatabaseHelper;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Ref;

import com.selrito.daily.R;
import com.bumptech.glide.Glide;

import java.util.Locale;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Activity whose state is all set in onCreate: the open database, the preferences, the GIF view,
 * the dialog and the stored language code.
 */
public final class Loading extends AppCompatActivity {
    public SQLiteDatabase database;

    public SharedPreferences preferences;

    public ImageView loadingImage;

    public ProgressDialog progressDialog;


    /**
     * Stays empty until onCreate replaces it with the stored language, or "en" when none is
     * stored.
     */
    public String selectedLanguage = "";


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Android requires window features to be requested before setContentView; requesting one
        // afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Throws NullPointerException when the theme supplies no action bar, so the hide call
        // below never runs on a null bar.
        Intrinsics.checkNotNull(getSupportActionBar());
        getSupportActionBar().hide();

        setContentView(R.layout.custom_loading_dialog);

        // Same preferences file that BackgroundSoundService and MyApplication read, so language
        // and music settings are shared across the app.
        preferences = getSharedPreferences("com.selrito.daily", MODE_PRIVATE);
        Intrinsics.checkNotNull(preferences);
        String selectedLanguage = preferences.getString("selected_language", "en");
        this.selectedLanguage = selectedLanguage;

        loadingImage = findViewById(R.id.loading_gif);

        Intrinsics.checkNotNull(loadingImage);
        // Glide decodes the raw resource as an animated GIF and binds it to the view, following
        // this activity's lifecycle.
        Glide.with(this).asGif().load(R.raw.loading).into(loadingImage);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // The user cannot dismiss the dialog with Back or an outside tap.
        progressDialog.setCancelable(false);
        progressDialog.show();

        BibleDatabaseHelper bibleDatabaseHelper = new BibleDatabaseHelper(this);
        database = bibleDatabaseHelper.getWritableDatabase();
        // Default table for "en" and for any stored code not matched below; for example "ja" falls
        // through and queries BibleTable.
        String query = " SELECT * FROM BibleTable ";

        if (Intrinsics.areEqual(this.selectedLanguage, "es")) {
            query = " SELECT * FROM BibleTableES ";
        } else if (Intrinsics.areEqual(this.selectedLanguage, "pt")) {
            query = " SELECT * FROM BibleTablePT  ";
        } else if (Intrinsics.areEqual(this.selectedLanguage, "fr")) {
            query = " SELECT * FROM BibleTableFR ";
        } else if (Intrinsics.areEqual(this.selectedLanguage, "it")) {
            query = " SELECT * FROM BibleTableIT ";
        } else if (Intrinsics.areEqual(this.selectedLanguage, "ru")) {
            query = " SELECT * FROM BibleTableRU";
        } else if (Intrinsics.areEqual(this.selectedLanguage, "de")) {
            query = " SELECT * FROM BibleTableDE";
        } else if (Intrinsics.areEqual(this.selectedLanguage, "fi")) {
            query = " SELECT * FROM BibleTableFI";
        } else if (Intrinsics.areEqual(this.selectedLanguage, "nl")) {
            query = " SELECT * FROM BibleTableNL";
        } else if (Intrinsics.areEqual(this.selectedLanguage, "da")) {
            query = " SELECT * FROM BibleTableDA";
        } else if (Intrinsics.areEqual(this.selectedLanguage, "el")) {
            query = " SELECT * FROM BibleTableEL";
        } else if (Intrinsics.areEqual(this.selectedLanguage, "sv")) {
            query = " SELECT * FROM BibleTableSV";
        } else if (Intrinsics.areEqual(this.selectedLanguage, "no")) {
            query = " SELECT * FROM BibleTableNO";
        } else if (Intrinsics.areEqual(this.selectedLanguage, "pl")) {
            query = " SELECT * FROM BibleTablePL";
        } else if (Intrinsics.areEqual(this.selectedLanguage, "cs")) {
            query = " SELECT * FROM BibleTableCS";
        } else if (Intrinsics.areEqual(this.selectedLanguage, "ro")) {
            query = " SELECT * FROM BibleTableRO";
        } else if (Intrinsics.areEqual(this.selectedLanguage, "hu")) {
            query = " SELECT * FROM BibleTableHU";
        } else if (Intrinsics.areEqual(this.selectedLanguage, "th")) {
            query = " SELECT * FROM BibleTableTH";
        }

        // A null database would give a null cursor, which the next check turns into a
        // NullPointerException.
        Cursor cursor = this.database != null ? this.database.rawQuery(query, null) : null;
        Intrinsics.checkNotNull(cursor);

        // Calling getCount makes SQLite run the query and count the rows of the selected table.
        cursor.getCount();
        // Mutable int box starting at 0, passed to the coroutine so both sides share one value by
        // reference.
        Ref.IntRef selectedChapter = new Ref.IntRef();
        // Language of the device locale, independent of the selected_language preference read
        // above.
        String defaultLanguage = Locale.getDefault().getLanguage();

        // Language code -> (table name, CSV asset file)
        Map<String, Pair<String, String>> bibleFiles = MapsKt.mapOf(
                new Pair<>("en", new Pair<>("BibleTable", "bible_en.csv")),
                new Pair<>("es", new Pair<>("BibleTableES", "bible_es.csv")),
                new Pair<>("pt", new Pair<>("BibleTablePT", "bible_pt.csv")),
                new Pair<>("cs", new Pair<>("BibleTableCS", "bible_cs.csv")),
                new Pair<>("da", new Pair<>("BibleTableDA", "bible_da.csv")),
                new Pair<>("de", new Pair<>("BibleTableDE", "bible_de.csv")),
                new Pair<>("el", new Pair<>("BibleTableEL", "bible_el.csv")),
                new Pair<>("fi", new Pair<>("BibleTableFI", "bible_fi.csv")),
                new Pair<>("fr", new Pair<>("BibleTableFR", "bible_fr.csv")),
                new Pair<>("hu", new Pair<>("BibleTableHU", "bible_hu.csv")),
                new Pair<>("it", new Pair<>("BibleTableIT", "bible_it.csv")),
                new Pair<>("nl", new Pair<>("BibleTableNL", "bible_nl.csv")),
                new Pair<>("no", new Pair<>("BibleTableNO", "bible_no.csv")),
                new Pair<>("pl", new Pair<>("BibleTablePL", "bible_pl.csv")),
                new Pair<>("ro", new Pair<>("BibleTableRO", "bible_ro.csv")),
                new Pair<>("ru", new Pair<>("BibleTableRU", "bible_ru.csv")),
                new Pair<>("sv", new Pair<>("BibleTableSV", "bible_sv.csv")),
                new Pair<>("th", new Pair<>("BibleTableTH", "bible_th.csv")));

        // Example: a device set to Japanese gives "ja", which is absent from the map, so the
        // English pair (BibleTable, bible_en.csv) is used; the exception below fires only if "en"
        // itself were missing from the map.
        Pair<String, String> tableAndFile = bibleFiles.get(defaultLanguage);
        if (tableAndFile == null) {
            tableAndFile = bibleFiles.get("en");
            if (tableAndFile == null) {
                throw new IllegalStateException("Default values not found");
            }
        }
        // Table name and asset file name come from the same pair, so they always refer to the same
        // language.
        String tableName = tableAndFile.getFirst();
        String csvFileName = tableAndFile.getSecond();

        // Start the data import for the device language
        BuildersKt.launch(
                CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new DataImportCoroutine(this, csvFileName, defaultLanguage, tableName, selectedChapter));
    }
}
