/*
 * Sends one verse through the system share sheet when a row's share button is tapped. The adapter,
 * row position and action number are fixed when the listener is built. onClick casts the adapter
 * to the class the action names, reads that row's title and phrase from the adapter's parallel
 * titles and phrases lists, builds a plain-text ACTION_SEND intent, and hands it with both strings
 * to DebugLog.putShareText. It then starts a chooser from the adapter's context. The four branches
 * differ only in which adapter class they read from.
 */
package app.ads2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.verses.VerseListAdapter;
import app.verses.VerseListAdapter2;
import app.alnotia.ui.FavoriteListAdapter;
import util.DebugLog;

public final class ShareClickListener implements View.OnClickListener {
    /**
     * Must agree with the runtime class of adapter, following the mapping above the constructor,
     * or the cast in onClick throws ClassCastException.
     */
    public final int action;
    public final BaseAdapter adapter;
    /**
     * Indexes both titles and phrases, so it must be below the size of each list or get throws
     * IndexOutOfBoundsException.
     */
    public final int position;

    // 0 = VerseAdapter
    // 1 = VerseListAdapter
    // 2 = VerseListAdapter2
    // any other value = FavoriteListAdapter
    public ShareClickListener(BaseAdapter adapter, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.position = position;
    }

    // VerseAdapter share logic
    private final void shareVerse() {
        VerseAdapter verseAdapter = (VerseAdapter) this.adapter;
        Intrinsics.checkNotNullParameter(verseAdapter, "this$0");
        Intent share = new Intent("android.intent.action.SEND");
        share.setType("text/plain");

        ArrayList<String> titles = verseAdapter.titles;
        int position = this.position;
        String title = titles.get(position);
        // A null list element is rejected here with an exception, before any activity is started.
        Intrinsics.checkNotNullExpressionValue(title, "titleList[position]");

        ArrayList<String> phrases = verseAdapter.phrases;
        String phrase = phrases.get(position);
        Intrinsics.checkNotNullExpressionValue(phrase, "phraseList[position]");

        // Title, phrase and a separator string of two newlines are passed together with the intent
        // before the chooser wraps it.
        DebugLog.putShareText(share, title, phrase, "\n\n");

        // createChooser wraps the SEND intent, so Android shows an app picker titled "Share Using"
        // on every tap instead of going to a default app.
        Intent chooser = Intent.createChooser(share, "Share Using");
        Context ctx = verseAdapter.context;
        ctx.startActivity(chooser);
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        int position = this.position;
        BaseAdapter adapter = this.adapter;

        switch (action) {
            case 0:
                // Case 0 delegates to shareVerse, which runs the same steps against VerseAdapter;
                // break here and return in the other cases both end onClick.
                shareVerse();
                break;

            case 1:
                // VerseListAdapter share logic
                VerseListAdapter listAdapter = (VerseListAdapter) adapter;
                int defaultPosition = VerseListAdapter.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(listAdapter, "this$0");
                Intent share1 = new Intent("android.intent.action.SEND");
                share1.setType("text/plain");

                ArrayList<String> titles = listAdapter.titles;
                String title1 = titles.get(position);
                Intrinsics.checkNotNullExpressionValue(title1, "titleList[position]");

                ArrayList<String> phrases = listAdapter.phrases;
                String phrase1 = phrases.get(position);
                Intrinsics.checkNotNullExpressionValue(phrase1, "phraseList[position]");

                DebugLog.putShareText(share1, title1, phrase1, "\n\n");

                android.content.Intent chooser1 = android.content.Intent.createChooser(share1, "Share Using");
                android.content.Context context1 = listAdapter.context;
                context1.startActivity(chooser1);
                return;

            case 2:
                // VerseListAdapter2 share logic
                VerseListAdapter2 listAdapter2 = (VerseListAdapter2) adapter;
                int defaultPosition2 = VerseListAdapter2.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(listAdapter2, "this$0");
                Intent share3 = new Intent("android.intent.action.SEND");
                share3.setType("text/plain");

                ArrayList<String> titles2 = listAdapter2.titles;
                String title3 = titles2.get(position);
                Intrinsics.checkNotNullExpressionValue(title3, "titleList[position]");

                ArrayList<String> phrases2 = listAdapter2.phrases;
                String phrase3 = phrases2.get(position);
                Intrinsics.checkNotNullExpressionValue(phrase3, "phraseList[position]");

                DebugLog.putShareText(share3, title3, phrase3, "\n\n");

                android.content.Context context2 = listAdapter2.context;
                context2.startActivity(Intent.createChooser(share3, "Share Using"));
                return;

            // Every action value other than 0, 1 and 2 lands here, so the adapter must then be a
            // FavoriteListAdapter.
            default:
                // FavoriteListAdapter share logic
                FavoriteListAdapter favoriteAdapter = (FavoriteListAdapter) adapter;
                int defaultValue = FavoriteListAdapter.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(favoriteAdapter, "this$0");
                Intent share5 = new Intent("android.intent.action.SEND");
                share5.setType("text/plain");

                ArrayList<String> favTitles = favoriteAdapter.titles;
                String favTitle = favTitles.get(position);
                Intrinsics.checkNotNullExpressionValue(favTitle, "titleList[position]");

                ArrayList<String> favPhrases = favoriteAdapter.phrases;
                String favPhrase = favPhrases.get(position);
                Intrinsics.checkNotNullExpressionValue(favPhrase, "phraseList[position]");

                DebugLog.putShareText(share5, favTitle, favPhrase, "\n\n");

                Intent chooser5 = Intent.createChooser(share5, "Share Using");
                Context ctx5 = favoriteAdapter.context;
                ctx5.startActivity(chooser5);
                return;
        }
    }
}
