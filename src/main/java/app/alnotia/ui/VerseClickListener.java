package app.alnotia.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.selrito.daily.alnotia.AlnoTia;
import app.collect.ChapterState;
import app.collect.SelectedChapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles a verse tap. It stores the verse in preferences, scrolls the grid up, opens AlnoTia
 * with user, chapter and verse, and finishes the current activity.
 */
public final class VerseClickListener implements AdapterView.OnItemClickListener {
    public final VersesFragment fragment;
    public final ChapterState selectedUser;
    public final SelectedChapter selectedChapter;

    public VerseClickListener(VersesFragment versesFragment, ChapterState chapterState, SelectedChapter selectedChapter) {
        this.fragment = versesFragment;
        this.selectedUser = chapterState;
        this.selectedChapter = selectedChapter;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        VersesFragment versesFragment = this.fragment;
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        Intrinsics.checkNotNullParameter(this.selectedUser, "$selectedUser");
        ChapterState user = this.selectedUser;

        SelectedChapter selectedChapter = this.selectedChapter;
        Intrinsics.checkNotNullParameter(selectedChapter, "$selectedChapter");

        Object obj = versesFragment.getVerses().get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "verses_List[position]");
        // Entries must be plain decimal integers. Integer.parseInt throws here, before the
        // preference is written.
        int selectedVerse = Integer.parseInt((String) obj);

        SharedPreferences.Editor editor = versesFragment.getPreferences().edit();
        editor.putInt("selected_verse", selectedVerse);
        // commit writes synchronously, so the stored verse is in place before AlnoTia starts.
        editor.commit();

        GridView gridView = versesFragment.gridView;

        // gridView must be set before clicks arrive. Otherwise this throws and nothing is
        // launched.
        if (gridView != null) {
            gridView.smoothScrollToPosition(0);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("gridView");
            throw null;
        }

        Intent intent = new Intent(versesFragment.requireContext(), AlnoTia.class);
        intent.putExtra("selected_verse", selectedVerse);
        intent.putExtra("selected_user", user.user);
        intent.putExtra("selected_chapter", selectedChapter.chapter);
        versesFragment.startActivity(intent);
        // Finishing the host after starting AlnoTia keeps this picker's activity off the back
        // stack.
        versesFragment.requireActivity().finish();
    }

}
