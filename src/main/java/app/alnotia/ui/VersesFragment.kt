/*
 * Shows the verse numbers of one book chapter in a grid on a randomly chosen background, and
 * passes grid taps to VerseClickListener along with the shared ChapterState and SelectedChapter.
 * onAttach opens the readable database, onCreateView queries it and onDestroy closes it, so the
 * view can only be built after attach. onCreateView reads language, book, chapter and verse from
 * shared preferences and lets fragment arguments override the last three. When the chapter is
 * still 0, it looks up the book's first chapter and saves it. It then runs buildQuery, where the
 * language code picks the table, and fills the verses list that backs VerseAdapter.
 */
package app.alnotia.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.collect.ChapterState
import app.collect.SelectedChapter
import app.database.BibleDatabaseHelper
import util.DebugLog
import com.selrito.daily.R
import kotlin.random.Random

class VersesFragment : Fragment() {
    lateinit var gridView: GridView
    /**
     * Backing list handed to VerseAdapter; the non-empty branch of onCreateView clears it and
     * refills it with one VerseNumber string per result row.
     */
    val verses = java.util.ArrayList<String>()
    /**
     * Assigned in onAttach and closed in onDestroy; touching it before attach throws because it is
     * lateinit.
     */
    lateinit var database: SQLiteDatabase
    /**
     * Replaced by a new VerseAdapter on every onCreateView; stays null until the first view is
     * built.
     */
    var adapter: VerseAdapter? = null
    private var headerView: TextView? = null
    private var subtitleView: TextView? = null

    private lateinit var verseLayout: RelativeLayout
    /**
     * Holds exactly 65 drawables, matching the bound passed to Random.nextInt in onCreateView, so
     * every index from 0 to 64 is reachable; adding or removing an entry means changing that bound
     * too.
     */
    private val backgroundIds = intArrayOf(
        R.drawable.mark_06,
        R.drawable.mark_15,
        R.drawable.mark_26,
        R.drawable.mark_37,
        R.drawable.mark_48,
        R.drawable.mark81,
        R.drawable.mark84,
        R.drawable.mark85,
        R.drawable.mark_05,
        R.drawable.mark_07,
        R.drawable.mark_08,
        R.drawable.mark_19,
        R.drawable.mark_10,
        R.drawable.mark_11,
        R.drawable.mark_12,
        R.drawable.mark_13,
        R.drawable.mark_16,
        R.drawable.mark_17,
        R.drawable.mark_18,
        R.drawable.mark_20,
        R.drawable.mark_21,
        R.drawable.mark_22,
        R.drawable.mark_23,
        R.drawable.mark_24,
        R.drawable.mark_25,
        R.drawable.mark_27,
        R.drawable.mark_28,
        R.drawable.mark_29,
        R.drawable.mark_30,
        R.drawable.mark_31,
        R.drawable.mark_33,
        R.drawable.mark_34,
        R.drawable.mark_35,
        R.drawable.mark_36,
        R.drawable.mark_38,
        R.drawable.mark_39,
        R.drawable.mark_40,
        R.drawable.mark_41,
        R.drawable.mark_42,
        R.drawable.mark_43,
        R.drawable.mark_44,
        R.drawable.mark_45,
        R.drawable.mark_46,
        R.drawable.mark_47,
        R.drawable.mark_49,
        R.drawable.mark_50,
        R.drawable.mark_51,
        R.drawable.mark_52,
        R.drawable.mark_53,
        R.drawable.mark_54,
        R.drawable.mark_55,
        R.drawable.mark_56,
        R.drawable.mark_58,
        R.drawable.mark_61,
        R.drawable.mark_62,
        R.drawable.mark_63,
        R.drawable.mark_64,
        R.drawable.mark_65,
        R.drawable.mark_04,
        R.drawable.mark_67,
        R.drawable.mark_68,
        R.drawable.mark_69,
        R.drawable.mark_71,
        R.drawable.mark_72,
        R.drawable.mark_73,
    )

    /**
     * Looked up again on each access through requireContext, so it only works while the fragment
     * is attached; otherwise requireContext throws IllegalStateException.
     */
    val preferences: SharedPreferences
        get() {
            // Retrieve preferences from the fragment's context
            val context = requireContext()
            val preferences =
                context.getSharedPreferences("com.selrito.daily", Context.MODE_PRIVATE)
            return preferences
        }

