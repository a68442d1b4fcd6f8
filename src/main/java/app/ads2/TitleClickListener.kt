/*
 * Handles a tap on a grid of book titles by storing the tapped title in shared preferences and
 * then navigating. In modes 0 and 1 the host fragment, a UserGridFragment or a VerseGridFragment,
 * supplies the preferences. The listener then starts TestamentsBible with the tapped position and
 * finishes the current activity. In any other mode it updates the host's title view, puts a newly
 * configured ChaptersFragment into page 1 of the AlnoTiaTab pager and selects that tab. Each
 * branch casts the given fragment, so the mode must match the host type.
 */
package app.ads2

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import app.alnotia.ui.BibleUserFragment
import app.alnotia.ui.ChaptersFragment
import com.selrito.daily.Bible.TestamentsBible
import com.selrito.daily.alnotia.AlnoTiaTab

/**
 * The chapter and verse values are read only in the else branch, where they become
 * ChaptersFragment arguments; modes 0 and 1 ignore them.
 */
class TitleClickListener(
    private val titles: ArrayList<String>,
    private val fragment: Fragment,
    private val chapter: Int,
    private val verse: Int,
    private val mode: Int
) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // The position indexes this list directly, so it must be the same list the grid's adapter
        // shows; a shorter list throws IndexOutOfBoundsException.
        val selectedTitle = titles[position]
        // mode 0 and 1 open the testament reader, any other mode switches the whole-bible tab
        when (mode) {
            0 -> {
                // Mode 0 with any other host fragment throws ClassCastException here.
                val gridFragment = fragment as UserGridFragment
                val sharedPreferences = gridFragment.getAppPreferences()
                Log.d("refreshfragment", "onCreateView: ")
                val childFragment = UserGridFragment()
                val editor = sharedPreferences.edit()
                editor.putString("selected_user", selectedTitle)
                    .commit()
                // Chapter and verse are stored as 0 in modes 0 and 1, while the else branch stores
                // chapter 1.
                editor.putInt("selected_chapter", 0)
                    .commit()
                editor.putInt("selected_verse", 0)
                    .commit()
                val intent = Intent(gridFragment.requireContext(), TestamentsBible::class.java)
                // The extra carries the list index as an Int, not the title string, even though it
                // uses the same key as the preference.
                intent.putExtra("selected_user", position)
                val args = Bundle()
                args.putString("selected_user", selectedTitle)
                childFragment.arguments = args
                gridFragment.startActivity(intent)
                // Finishing the current activity takes it off the back stack, so Back from
                // TestamentsBible does not return to this grid.
                gridFragment.requireActivity().finish()
            }

            1 -> {
                // Mode 1 writes the same values as mode 0 and differs only in the host type and
                // its getPreferences call.
                val verseGridFragment = fragment as VerseGridFragment
                val sharedPreferences = verseGridFragment.getPreferences()
                Log.d("refreshfragment", "onCreateView: ")
                val childFragment = VerseGridFragment()
                val editor = sharedPreferences.edit()
                editor.putString("selected_user", selectedTitle)
                    .commit()
                editor.putInt("selected_chapter", 0)
                    .commit()
                editor.putInt("selected_verse", 0)
                    .commit()
                val intent = Intent(verseGridFragment.requireContext(), TestamentsBible::class.java)
                intent.putExtra("selected_user", position)
                val args = Bundle()
                args.putString("selected_user", selectedTitle)
                childFragment.arguments = args
                verseGridFragment.startActivity(intent)
                verseGridFragment.requireActivity().finish()
            }

            else -> {
                // Requires a BibleUserFragment hosted by a AlnoTiaTab activity; either cast
                // throws otherwise.
                val bibleUserFragment = fragment as BibleUserFragment
                val sharedPreferences = bibleUserFragment.getAppPreferences()
                val background = ChaptersFragment()
                val editor = sharedPreferences.edit()
                editor.putString("selected_user", selectedTitle)
                    .commit()
                editor.putInt("selected_chapter", 1)
                    .commit()
                editor.putInt("selected_verse", 0)
                    .commit()
                if (bibleUserFragment.titleView != null) {
                    bibleUserFragment.titleView!!.text = sharedPreferences.getString(
                        "selected_user",
                        "1 Chronicles"
                    ) ?: "1 Chronicles"
                }
                if (bibleUserFragment.titleView != null) {
                    bibleUserFragment.titleView!!.text = selectedTitle
                }
                val args = Bundle()
                args.putString("selected_user", selectedTitle)
                // These arguments carry the constructor's chapter and verse, not the chapter 1
                // just written to preferences.
                args.putInt("selected_chapter", chapter)
                args.putInt("selected_verse", verse)
                background.arguments = args
                val alnoTiaTab = bibleUserFragment.activity as AlnoTiaTab
                // The pager adapter is force-unwrapped, so this throws NullPointerException if
                // AlnoTiaTab has not set it yet.
                alnoTiaTab.pagerAdapter!!.replaceFragment(1, background)
                val tabLayout = alnoTiaTab.tabLayout
                val tabUser = tabLayout.getTabAt(1)
                // If tab 1 does not exist, getTabAt returns null and the safe call skips the
                // selection, leaving the replaced page unselected.
                tabUser?.select()
            }
        }
    }
}
