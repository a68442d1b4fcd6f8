/*
 * Handles a tap on a chapter cell: it reads the chapter string from the fragment's list, saves it,
 * and builds a VersesFragment carrying user, chapter and verse as arguments. It then scrolls the
 * chapter grid back to the top and, when hosted by AlnoTiaTab, puts the new fragment into pager
 * slot 2 and selects tab 2.
 */
package app.alnotia.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.collect.ChapterState;
import com.selrito.daily.alnotia.AlnoTiaTab;
import com.google.android.material.tabs.TabLayout;
import kotlin.jvm.internal.Intrinsics;

public final class ChapterClickListener implements AdapterView.OnItemClickListener {
    public final ChaptersFragment fragment;
    public final ChapterState selectedUser;
    public final int selectedVerse;

    public ChapterClickListener(ChaptersFragment fragment, ChapterState selectedUser, int selectedVerse) {
        this.fragment = fragment;
        this.selectedUser = selectedUser;
        this.selectedVerse = selectedVerse;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        Intrinsics.checkNotNullParameter(this.selectedUser, "$selectedUser");

        // The string is parsed with Integer.parseInt before saving, so a non-numeric entry throws
        // NumberFormatException before anything is saved or shown.
        Object obj = fragment.chapters.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "chapterNumberList[position]");
        String chapterNumberToOpen = (String) obj;

        // Save the selected chapter
        fragment.saveSelectedChapter(Integer.parseInt(chapterNumberToOpen));

        Fragment fragmentClass = new VersesFragment();

        Bundle args = new Bundle();
        args.putString("selected_user", selectedUser.selectedUser);  // selected user
        args.putInt("selected_chapter", Integer.parseInt(chapterNumberToOpen));  // selected chapter
        args.putInt("selected_verse", selectedVerse);  // selected verse
        fragmentClass.setArguments(args);

        // Smooth scroll to position 0 in the grid view
        GridView gridView = fragment.gridView;
        // A null gridView throws before the fragment is swapped in, so neither the page nor the
        // tab changes.
        if (gridView != null) {
            gridView.smoothScrollToPosition(0);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("gridView");
            throw null;
        }

        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            // When the host is not a AlnoTiaTab, the tab switch is silently skipped.
            AlnoTiaTab alnoTiaTab = activity instanceof AlnoTiaTab ? (AlnoTiaTab) activity : null;
            if (alnoTiaTab != null) {
                // Page 2 is replaced first and then tab 2 is selected; if getTabAt returns null
                // the page stays replaced but unselected.
                alnoTiaTab.getPagerAdapter().replaceFragment(2, fragmentClass);
                TabLayout tabLayout = alnoTiaTab.tabLayout;
                if (tabLayout != null) {
                    TabLayout.Tab tab = tabLayout.getTabAt(2);
                    if (tab != null) {
                        tab.select();
                    }
                } else {
                    // This throw comes after page 2 was already replaced, so the pager holds the
                    // new fragment even though the tab is not switched.
                    Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                    throw null;
                }
            }
        }
    }
}
