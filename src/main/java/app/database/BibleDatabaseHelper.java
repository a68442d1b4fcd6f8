/*
 * Keeps a local SQLite store of verse rows split into eighteen language tables of one shape, plus
 * a reminder table, and answers per-language lookups of favourite and like flags. onCreate builds
 * every table on a fresh install. onUpgrade removes titles listed in a bundled delete file,
 * empties all verse tables when coming from version 22 or earlier, adds missing columns and
 * tables, and calls scheduleLocaleCheck, which posts a delayed reload of the device language's
 * table through importCsv. The read methods pick the table by a two-letter code with the
 * unsuffixed BibleTable as fallback, and each closes the helper's connection when done, while the
 * reminder methods insert rows and derive group ids.
 */
package app.database;

import util.DebugLog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;

import kotlin.collections.MapsKt;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.opencsv.CSVParserBuilder;
import com.opencsv.CSVReader;
import com.opencsv.CSVReaderBuilder;

import com.selrito.daily.biblewords.MyApplication;

import kotlin.text.StringsKt;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

public final class BibleDatabaseHelper extends SQLiteOpenHelper {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public BibleDatabaseHelper(Context context) {
        // Opens or creates the database named "BibleMaster" with no cursor factory. Version 70 is
        // compared with the version stored in the file, so a lower stored version runs onUpgrade
        // once, and raising this number makes every existing install run the whole onUpgrade body
        // again.
        super(context, "BibleMaster", null, 70);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Runs only when the database file does not exist yet. The verse table definition here must
     * match the one in onUpgrade's CREATE TABLE IF NOT EXISTS loop, because upgraded installs get
     * missing tables from that loop instead. The ReminderTable made here has no rem_GroupId
     * column; only databases upgraded from version 22 or earlier receive it.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        // Each verse table has the id key plus fourteen data columns, and importCsv fills those
        // fourteen by name from the first fourteen CSV fields, so a column added here also needs
        // an entry in importCsv's column array to be loaded.
        String str1 = "CREATE TABLE BibleTable (id INTEGER PRIMARY KEY AUTOINCREMENT, Title TEXT,Phrase TEXT,Fav_Status TEXT,Category TEXT,LikeCount INTEGER,LikeStatus TEXT,Users TEXT,UserChapter TEXT,ChapterNumber INTEGER,VerseNumber INTEGER,Rank INTEGER,ReservedOne TEXT,ReservedTwo TEXT, ReservedThree TEXT )";
        db.execSQL(str1);
        Log.d("likecol", "onCreate: " + str1);
        String str2 = "CREATE TABLE BibleTableES (id INTEGER PRIMARY KEY AUTOINCREMENT, Title TEXT,Phrase TEXT,Fav_Status TEXT,Category TEXT,LikeCount INTEGER,LikeStatus TEXT,Users TEXT,UserChapter TEXT,ChapterNumber INTEGER,VerseNumber INTEGER,Rank INTEGER,ReservedOne TEXT,ReservedTwo TEXT, ReservedThree TEXT )";
        db.execSQL(str2);
        String str3 = "CREATE TABLE BibleTablePT (id INTEGER PRIMARY KEY AUTOINCREMENT, Title TEXT,Phrase TEXT,Fav_Status TEXT,Category TEXT,LikeCount INTEGER,LikeStatus TEXT,Users TEXT,UserChapter TEXT,ChapterNumber INTEGER,VerseNumber INTEGER,Rank INTEGER,ReservedOne TEXT,ReservedTwo TEXT, ReservedThree TEXT )";
        db.execSQL(str3);
        String str4 = "CREATE TABLE BibleTableFR (id INTEGER PRIMARY KEY AUTOINCREMENT, Title TEXT,Phrase TEXT,Fav_Status TEXT,Category TEXT,LikeCount INTEGER,LikeStatus TEXT,Users TEXT,UserChapter TEXT,ChapterNumber INTEGER,VerseNumber INTEGER,Rank INTEGER,ReservedOne TEXT,ReservedTwo TEXT, ReservedThree TEXT )";
        db.execSQL(str4);
        String str5 = "CREATE TABLE BibleTableIT (id INTEGER PRIMARY KEY AUTOINCREMENT, Title TEXT,Phrase TEXT,Fav_Status TEXT,Category TEXT,LikeCount INTEGER,LikeStatus TEXT,Users TEXT,UserChapter TEXT,ChapterNumber INTEGER,VerseNumber INTEGER,Rank INTEGER,ReservedOne TEXT,ReservedTwo TEXT, ReservedThree TEXT )";
        db.execSQL(str5);
        String str6 = "CREATE TABLE BibleTableRU (id INTEGER PRIMARY KEY AUTOINCREMENT, Title TEXT,Phrase TEXT,Fav_Status TEXT,Category TEXT,LikeCount INTEGER,LikeStatus TEXT,Users TEXT,UserChapter TEXT,ChapterNumber INTEGER,VerseNumber INTEGER,Rank INTEGER,ReservedOne TEXT,ReservedTwo TEXT, ReservedThree TEXT )";
        db.execSQL(str6);
        Log.d("table", "Table Created" + str6);
        String str7 = "CREATE TABLE BibleTableDE (id INTEGER PRIMARY KEY AUTOINCREMENT, Title TEXT,Phrase TEXT,Fav_Status TEXT,Category TEXT,LikeCount INTEGER,LikeStatus TEXT,Users TEXT,UserChapter TEXT,ChapterNumber INTEGER,VerseNumber INTEGER,Rank INTEGER,ReservedOne TEXT,ReservedTwo TEXT, ReservedThree TEXT )";
        db.execSQL(str7);
        String str8 = "CREATE TABLE BibleTableFI (id INTEGER PRIMARY KEY AUTOINCREMENT, Title TEXT,Phrase TEXT,Fav_Status TEXT,Category TEXT,LikeCount INTEGER,LikeStatus TEXT,Users TEXT,UserChapter TEXT,ChapterNumber INTEGER,VerseNumber INTEGER,Rank INTEGER,ReservedOne TEXT,ReservedTwo TEXT, ReservedThree TEXT )";
        db.execSQL(str8);
        Log.d("fitable", "Table Created" + str8);
        String str9 = "CREATE TABLE BibleTableNL (id INTEGER PRIMARY KEY AUTOINCREMENT, Title TEXT,Phrase TEXT,Fav_Status TEXT,Category TEXT,LikeCount INTEGER,LikeStatus TEXT,Users TEXT,UserChapter TEXT,ChapterNumber INTEGER,VerseNumber INTEGER,Rank INTEGER,ReservedOne TEXT,ReservedTwo TEXT, ReservedThree TEXT )";
        db.execSQL(str9);
        Log.d("nltable", "Table Created" + str9);
        String str10 = "CREATE TABLE BibleTableDA (id INTEGER PRIMARY KEY AUTOINCREMENT, Title TEXT,Phrase TEXT,Fav_Status TEXT,Category TEXT,LikeCount INTEGER,LikeStatus TEXT,Users TEXT,UserChapter TEXT,ChapterNumber INTEGER,VerseNumber INTEGER,Rank INTEGER,ReservedOne TEXT,ReservedTwo TEXT, ReservedThree TEXT )";
        db.execSQL(str10);
        String str11 = "CREATE TABLE BibleTableEL (id INTEGER PRIMARY KEY AUTOINCREMENT, Title TEXT,Phrase TEXT,Fav_Status TEXT,Category TEXT,LikeCount INTEGER,LikeStatus TEXT,Users TEXT,UserChapter TEXT,ChapterNumber INTEGER,VerseNumber INTEGER,Rank INTEGER,ReservedOne TEXT,ReservedTwo TEXT, ReservedThree TEXT )";
        db.execSQL(str11);
        String str12 = "CREATE TABLE BibleTableSV (id INTEGER PRIMARY KEY AUTOINCREMENT, Title TEXT,Phrase TEXT,Fav_Status TEXT,Category TEXT,LikeCount INTEGER,LikeStatus TEXT,Users TEXT,UserChapter TEXT,ChapterNumber INTEGER,VerseNumber INTEGER,Rank INTEGER,ReservedOne TEXT,ReservedTwo TEXT, ReservedThree TEXT )";
        db.execSQL(str12);
        String str13 = "CREATE TABLE BibleTableNO (id INTEGER PRIMARY KEY AUTOINCREMENT, Title TEXT,Phrase TEXT,Fav_Status TEXT,Category TEXT,LikeCount INTEGER,LikeStatus TEXT,Users TEXT,UserChapter TEXT,ChapterNumber INTEGER,VerseNumber INTEGER,Rank INTEGER,ReservedOne TEXT,ReservedTwo TEXT, ReservedThree TEXT )";
        db.execSQL(str13);
        String str14 = "CREATE TABLE BibleTablePL (id INTEGER PRIMARY KEY AUTOINCREMENT, Title TEXT,Phrase TEXT,Fav_Status TEXT,Category TEXT,LikeCount INTEGER,LikeStatus TEXT,Users TEXT,UserChapter TEXT,ChapterNumber INTEGER,VerseNumber INTEGER,Rank INTEGER,ReservedOne TEXT,ReservedTwo TEXT, ReservedThree TEXT )";
        db.execSQL(str14);
        Log.d("pltab", "onCreate: " + str14);
        String str15 = "CREATE TABLE BibleTableCS (id INTEGER PRIMARY KEY AUTOINCREMENT, Title TEXT,Phrase TEXT,Fav_Status TEXT,Category TEXT,LikeCount INTEGER,LikeStatus TEXT,Users TEXT,UserChapter TEXT,ChapterNumber INTEGER,VerseNumber INTEGER,Rank INTEGER,ReservedOne TEXT,ReservedTwo TEXT, ReservedThree TEXT )";
        db.execSQL(str15);
        Log.d("pltab", "onCreate: " + str15);
        String str16 = "CREATE TABLE BibleTableRO (id INTEGER PRIMARY KEY AUTOINCREMENT, Title TEXT,Phrase TEXT,Fav_Status TEXT,Category TEXT,LikeCount INTEGER,LikeStatus TEXT,Users TEXT,UserChapter TEXT,ChapterNumber INTEGER,VerseNumber INTEGER,Rank INTEGER,ReservedOne TEXT,ReservedTwo TEXT, ReservedThree TEXT )";
        db.execSQL(str16);
        Log.d("pltab", "onCreate: " + str16);
        String str17 = "CREATE TABLE BibleTableHU (id INTEGER PRIMARY KEY AUTOINCREMENT, Title TEXT,Phrase TEXT,Fav_Status TEXT,Category TEXT,LikeCount INTEGER,LikeStatus TEXT,Users TEXT,UserChapter TEXT,ChapterNumber INTEGER,VerseNumber INTEGER,Rank INTEGER,ReservedOne TEXT,ReservedTwo TEXT, ReservedThree TEXT )";
        db.execSQL(str17);
        Log.d("pltab", "onCreate: " + str17);
        String str18 = "CREATE TABLE BibleTableTH (id INTEGER PRIMARY KEY AUTOINCREMENT, Title TEXT,Phrase TEXT,Fav_Status TEXT,Category TEXT,LikeCount INTEGER,LikeStatus TEXT,Users TEXT,UserChapter TEXT,ChapterNumber INTEGER,VerseNumber INTEGER,Rank INTEGER,ReservedOne TEXT,ReservedTwo TEXT, ReservedThree TEXT )";
        db.execSQL(str18);
        Log.d("thtab", "onCreate: " + str18);
        // Reminders are keyed by ReminderId, and ReminderGroupId ties several reminder rows into
        // one group, for example the value returned by nextReminderGroupId.
        String str19 = "CREATE TABLE ReminderTable (ReminderId INTEGER PRIMARY KEY AUTOINCREMENT, ReminderTime TEXT, ReminderTitle TEXT, ReminderDays TEXT, ReminderGroupId INTEGER)";
        db.execSQL(str19);
        Log.d("thtab", "onCreate: " + str19);
    }