    @SuppressLint("Range", "UseCompatLoadingForDrawables")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_verses, container, false)

        headerView = view.findViewById(R.id.order_title)
        subtitleView = view.findViewById(R.id.total_chapter_num_textview)
        gridView = view.findViewById(R.id.simpleGridView)
        verseLayout = view.findViewById(R.id.verselay)
        // nextInt(65) returns 0 to 64, so each view creation picks one of the 65 backgrounds.
        val backgroundIndex = Random.nextInt(65)
        verseLayout.setBackgroundResource(backgroundIds[backgroundIndex])

        // Retrieve selected language from preferences
        val selectedLangchapter = preferences.getString("selected_language", "en") ?: "en"
        var chapterState = ChapterState()
        // Preference defaults apply when nothing is stored: book "1 Chronicles", chapter 0 and
        // verse 0, where chapter 0 triggers the first-chapter lookup below.
        var userx = preferences.getString("selected_user", "1 Chronicles") ?: "1 Chronicles"

        chapterState.user = userx
        var chapters = SelectedChapter()
        chapters.chapter = preferences.getInt("selected_chapter", 0)
        var verse = preferences.getInt("selected_verse", 0)

        // Languages listed here get the non-English form of the chapter-count string; any other
        // code, including "es" and "pt", gets the default form.
        subtitleView?.let { subtitleView ->
            when (selectedLangchapter) {
                "cs", "da", "de", "el", "fi", "fr",
                "hu", "it", "nl", "no", "pl", "ro", "ru", "sv", "th",
                    -> subtitleView.text = getString(R.string.total_chapter_num_non_english)

                else -> subtitleView.text = getString(R.string.total_chapter_num)
            }
            subtitleView.text = this.subtitleView?.text as String?
        }

        // Retrieve selected book and chapter arguments
        arguments?.let { args ->
            userx = args.getString("selected_user", "1 Chronicles")!!
            chapterState.user = userx
            chapters.chapter = arguments?.getInt("selected_chapter", 0) ?: 0
            verse = arguments?.getInt("selected_verse", 0) ?: 0
        }

        // If the chapter is 0, read the book's first chapter and store it as the selected chapter
        if (chapters.chapter == 0) {
            val query = ChaptersFragment.buildChapterQuery(selectedLangchapter, chapterState.user)
            val cursor = database.rawQuery(query, null)
            if (cursor.moveToFirst()) {
                chapters.chapter = cursor.getInt(0)
                // Save the selected chapter to SharedPreferences
                val editor = preferences.edit()
                // Persisting the looked-up chapter means later reads of "selected_chapter" see the
                // real chapter instead of 0.
                editor.putInt("selected_chapter", chapters.chapter).apply()
                Log.d("refreshData", "set the starting item of list as selected item in chapters")
            }
            cursor.close()
        }

        Log.d("versetext", "onCreateView:______ ${chapterState.user} ${chapters.chapter}")
        // Fetch and display the verses based on the selected chapter
        val query = buildQuery(chapters.chapter, selectedLangchapter, chapterState.user)


        DebugLog.log("Generated SQL: ", query, "VersesFragment")
        val cursor = database.rawQuery(query, null)

        // With no rows, the adapter is still built and attached, so the grid shows nothing but
        // still receives the click listener below.
        if (cursor.count == 0) {
            Log.d("VersesFragment", "No verses found for the query.")
            cursor.close()
            adapter = VerseAdapter(
                requireContext(),
                verses,
                verse,
                chapterState.user
            )

            gridView.adapter = adapter!! // Set adapter even if it's empty

            gridView.visibility = View.VISIBLE // Ensure visibility is set
        } else {
            verses.clear() // Clear previous data

            // Process the result and store the results in the list if found
            while (cursor.moveToNext()) {
                verses.add(cursor.getString(0)) // VerseNumber is at index 0
                Log.d("versesdata_new", "onCreateView: ${verses.size}" + " -- " + cursor.getString(0))
            }
            cursor.close() // Always close the cursor after you're done with it

            // Setup VerseAdapter to display the verses in a GridView
            val context = requireContext()
            var previousChapter = preferences.getInt("selected_chapter", 0)
            // The verse value from preferences or arguments is passed to the adapter together with
            // the book name.
            adapter = VerseAdapter(
                context,
                verses,
                verse,
                chapterState.user
            )

            gridView.adapter = adapter!!

            gridView.visibility = View.VISIBLE // Ensure visibility is set

            // Notify adapter of data change to refresh the GridView
            adapter?.notifyDataSetChanged()
        }

        // Handle item clicks on the verse grid
        try {
            // The listener gets the same ChapterState and SelectedChapter objects used to build
            // the query, so it sees the book and chapter that were resolved above.
            gridView.onItemClickListener = VerseClickListener(
                this,
                chapterState,
                chapters
            )
        } catch (e: Exception) {
        }


        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreateView in the fragment lifecycle, so the database is open by the time
        // the queries run.
        val bibleDb = BibleDatabaseHelper(requireContext())
        database = bibleDb.readableDatabase // Use bibleDb to access the database
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host activity must be an AppCompatActivity; any other host makes this cast throw
        // ClassCastException.
        val appCompatActivity = activity as AppCompatActivity
        appCompatActivity.supportActionBar?.hide()
    }

    // Lifecycle method called when the fragment is destroyed, and the database is closed
    override fun onDestroy() {
        // Closes the connection opened in onAttach; onCreateView must not run again after this
        // point.
        database.close() // Close the database to free up resources
        super.onDestroy()

    }

    companion object {
        val defaultIndex = 0
        // Build the query string based on the selected language and chapter
        fun buildQuery(chapter: Int, language: String, users: String): String {
            // Escape single quotes so the book name cannot break out of the SQL string literal
            val safeUsers = users.replace("'", "''")
            val query = when (language) {
                "cs" -> "SELECT VerseNumber FROM BibleTableCs WHERE Users='$safeUsers'and ChapterNumber = '$chapter' ORDER BY VerseNumber Asc"
                "da" -> "SELECT VerseNumber FROM BibleTableDa WHERE Users='$safeUsers'and ChapterNumber = '$chapter' ORDER BY VerseNumber Asc"
                "de" -> "SELECT VerseNumber FROM BibleTableDe WHERE Users='$safeUsers'and ChapterNumber = '$chapter' ORDER BY VerseNumber Asc"
                "el" -> "SELECT VerseNumber FROM BibleTableEl WHERE Users='$safeUsers'and ChapterNumber = '$chapter' ORDER BY VerseNumber Asc"
                "es" -> "SELECT VerseNumber FROM BibleTableEs WHERE Users='$safeUsers'and ChapterNumber = '$chapter' ORDER BY VerseNumber Asc"
                "fi" -> "SELECT VerseNumber FROM BibleTableFi WHERE Users='$safeUsers'and ChapterNumber = '$chapter' ORDER BY VerseNumber Asc"
                "fr" -> "SELECT VerseNumber FROM BibleTableFr WHERE Users='$safeUsers'and ChapterNumber = '$chapter' ORDER BY VerseNumber Asc"
                "hu" -> "SELECT VerseNumber FROM BibleTableHu WHERE Users='$safeUsers'and ChapterNumber = '$chapter' ORDER BY VerseNumber Asc"
                "it" -> "SELECT VerseNumber FROM BibleTableIt WHERE Users='$safeUsers'and ChapterNumber = '$chapter' ORDER BY VerseNumber Asc"
                "nl" -> "SELECT VerseNumber FROM BibleTableNl WHERE Users='$safeUsers'and ChapterNumber = '$chapter' ORDER BY VerseNumber Asc"
                "no" -> "SELECT VerseNumber FROM BibleTableNo WHERE Users='$safeUsers'and ChapterNumber = '$chapter' ORDER BY VerseNumber Asc"
                "pl" -> "SELECT VerseNumber FROM BibleTablePl WHERE Users='$safeUsers'and ChapterNumber = '$chapter' ORDER BY VerseNumber Asc"
                "pt" -> "SELECT VerseNumber FROM BibleTablePt WHERE Users='$safeUsers'and ChapterNumber = '$chapter' ORDER BY VerseNumber Asc"
                "ro" -> "SELECT VerseNumber FROM BibleTableRo WHERE Users='$safeUsers'and ChapterNumber = '$chapter' ORDER BY VerseNumber Asc"
                "ru" -> "SELECT VerseNumber FROM BibleTableRu WHERE Users='$safeUsers'and ChapterNumber = '$chapter' ORDER BY VerseNumber Asc"
                "sv" -> "SELECT VerseNumber FROM BibleTableSv WHERE Users='$safeUsers'and ChapterNumber = '$chapter' ORDER BY VerseNumber Asc"
                "th" -> "SELECT VerseNumber FROM BibleTableTh WHERE Users='$safeUsers'and ChapterNumber = '$chapter' ORDER BY VerseNumber Asc"
                else -> {
                    val defaultQuery = "SELECT VerseNumber FROM BibleTable WHERE Users='$safeUsers' and ChapterNumber = '$chapter' ORDER BY VerseNumber Asc"
                    DebugLog.log("Generated Query: ", defaultQuery, "selquerychapter")
                    defaultQuery
                }
            }

            return query
        }
    }
}
