/*
 * Handles a tap on a VerseAdapter2 row. The title at the given position is split into a name and a
 * chapter:verse pair, the three values are committed to the given preferences, and then the
 * activity is started. Any exception is caught, so a malformed title ends the tap without
 * launching anything.
 */
package app.bible.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.selrito.daily.alnotia.AlnoTia;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.List;

/**
 * Stores the chosen user, chapter and verse in preferences, then opens AlnoTia.
 */
public final class ChapterClickListener implements View.OnClickListener {
    public final VerseAdapter2 adapter;
    public final int position;
    public final SharedPreferences prefs;

    public ChapterClickListener(VerseAdapter2 adapter, int position, SharedPreferences prefs) {
        this.adapter = adapter;
        this.position = position;
        this.prefs = prefs;
    }

    @Override
    public final void onClick(View v) {
        VerseAdapter2 adapter = this.adapter;
        Context context = adapter.context;
        Intrinsics.checkNotNullParameter(v, "v");
        try {
            Intent intent = new Intent(context.getApplicationContext(), AlnoTia.class);
            // Example: "1 John 4:8" splits at the last space into user "1 John" and "4:8", which
            // gives chapter 4 and verse 8.
            String s = (String) adapter.titles.get(position);
            // Title holds a name, then "chapter:verse" after the separating space
            int i = s.lastIndexOf(" ");
            // With no space, the preferences keep their earlier values, but the activity is still
            // started.
            if (i != -1) {
                String user = s.substring(0, i);
                String sub = s.substring(i + 1);
                List<String> list = Arrays.asList(sub.split(":"));
                // A part that is not an integer, or a missing colon, throws here before anything
                // is saved, so the catch also skips the launch.
                int chap = Integer.parseInt(list.get(0));
                int verse = Integer.parseInt(list.get(1));
                // Each value is committed synchronously in its own edit, so all three are stored
                // before startActivity runs.
                prefs.edit().putString("selected_user", user).commit();
                prefs.edit().putInt("selected_chapter", chap).commit();
                prefs.edit().putInt("selected_verse", verse).commit();
            }
            context.startActivity(intent);
        } catch (Exception e) {}
    }
}