    /**
     * Runs for any stored version below 70, whatever the gap, so each step tolerates tables and
     * columns that already exist or do not exist yet. SQLiteOpenHelper runs it inside a
     * transaction and stores the new version only when it returns normally, so an exception that
     * escapes, rethrown at the end, rolls back every deletion and schema change made here, and the
     * next open runs it again.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
        try {
            Intrinsics.checkNotNullParameter(db, "db");
            try {
                // Runs before the CREATE TABLE IF NOT EXISTS for ReminderTable further down. On a
                // database that has the table it adds missing columns; on one without it each
                // ALTER fails inside addReminderColumns and is ignored, and the later CREATE makes
                // the full table.
                addReminderColumns(db);
            } catch (Exception unused) {
            }
            // The asset is reached through the application-wide context. If that property has not
            // been set, Kotlin's uninitialized-property exception is thrown, passed on by the
            // final catch, and the whole upgrade aborts; the throw null after it is never reached.
            Context appContext = MyApplication.appContext;
            if (appContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appContext");
                throw null;
            }
            // Each line of this asset names one verse to remove, as a title and a table suffix
            // separated by '$'. A missing asset throws an IOException that is caught only at the
            // end of the method, so it aborts the whole upgrade.
            InputStream stream = appContext.getAssets().open("delete_rec.csv");
            Intrinsics.checkNotNullExpressionValue(stream, "MyApplication.appContext\u2026ts.open(\"delete_rec.csv\")");
            InputStreamReader inputStreamReader = new InputStreamReader(stream, StandardCharsets.UTF_8);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            // Reads to end of file, and each line is handled inside its own try so one bad line
            // does not stop the rest.
            while (true) {
                String nextLine = reader.readLine();
                if (nextLine == null) {
                    break;
                }
                try {
                    // Kotlin's split treats "$" as a literal delimiter, not a regular expression,
                    // and limit 0 means no limit. For example the line Foo$ES gives ["Foo", "ES"],
                    // so the statement below becomes Delete from BibleTableES where Title = ? with
                    // Foo bound to the placeholder. A line with no '$' yields one element, so
                    // reading reqstr[1] throws and the catch skips that line.
                    String[] reqstr = (String[]) StringsKt.split(nextLine, new String[]{"$"}, false, 0).toArray(new String[0]);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("Title", reqstr[0]);
                    contentValues.put("LanguageName", reqstr[1]);
                    Log.d("delete1", "onUpgrade: delete record eng --  " + reqstr[1]);
                    // The title is bound as a parameter while the suffix becomes part of the table
                    // name; a suffix that matches no existing table makes execSQL throw, and that
                    // line is skipped.
                    String str = "Delete from BibleTable" + reqstr[1] + " where Title = ?";
                    Log.d("delete", "onUpgrade: delete record --  " + str);
                    db.execSQL(str, new Object[]{reqstr[0]});
                } catch (Exception unused) {
                }
            }
            reader.close();
            // Only installs upgrading from version 22 or earlier lose every verse row in all
            // eighteen tables. The delayed import posted by scheduleLocaleCheck refills just the
            // one table for the device language.
            if (oldV <= 22) {
                ArrayList<String> tables = (ArrayList<String>) CollectionsKt.arrayListOf(new String[]{"BibleTable", "BibleTableCS", "BibleTableDA", "BibleTableDE", "BibleTableEL", "BibleTableES", "BibleTableFI", "BibleTableFR", "BibleTableHU", "BibleTableIT", "BibleTableNL", "BibleTableNO", "BibleTablePL", "BibleTablePT", "BibleTableRO", "BibleTableRU", "BibleTableSV", "BibleTableTH"});
                for (String str3 : tables) {
                    try {
                        // Each table is emptied inside its own try, so a table that does not exist
                        // yet only logs the error and the loop moves on to the next.
                        String str4 = " Delete from " + str3;
                        db.execSQL(str4);
                        Log.d("deleteAll", "deleteallRecords: " + str4 + "--" + str3);
                    } catch (Exception exception) {
                        Log.d("deleteAll", "deleteallRecords: " + exception.getLocalizedMessage());
                    }
                }
                // Wrapped in its own try. On a database with no ReminderTable it fails and is
                // ignored, and the CREATE below then makes the table.
                try {
                    db.execSQL("ALTER TABLE ReminderTable ADD COLUMN rem_GroupId INTEGER DEFAULT 0");
                } catch (Exception unused) {
                }
            }
            Log.d("deleteAll", "onUpgrade: delete");
            // Both column helpers catch errors per statement themselves, so these outer catches
            // only guard their null checks on db.
            try {
                addBibleLikeColumns(db);
            } catch (Exception unused) {
            }
            try {
                addBibleChapterColumns(db);
            } catch (Exception unused) {
            }
            // Creates the reminder table only where it is still missing; an existing table keeps
            // its columns, including any added by the ALTER statements above.
            db.execSQL("CREATE TABLE IF NOT EXISTS ReminderTable (ReminderId INTEGER PRIMARY KEY AUTOINCREMENT, ReminderTime TEXT, ReminderTitle TEXT, ReminderDays TEXT, ReminderGroupId INTEGER)");
            Log.d("updatedcolumn", "onUpgrade: ReminderTitle----ReminderDays----ReminderTimeReminderGroupId");
            // The loop bound 18 equals the length of this array. Adding a language means growing
            // this array and the bound, and also the table lists in onCreate, the oldV branch,
            // addBibleLikeColumns, addBibleChapterColumns and the language switches.
            String[] table = {"BibleTable", "BibleTableES", "BibleTablePT", "BibleTableFR", "BibleTableIT", "BibleTableRU", "BibleTableDE", "BibleTableFI", "BibleTableNL", "BibleTableDA", "BibleTableEL", "BibleTableSV", "BibleTableNO", "BibleTablePL", "BibleTableCS", "BibleTableRO", "BibleTableHU", "BibleTableTH"};
            // Stops creating the remaining tables at the first failure.
            for (int i = 0; i < 18; i++) {
                try {
                    // This definition has the same columns as the verse tables in onCreate, so
                    // fresh and upgraded installs end up with the same shape.
                    db.execSQL("CREATE TABLE IF NOT EXISTS " + table[i] + " (id INTEGER PRIMARY KEY AUTOINCREMENT, Title TEXT, Phrase TEXT, Fav_Status TEXT, Category TEXT, LikeCount INTEGER, LikeStatus TEXT, Users TEXT,UserChapter TEXT,ChapterNumber INTEGER, VerseNumber INTEGER, Rank INTEGER,ReservedOne TEXT, ReservedTwo TEXT, ReservedThree TEXT)");
                } catch (Exception fail) {
                    break;
                }
            }

            // Picks the device language's table and posts its delayed reload; any failure here is
            // ignored so the upgrade can still finish.
            try {
                scheduleLocaleCheck(db);
            } catch (Exception unused) {
            }
            Log.d("alterqry", "onUpgrade: 5");
            // Overwrites Category on every French row with the literal text 'Category'. The reload
            // posted just above runs later, so when the device language is fr and that import
            // succeeds, the French rows are replaced from bible_fr.csv and this value does not
            // remain.
            db.execSQL("UPDATE BibleTableFR SET Category = 'Category'");
            Log.d("updatedcolumn", "onUpgrade: Category");
        } catch (Throwable thrown) {
            // Passes the original exception on unchanged, checked ones included, so
            // SQLiteOpenHelper sees the failure and does not record version 70.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Brings every verse table up to the like-related columns. SQLite rejects ADD COLUMN for a
     * column that already exists, so each ALTER has its own try: an existing column or a missing
     * table costs one ignored error and the other statements still run, which means calling this
     * again changes nothing further.
     */
    public static void addBibleLikeColumns(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        ArrayList<String> tables = (ArrayList<String>) CollectionsKt.arrayListOf(new String[]{"BibleTable", "BibleTableCS", "BibleTableDA", "BibleTableDE", "BibleTableEL", "BibleTableES", "BibleTableFI", "BibleTableFR", "BibleTableHU", "BibleTableIT", "BibleTableNL", "BibleTableNO", "BibleTablePL", "BibleTablePT", "BibleTableRO", "BibleTableRU", "BibleTableSV", "BibleTableTH"});
        for (String table : tables) {
            String query = DebugLog.concat("ALTER TABLE ", table, " ADD COLUMN Category TEXT ");
            try {
                db.execSQL(query);
            } catch (Exception unused) {
            }
            query = DebugLog.concat("ALTER TABLE ", table, " ADD COLUMN LikeCount INTEGER ");
            try {
                db.execSQL(query);
            } catch (Exception unused) {
            }
            query = DebugLog.concat("ALTER TABLE ", table, " ADD COLUMN LikeStatus TEXT ");
            try {
                db.execSQL(query);
            } catch (Exception unused) {
            }
            query = DebugLog.concat("ALTER TABLE ", table, " ADD COLUMN Users TEXT ");
            try {
                db.execSQL(query);
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Adds the chapter, verse, rank and three reserved columns to every verse table with the same
     * one-try-per-statement pattern as addBibleLikeColumns, so columns already present, as on
     * tables made by onCreate, are skipped through an ignored error.
     */
    public static void addBibleChapterColumns(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        ArrayList<String> tables = (ArrayList<String>) CollectionsKt.arrayListOf(new String[]{"BibleTable", "BibleTableCS", "BibleTableDA", "BibleTableDE", "BibleTableEL", "BibleTableES", "BibleTableFI", "BibleTableFR", "BibleTableHU", "BibleTableIT", "BibleTableNL", "BibleTableNO", "BibleTablePL", "BibleTablePT", "BibleTableRO", "BibleTableRU", "BibleTableSV", "BibleTableTH"});
        for (String table : tables) {
            String query = DebugLog.concat("ALTER TABLE ", table, " ADD COLUMN UserChapter TEXT ");
            try {
                db.execSQL(query);
            } catch (Exception unused) {
            }
            query = DebugLog.concat("ALTER TABLE ", table, " ADD COLUMN ChapterNumber INTEGER ");
            try {
                db.execSQL(query);
            } catch (Exception unused) {
            }
            query = DebugLog.concat("ALTER TABLE ", table, " ADD COLUMN VerseNumber INTEGER ");
            try {
                db.execSQL(query);
            } catch (Exception unused) {
            }
            query = DebugLog.concat("ALTER TABLE ", table, " ADD COLUMN Rank INTEGER ");
            try {
                db.execSQL(query);
            } catch (Exception unused) {
            }
            query = DebugLog.concat("ALTER TABLE ", table, " ADD COLUMN ReservedOne TEXT ");
            try {
                db.execSQL(query);
            } catch (Exception unused) {
            }
            query = DebugLog.concat("ALTER TABLE ", table, " ADD COLUMN ReservedTwo TEXT ");
            try {
                db.execSQL(query);
            } catch (Exception unused) {
            }
            query = DebugLog.concat("ALTER TABLE ", table, " ADD COLUMN ReservedThree TEXT ");
            try {
                db.execSQL(query);
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Adds the title, days and group id columns to ReminderTable where they are absent; the debug
     * log line after an ALTER is reached only when that ALTER succeeds.
     */
    public static void addReminderColumns(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        ArrayList<String> tables = (ArrayList<String>) CollectionsKt.arrayListOf(new String[]{"ReminderTable"});
        for (String table : tables) {
            String query = DebugLog.concat("ALTER TABLE ", table, " ADD COLUMN ReminderTitle TEXT ");
            try {
                db.execSQL(query);
                Log.d("alterqry", "onUpgrade: 1" + query);
            } catch (Exception unused) {
            }
            query = DebugLog.concat("ALTER TABLE ", table, " ADD COLUMN ReminderDays INTEGER ");
            try {
                db.execSQL(query);
            } catch (Exception unused) {
            }
            query = DebugLog.concat("ALTER TABLE ", table, " ADD COLUMN ReminderGroupId INTEGER ");
            try {
                db.execSQL(query);
                Log.d("alterqry", "onUpgrade: 1" + query);
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Chooses the table and CSV asset for the device's current language, probes that table with a
     * query, and posts importCsv to run later. The language comes from Locale.getDefault(), so the
     * table refilled after an upgrade follows the system language at that moment.
     */
    public static void scheduleLocaleCheck(SQLiteDatabase dbinsert) {
        Intrinsics.checkNotNullParameter(dbinsert, "dbinsert");
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        // Codes missing from the switch, English included, keep this default query on BibleTable.
        String query = "SELECT * FROM BibleTable";
        if (language != null) {
            switch (language) {
                case "es":
                    query = "SELECT * FROM BibleTableES";
                    break;
                case "fr":
                    query = "SELECT * FROM BibleTableFR";
                    break;
                case "de":
                    query = "SELECT * FROM BibleTableDE";
                    break;
                case "it":
                    query = "SELECT * FROM BibleTableIT";
                    break;
                case "pt":
                    query = "SELECT * FROM BibleTablePT";
                    break;
                case "ru":
                    query = "SELECT * FROM BibleTableRU";
                    break;
                case "nl":
                    query = "SELECT * FROM BibleTableNL";
                    break;
                case "fi":
                    query = "SELECT * FROM BibleTableFI";
                    break;
                case "da":
                    query = "SELECT * FROM BibleTableDA";
                    break;
                case "el":
                    query = "SELECT * FROM BibleTableEL";
                    break;
                case "sv":
                    query = "SELECT * FROM BibleTableSV";
                    break;
                case "no":
                    query = "SELECT * FROM BibleTableNO";
                    break;
                case "pl":
                    query = "SELECT * FROM BibleTablePL";
                    break;
                case "cs":
                    query = "SELECT * FROM BibleTableCS";
                    break;
                case "ro":
                    query = "SELECT * FROM BibleTableRO";
                    break;
                case "hu":
                    query = "SELECT * FROM BibleTableHU";
                    break;
                case "th":
                    query = "SELECT * FROM BibleTableTH";
                    break;
            }
        }
        try {
            // The probe only opens and closes a cursor and reads no rows. If the table is missing,
            // rawQuery throws, the error is printed, and the method still goes on to schedule the
            // import.
            Cursor cursor = dbinsert.rawQuery(query, null);
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // language -> (table name, bundled CSV asset)
        Map langMap = MapsKt.mapOf(new Pair[]{
                new Pair("en", new Pair("BibleTable", "bible_en.csv")),
                new Pair("es", new Pair("BibleTableES", "bible_es.csv")),
                new Pair("cs", new Pair("BibleTableCS", "bible_cs.csv")),
                new Pair("pl", new Pair("BibleTablePL", "bible_pl.csv")),
                new Pair("da", new Pair("BibleTableDA", "bible_da.csv")),
                new Pair("de", new Pair("BibleTableDE", "bible_de.csv")),
                new Pair("el", new Pair("BibleTableEL", "bible_el.csv")),
                new Pair("fi", new Pair("BibleTableFI", "bible_fi.csv")),
                new Pair("fr", new Pair("BibleTableFR", "bible_fr.csv")),
                new Pair("hu", new Pair("BibleTableHU", "bible_hu.csv")),
                new Pair("it", new Pair("BibleTableIT", "bible_it.csv")),
                new Pair("nl", new Pair("BibleTableNL", "bible_nl.csv")),
                new Pair("no", new Pair("BibleTableNO", "bible_no.csv")),
                new Pair("ro", new Pair("BibleTableRO", "bible_ro.csv")),
                new Pair("ru", new Pair("BibleTableRU", "bible_ru.csv")),
                new Pair("sv", new Pair("BibleTableSV", "bible_sv.csv")),
                new Pair("th", new Pair("BibleTableTH", "bible_th.csv")),
                new Pair("pt", new Pair("BibleTablePT", "bible_pt.csv"))
        });
        // Codes outside the map fall back to the en entry. For example a device language of ja
        // yields (BibleTable, bible_en.csv), while importCsv still receives ja and so reads the
        // file as UTF-8. The en entry is present in the map above, so the exception below is not
        // reached.
        Pair pair = (Pair) langMap.get(language);
        if (pair == null) {
            pair = (Pair) langMap.get("en");
            if (pair == null) {
                throw new IllegalStateException("Default values not found".toString());
            }
        }
        // The first element is the target table name and the second the asset file name; both are
        // held in locals so the delayed lambda captures them.
        String xmlval = (String) pair.getFirst();
        String csvFile = (String) pair.getSecond();
        // Runs on a background thread with its own connection 7000 ms (7 s) later, after this
        // method and onUpgrade have returned, so anything it throws cannot roll back the upgrade.
        new Handler(Looper.getMainLooper()).postDelayed(() -> new Thread(() -> {
            // A fresh helper opens its own connection on the worker thread and is closed in
            // finally whether or not the import throws.
            BibleDatabaseHelper helper = new BibleDatabaseHelper(MyApplication.appContext);
            try {
                importCsv(csvFile, helper.getWritableDatabase(), xmlval, language);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                helper.close();
            }
        }).start(), 7000L);
    }

    /**
     * The delayed import: replaces the rows of table with the '$'-separated CSV asset (14 columns,
     * shorter rows skipped) in one transaction, then stores datainserted = "yes".
     */
    public static void importCsv(String csvFile, SQLiteDatabase db, String table, String language) {
        // The byte encoding is chosen by the language code passed in: cs reads as UTF-16LE, de as
        // windows-1252, and every other code as UTF-8. A mismatched charset garbles text without
        // failing, because InputStreamReader replaces bytes it cannot decode.
        String charset = "cs".equals(language) ? "UTF-16LE" : "de".equals(language) ? "windows-1252" : "UTF-8";
        String[] columns = {"Title", "Phrase", "Fav_Status", "Category", "LikeCount", "LikeStatus", "Users",
                "UserChapter", "ChapterNumber", "VerseNumber", "Rank", "ReservedOne", "ReservedTwo", "ReservedThree"};
        // The reader is opened before the transaction starts, so a missing asset or unknown
        // charset throws into the outer catch with the table untouched and datainserted not
        // written. The opencsv parser splits fields on '$' and still honours its default
        // double-quote character.
        try (CSVReader reader = new CSVReaderBuilder(new BufferedReader(new InputStreamReader(
                MyApplication.appContext.getAssets().open(csvFile), charset)))
                .withCSVParser(new CSVParserBuilder().withSeparator('$').build()).build()) {
            // Delete and inserts share one transaction: any exception during the loop skips
            // setTransactionSuccessful, so endTransaction rolls back the delete as well and the
            // previous rows remain.
            db.beginTransaction();
            try {
                db.delete(table, null, null);
                for (String[] row : reader) {
                    // Rows with fewer than fourteen fields, such as blank or truncated lines, are
                    // skipped; fields past the fourteenth are ignored.
                    if (row.length < columns.length) {
                        continue;
                    }
                    ContentValues values = new ContentValues();
                    for (int i = 0; i < columns.length; i++) {
                        // Every value is put as text. In the INTEGER columns SQLite's type
                        // affinity converts text that looks like a number, so "12" is stored as
                        // the integer 12, while other text stays text.
                        values.put(columns[i], row[i]);
                    }
                    // insert reports a failed row by returning -1 rather than throwing, so that
                    // row is dropped and the rest of the file still loads.
                    db.insert(table, null, values);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            // Written only after the transaction has committed, and apply saves it asynchronously.
            // The flag is set even when every row was skipped for being too short.
            MyApplication.appContext.getSharedPreferences("com.selrito.daily", Context.MODE_PRIVATE)
                    .edit().putString("datainserted", "yes").apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one reminder row and returns its row id. An exception leaves the result at 0, while a
     * failed insert returns SQLite's -1; a null rem_GroupId is stored as NULL. The connection is
     * closed before returning.
     */
    public final long insertReminder(String reminderTitle, String reminderDays, String reminderTime, Integer rem_GroupId) {
        SQLiteDatabase db;
        long id = 0L;
        try {
            db = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("ReminderTime", reminderTime);
            cv.put("ReminderTitle", reminderTitle);
            cv.put("ReminderDays", reminderDays);
            cv.put("ReminderGroupId", rem_GroupId);
            id = db.insert("ReminderTable", null, cv);
            Log.d("exacttime: ", "insertrecs_alarmmaster_returnid: ReminderTime " + reminderTime + " ReminderTitle " + reminderTitle + " ReminderDays " + reminderDays);
            db.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return id;
    }

    /**
     * Returns one more than the largest stored group id, so groups 1, 2 and 4 give 5. MAX always
     * yields one row; on an empty table its value is NULL, which the cursor reads as 0, so the
     * first group is 1. Unlike the other readers, this method leaves the connection open.
     */
    public final int nextReminderGroupId() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT MAX(ReminderGroupId) FROM ReminderTable", null);
        int nextGroup = 0;
        if (cursor.moveToFirst()) {
            nextGroup = cursor.getInt(0);
        }
        cursor.close();
        return nextGroup + 1;
    }

    /**
     * Makes sure ReminderTable exists before the reminder list reads it (same definition as in
     * onCreate), so a database that lacks it shows an empty list instead of failing.
     */
    public final void refreshReminders() {
        getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS ReminderTable (ReminderId INTEGER PRIMARY KEY AUTOINCREMENT, ReminderTime TEXT, ReminderTitle TEXT, ReminderDays TEXT, ReminderGroupId INTEGER)");
    }

    /**
     * The current time in seconds, used by the premium add-reminder screen as the group id of the
     * reminders it saves.
     */
    public final int getTimestamp() {
        // Divides the millisecond clock by 1000 and truncates to int, so 1,700,000,000,123 ms
        // gives 1,700,000,000. Two saves within the same second get the same value.
        return (int) (System.currentTimeMillis() / 1000L);
    }

    /**
     * Returns Fav_Status for the row with the given id in the chosen language's table, with
     * unlisted codes falling back to BibleTable. No matching row gives "", and any failure inside
     * the try, such as a missing table or a NULL value failing the Kotlin not-null check, gives
     * "N". A null lang throws from the switch before the try.
     */
    public final String getFavStatus(String id, String lang) {
        SQLiteDatabase db = this.getWritableDatabase();
        String data = "SELECT Fav_Status FROM BibleTable where id=?";
        switch (lang) {
            case "es":
                data = "SELECT Fav_Status FROM BibleTableES where id=?";
                break;
            case "fr":
                data = "SELECT Fav_Status FROM BibleTableFR where id=?";
                break;
            case "de":
                data = "SELECT Fav_Status FROM BibleTableDE where id=?";
                break;
            case "it":
                data = "SELECT Fav_Status FROM BibleTableIT where id=?";
                break;
            case "pt":
                data = "SELECT Fav_Status FROM BibleTablePT where id=?";
                break;
            case "ru":
                data = "SELECT Fav_Status FROM BibleTableRU where id=?";
                break;
            case "nl":
                data = "SELECT Fav_Status FROM BibleTableNL where id=?";
                break;
            case "fi":
                data = "SELECT Fav_Status FROM BibleTableFI where id=?";
                break;
            case "da":
                data = "SELECT Fav_Status FROM BibleTableDA where id=?";
                break;
            case "el":
                data = "SELECT Fav_Status FROM BibleTableEL where id=?";
                break;
            case "sv":
                data = "SELECT Fav_Status FROM BibleTableSV where id=?";
                break;
            case "no":
                data = "SELECT Fav_Status FROM BibleTableNO where id=?";
                break;
            case "pl":
                data = "SELECT Fav_Status FROM BibleTablePL where id=?";
                break;
            case "cs":
                data = "SELECT Fav_Status FROM BibleTableCS where id=?";
                break;
            case "ro":
                data = "SELECT Fav_Status FROM BibleTableRO where id=?";
                break;
            case "hu":
                data = "SELECT Fav_Status FROM BibleTableHU where id=?";
                break;
            case "th":
                data = "SELECT Fav_Status FROM BibleTableTH where id=?";
                break;
        }
        String status;
        try {
            Cursor cursor = db.rawQuery(data, new String[]{String.valueOf(id)});
            status = "";
            // The loop keeps the last value read; because id is the primary key, at most one row
            // matches.
            while (cursor.moveToNext()) {
                status = cursor.getString(0);
                Intrinsics.checkNotNullExpressionValue(status, "cursorCourses.getString(0)");
            }
            cursor.close();
        } catch (Exception exception) {
            status = "N";
        }
        // This closes the helper's shared connection; the next getWritableDatabase or
        // getReadableDatabase call opens it again.
        db.close();
        return status;
    }

    /**
     * Returns the number of rows found, not the LikeCount value stored in them: the row with this
     * id is counted only when its LikeStatus is exactly 'Y', and id is the primary key, so the
     * result is 0 or 1. There is no try here, so a missing table's exception reaches the caller.
     */
    public final int getLikeCount(String id, String lang) {
        SQLiteDatabase db = this.getWritableDatabase();
        String data = "SELECT LikeCount FROM BibleTable where LikeStatus = 'Y' AND id=?";
        switch (lang) {
            case "es":
                data = "SELECT LikeCount FROM BibleTableES where LikeStatus = 'Y' AND id=?";
                break;
            case "fr":
                data = "SELECT LikeCount FROM BibleTableFR where LikeStatus = 'Y' AND id=?";
                break;
            case "de":
                data = "SELECT LikeCount FROM BibleTableDE where LikeStatus = 'Y' AND id=?";
                break;
            case "it":
                data = "SELECT LikeCount FROM BibleTableIT where LikeStatus = 'Y' AND id=?";
                break;
            case "pt":
                data = "SELECT LikeCount FROM BibleTablePT where LikeStatus = 'Y' AND id=?";
                break;
            case "ru":
                data = "SELECT LikeCount FROM BibleTableRU where LikeStatus = 'Y' AND id=?";
                break;
            case "nl":
                data = "SELECT LikeCount FROM BibleTableNL where LikeStatus = 'Y' AND id=?";
                break;
            case "fi":
                data = "SELECT LikeCount FROM BibleTableFI where LikeStatus = 'Y' AND id=?";
                break;
            case "da":
                data = "SELECT LikeCount FROM BibleTableDA where LikeStatus = 'Y' AND id=?";
                break;
            case "el":
                data = "SELECT LikeCount FROM BibleTableEL where LikeStatus = 'Y' AND id=?";
                break;
            case "sv":
                data = "SELECT LikeCount FROM BibleTableSV where LikeStatus = 'Y' AND id=?";
                break;
            case "no":
                data = "SELECT LikeCount FROM BibleTableNO where LikeStatus = 'Y' AND id=?";
                break;
            case "pl":
                data = "SELECT LikeCount FROM BibleTablePL where LikeStatus = 'Y' AND id=?";
                break;
            case "cs":
                data = "SELECT LikeCount FROM BibleTableCS where LikeStatus = 'Y' AND id=?";
                break;
            case "ro":
                data = "SELECT LikeCount FROM BibleTableRO where LikeStatus = 'Y' AND id=?";
                break;
            case "hu":
                data = "SELECT LikeCount FROM BibleTableHU where LikeStatus = 'Y' AND id=?";
                break;
            case "th":
                data = "SELECT LikeCount FROM BibleTableTH where LikeStatus = 'Y' AND id=?";
                break;
        }
        Cursor cursor = db.rawQuery(data, new String[]{String.valueOf(id)});
        // getCount runs the query to count its rows; no column value is read.
        int count = cursor.getCount();
        Log.d("countqry", "readLikeData: " + count);
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Counts rows whose Fav_Status equals lowercase 'y'. SQLite's default text comparison is
     * case-sensitive, so rows holding 'Y' or 'yes' are not counted, and unlisted codes count in
     * BibleTable.
     */
    public final int countFavorites(String lang) {
        SQLiteDatabase db = this.getWritableDatabase();
        String data = "SELECT Fav_Status FROM BibleTable where Fav_Status = 'y'";
        switch (lang) {
            case "es":
                data = "SELECT Fav_Status FROM BibleTableES where Fav_Status = 'y'";
                break;
            case "fr":
                data = "SELECT Fav_Status FROM BibleTableFR where Fav_Status = 'y'";
                break;
            case "de":
                data = "SELECT Fav_Status FROM BibleTableDE where Fav_Status = 'y'";
                break;
            case "it":
                data = "SELECT Fav_Status FROM BibleTableIT where Fav_Status = 'y'";
                break;
            case "pt":
                data = "SELECT Fav_Status FROM BibleTablePT where Fav_Status = 'y'";
                break;
            case "ru":
                data = "SELECT Fav_Status FROM BibleTableRU where Fav_Status = 'y'";
                break;
            case "nl":
                data = "SELECT Fav_Status FROM BibleTableNL where Fav_Status = 'y'";
                break;
            case "fi":
                data = "SELECT Fav_Status FROM BibleTableFI where Fav_Status = 'y'";
                break;
            case "da":
                data = "SELECT Fav_Status FROM BibleTableDA where Fav_Status = 'y'";
                break;
            case "el":
                data = "SELECT Fav_Status FROM BibleTableEL where Fav_Status = 'y'";
                break;
            case "sv":
                data = "SELECT Fav_Status FROM BibleTableSV where Fav_Status = 'y'";
                break;
            case "no":
                data = "SELECT Fav_Status FROM BibleTableNO where Fav_Status = 'y'";
                break;
            case "pl":
                data = "SELECT Fav_Status FROM BibleTablePL where Fav_Status = 'y'";
                break;
            case "cs":
                data = "SELECT Fav_Status FROM BibleTableCS where Fav_Status = 'y'";
                break;
            case "ro":
                data = "SELECT Fav_Status FROM BibleTableRO where Fav_Status = 'y'";
                break;
            case "hu":
                data = "SELECT Fav_Status FROM BibleTableHU where Fav_Status = 'y'";
                break;
            case "th":
                data = "SELECT Fav_Status FROM BibleTableTH where Fav_Status = 'y'";
                break;
        }
        Cursor cursor = db.rawQuery(data, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Same lookup as getFavStatus but matched on Title, which is not unique. When several rows
     * share the title, the value from the last row the cursor returns wins; no match gives "" and
     * a failure gives "N".
     */
    public final String getFavStatusByTitle(String col_Title, String lang) {
        Intrinsics.checkNotNullParameter(col_Title, "col_Title");
        SQLiteDatabase db = this.getWritableDatabase();
        String data = "SELECT Fav_Status FROM BibleTable where Title=?";
        switch (lang) {
            case "es":
                data = "SELECT Fav_Status FROM BibleTableES where Title=?";
                break;
            case "fr":
                data = "SELECT Fav_Status FROM BibleTableFR where Title=?";
                break;
            case "de":
                data = "SELECT Fav_Status FROM BibleTableDE where Title=?";
                break;
            case "it":
                data = "SELECT Fav_Status FROM BibleTableIT where Title=?";
                break;
            case "pt":
                data = "SELECT Fav_Status FROM BibleTablePT where Title=?";
                break;
            case "ru":
                data = "SELECT Fav_Status FROM BibleTableRU where Title=?";
                break;
            case "nl":
                data = "SELECT Fav_Status FROM BibleTableNL where Title=?";
                break;
            case "fi":
                data = "SELECT Fav_Status FROM BibleTableFI where Title=?";
                break;
            case "da":
                data = "SELECT Fav_Status FROM BibleTableDA where Title=?";
                break;
            case "el":
                data = "SELECT Fav_Status FROM BibleTableEL where Title=?";
                break;
            case "sv":
                data = "SELECT Fav_Status FROM BibleTableSV where Title=?";
                break;
            case "no":
                data = "SELECT Fav_Status FROM BibleTableNO where Title=?";
                break;
            case "pl":
                data = "SELECT Fav_Status FROM BibleTablePL where Title=?";
                break;
            case "cs":
                data = "SELECT Fav_Status FROM BibleTableCS where Title=?";
                break;
            case "ro":
                data = "SELECT Fav_Status FROM BibleTableRO where Title=?";
                break;
            case "hu":
                data = "SELECT Fav_Status FROM BibleTableHU where Title=?";
                break;
            case "th":
                data = "SELECT Fav_Status FROM BibleTableTH where Title=?";
                break;
        }
        String status;
        try {
            Cursor cursor = db.rawQuery(data, new String[]{col_Title});
            status = "";
            while (cursor.moveToNext()) {
                status = cursor.getString(0);
                Intrinsics.checkNotNullExpressionValue(status, "cursorCourses.getString(0)");
            }
            cursor.close();
        } catch (Exception exception) {
            status = "N";
        }
        db.close();
        return status;
    }

    /**
     * Returns LikeStatus for the row with this id, with the same table choice and the same "", "N"
     * and null-lang outcomes as getFavStatus. The first log line always shows the BibleTable query
     * because it runs before the switch.
     */
    public final String getLikeStatus(String id, String lang) {
        SQLiteDatabase db = this.getWritableDatabase();
        String data = "SELECT LikeStatus FROM BibleTable where id=?";
        Log.d("like", "returnlikestatus: " + data);
        switch (lang) {
            case "es":
                data = "SELECT LikeStatus FROM BibleTableES where id=?";
                break;
            case "fr":
                data = "SELECT LikeStatus FROM BibleTableFR where id=?";
                break;
            case "de":
                data = "SELECT LikeStatus FROM BibleTableDE where id=?";
                break;
            case "it":
                data = "SELECT LikeStatus FROM BibleTableIT where id=?";
                break;
            case "pt":
                data = "SELECT LikeStatus FROM BibleTablePT where id=?";
                break;
            case "ru":
                data = "SELECT LikeStatus FROM BibleTableRU where id=?";
                break;
            case "nl":
                data = "SELECT LikeStatus FROM BibleTableNL where id=?";
                break;
            case "fi":
                data = "SELECT LikeStatus FROM BibleTableFI where id=?";
                break;
            case "da":
                data = "SELECT LikeStatus FROM BibleTableDA where id=?";
                break;
            case "el":
                data = "SELECT LikeStatus FROM BibleTableEL where id=?";
                break;
            case "sv":
                data = "SELECT LikeStatus FROM BibleTableSV where id=?";
                break;
            case "no":
                data = "SELECT LikeStatus FROM BibleTableNO where id=?";
                break;
            case "pl":
                data = "SELECT LikeStatus FROM BibleTablePL where id=?";
                break;
            case "cs":
                data = "SELECT LikeStatus FROM BibleTableCS where id=?";
                break;
            case "ro":
                data = "SELECT LikeStatus FROM BibleTableRO where id=?";
                break;
            case "hu":
                data = "SELECT LikeStatus FROM BibleTableHU where id=?";
                break;
            case "th":
                data = "SELECT LikeStatus FROM BibleTableTH where id=?";
                break;
        }
        Log.d("like", "returnlikestatus: " + data);
        String status;
        try {
            Cursor cursor = db.rawQuery(data, new String[]{String.valueOf(id)});
            status = "";
            while (cursor.moveToNext()) {
                status = cursor.getString(0);
                Intrinsics.checkNotNullExpressionValue(status, "cursorLikes.getString(0)");
            }
            cursor.close();
        } catch (Exception exception) {
            status = "N";
        }
        db.close();
        return status;
    }

    // Rethrows checked exceptions (e.g. from reading the asset) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so nothing is checked and the original throwable is
        // thrown as it is. The declared RuntimeException return type only lets callers write throw
        // sneakyThrow(...) so the compiler sees the statement end there.
        throw (T) thrown;
    }
}
