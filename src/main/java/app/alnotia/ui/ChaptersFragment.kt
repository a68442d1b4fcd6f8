/*
 * Lists the distinct chapter numbers stored for the book in the "selected_user" preference, in the
 * language in "selected_language", as a grid. onAttach opens a readable database and calls
 * refreshData before any view exists; onCreateView then runs the same query again, binds the
 * shared chapters list to a ChapterAdapter and installs a ChapterClickListener. The
 * "selected_chapter" preference is reset to a valid chapter along the way, and onDestroy closes
 * the database.
 */
package app.alnotia.ui

import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.collect.ChapterState
import app.database.BibleDatabaseHelper
import androidx.appcompat.app.AppCompatActivity
import com.selrito.daily.R
import kotlin.random.Random

/**
 * Shows the distinct chapter numbers for the selected user and language in a grid. Selection state
 * lives in the "com.selrito.daily" preferences, which is the same file getPreferences() opens.
 */
class ChaptersFragment : Fragment() {
    private var titleTextView: TextView? = null
    private var userTextView: TextView? = null
    lateinit var gridView: GridView
    private lateinit var database: SQLiteDatabase
    private var chapterAdapter: ChapterAdapter? = null
    private lateinit var chapterLayout: RelativeLayout

    /**
     * The same list object is handed to ChapterAdapter, so refreshData can clear and refill it in
     * place and only needs notifyDataSetChanged for the grid to follow.
     */
    @JvmField val chapters = ArrayList<String>()

    companion object {
        private const val DEFAULT_CHAPTER = 0

        // Picks the table by language code: seventeen codes map to BibleTable plus a suffix, e.g.
        // "de" with "1 Chronicles" reads BibleTableDe WHERE Users='1 Chronicles'. Any other code,
        // "en" included, reads BibleTable. A null user becomes the text "null".
        fun buildChapterQuery(selectedLanguage: String, selectedUser: String?): String {
            // Quotes in the book name are doubled so it stays a single SQL literal
            val user = selectedUser.toString().replace("'", "''")
            val selquery: String = when (selectedLanguage) {
                "sv" -> "SELECT distinct(ChapterNumber) FROM BibleTableSv WHERE Users='" + user + "' ORDER BY ChapterNumber Asc"
                "no" -> "SELECT distinct(ChapterNumber) FROM BibleTableNo WHERE Users='" + user + "' ORDER BY ChapterNumber Asc"
                "da" -> "SELECT distinct(ChapterNumber) FROM BibleTableDa WHERE Users='" + user + "' ORDER BY ChapterNumber Asc"
                "fi" -> "SELECT distinct(ChapterNumber) FROM BibleTableFi WHERE Users='" + user + "' ORDER BY ChapterNumber Asc"
                "de" -> "SELECT distinct(ChapterNumber) FROM BibleTableDe WHERE Users='" + user + "' ORDER BY ChapterNumber Asc"
                "it" -> "SELECT distinct(ChapterNumber) FROM BibleTableIt WHERE Users='" + user + "' ORDER BY ChapterNumber Asc"
                "fr" -> "SELECT distinct(ChapterNumber) FROM BibleTableFr WHERE Users='" + user + "' ORDER BY ChapterNumber Asc"
                "ru" -> "SELECT distinct(ChapterNumber) FROM BibleTableRu WHERE Users='" + user + "' ORDER BY ChapterNumber Asc"
                "nl" -> "SELECT distinct(ChapterNumber) FROM BibleTableNl WHERE Users='" + user + "' ORDER BY ChapterNumber Asc"
                "el" -> "SELECT distinct(ChapterNumber) FROM BibleTableEl WHERE Users='" + user + "' ORDER BY ChapterNumber Asc"
                "hu" -> "SELECT distinct(ChapterNumber) FROM BibleTableHu WHERE Users='" + user + "' ORDER BY ChapterNumber Asc"
                "cs" -> "SELECT distinct(ChapterNumber) FROM BibleTableCs WHERE Users='" + user + "' ORDER BY ChapterNumber Asc"
                "es" -> "SELECT distinct(ChapterNumber) FROM BibleTableEs WHERE Users='" + user + "' ORDER BY ChapterNumber Asc"
                "pt" -> "SELECT distinct(ChapterNumber) FROM BibleTablePt WHERE Users='" + user + "' ORDER BY ChapterNumber Asc"
                "ro" -> "SELECT distinct(ChapterNumber) FROM BibleTableRo WHERE Users='" + user + "' ORDER BY ChapterNumber Asc"
                "th" -> "SELECT distinct(ChapterNumber) FROM BibleTableTh WHERE Users='" + user + "' ORDER BY ChapterNumber Asc"
                "pl" -> "SELECT distinct(ChapterNumber) FROM BibleTablePl WHERE Users='" + user + "' ORDER BY ChapterNumber Asc"
                else -> {
                    // Only this fallback branch logs its query.
                    val query = "SELECT distinct(ChapterNumber) FROM BibleTable WHERE Users='" + user + "' ORDER BY ChapterNumber Asc"
                    Log.d("selquerychapterdist", "generateQuery: $query")
                    query
                }
            }
            return selquery
        }
    }

    fun getPreferences(): SharedPreferences {
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // works only between onAttach and detach.
        return requireContext().getSharedPreferences("com.selrito.daily", Context.MODE_PRIVATE)
    }

    /**
     * onCreateView picks one of these drawables at random each time it builds the view.
     */
    private val backgroundResIds = intArrayOf(
        R.drawable.backgrounds_scenic_03,
        R.drawable.backgrounds_scenic_12,
        R.drawable.backgrounds_scenic_23,
        R.drawable.backgrounds_scenic_34,
        R.drawable.backgrounds_scenic_45,
        R.drawable.backgrounds_scenic_67,
        R.drawable.backgrounds_scenic_71,
        R.drawable.backgrounds_scenic_72,
        R.drawable.backgrounds_scenic_02,
        R.drawable.backgrounds_scenic_04,
        R.drawable.backgrounds_scenic_05,
        R.drawable.backgrounds_scenic_16,
        R.drawable.backgrounds_scenic_07,
        R.drawable.backgrounds_scenic_08,
        R.drawable.backgrounds_scenic_09,
        R.drawable.backgrounds_scenic_10,
        R.drawable.backgrounds_scenic_13,
        R.drawable.backgrounds_scenic_14,
        R.drawable.backgrounds_scenic_15,
        R.drawable.backgrounds_scenic_17,
        R.drawable.backgrounds_scenic_18,
        R.drawable.backgrounds_scenic_19,
        R.drawable.backgrounds_scenic_20,
        R.drawable.backgrounds_scenic_21,
        R.drawable.backgrounds_scenic_22,
        R.drawable.backgrounds_scenic_24,
        R.drawable.backgrounds_scenic_25,
        R.drawable.backgrounds_scenic_26,
        R.drawable.backgrounds_scenic_27,
        R.drawable.backgrounds_scenic_28,
        R.drawable.backgrounds_scenic_30,
        R.drawable.backgrounds_scenic_31,
        R.drawable.backgrounds_scenic_32,
        R.drawable.backgrounds_scenic_33,
        R.drawable.backgrounds_scenic_35,
        R.drawable.backgrounds_scenic_36,
        R.drawable.backgrounds_scenic_37,
        R.drawable.backgrounds_scenic_38,
        R.drawable.backgrounds_scenic_39,
        R.drawable.backgrounds_scenic_40,
        R.drawable.backgrounds_scenic_41,
        R.drawable.backgrounds_scenic_42,
        R.drawable.backgrounds_scenic_43,
        R.drawable.backgrounds_scenic_44,
        R.drawable.backgrounds_scenic_46,
        R.drawable.backgrounds_scenic_47,
        R.drawable.backgrounds_scenic_48,
        R.drawable.backgrounds_scenic_49,
        R.drawable.backgrounds_scenic_50,
        R.drawable.backgrounds_scenic_51,
        R.drawable.backgrounds_scenic_52,
        R.drawable.backgrounds_scenic_53,
        R.drawable.backgrounds_scenic_55,
        R.drawable.backgrounds_scenic_58,
        R.drawable.backgrounds_scenic_59,
        R.drawable.backgrounds_scenic_60,
        R.drawable.backgrounds_scenic_61,
        R.drawable.backgrounds_scenic_62,
        R.drawable.backgrounds_scenic_01,
        R.drawable.backgrounds_scenic_64,
        R.drawable.backgrounds_scenic_65,
        R.drawable.backgrounds_scenic_66,
        R.drawable.backgrounds_scenic_68,
        R.drawable.backgrounds_scenic_69,
        R.drawable.backgrounds_scenic_70
    )

    /**
     * The database was opened in onAttach. No rawQuery call may run after this close.
     */
    override fun onDestroy() {
        database.close()
        super.onDestroy()
    }

    /**
     * The host activity must be an AppCompatActivity, or this cast throws ClassCastException.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as AppCompatActivity).supportActionBar?.hide()
    }

    /**
     * Rebuilds chapters for the stored book and language and rewrites "selected_chapter". When
     * onAttach calls it, chapterAdapter and userTextView are still null, so only the list and the
     * preferences change.
     */
    fun refreshData() {
        val selectedUser = getPreferences().getString("selected_user", "1 Chronicles") ?: "1 Chronicles"
        val selectedChapter = getPreferences().getInt("selected_chapter", 1)
        val selectedVerse = getPreferences().getInt("selected_verse", 0)
        val selectedLanguage = getPreferences().getString("selected_language", "en") ?: "en"

        // A stored 0 is treated as chapter 1.
        val selectedChapterValue = if (selectedChapter != 0) selectedChapter else 1

        // Save updated chapter
        val editor = requireContext().getSharedPreferences("com.selrito.daily", Context.MODE_PRIVATE).edit().apply {
            putInt("selected_chapter", selectedChapterValue)
            apply()
        }

        val selquery = buildChapterQuery(selectedLanguage, selectedUser)
        Log.d("pageselected", "refreshData: $selquery")
        val cursor = database.rawQuery(selquery, null)

        chapters.clear()
        // Cursor rows come in the query's ascending ChapterNumber order.
        if (cursor != null) {
            var index = 0
            while (cursor.moveToNext()) {
                val chapter = cursor.getString(0)
                // Only the first row is saved, so with rows 3, 4, 5 the stored chapter ends as 3,
                // whatever it was before. A non-numeric value makes toInt throw
                // NumberFormatException.
                if (index == 0) {
                    editor.putInt("selected_chapter", chapter.toInt()).apply()
                }
                chapters.add(chapter)
                Log.d("chapterfragment", "refreshData: $selectedUser $chapter")
                index++
            }
            cursor.close()
            chapterAdapter?.notifyDataSetChanged()
            userTextView?.text = selectedUser
        } else {
            Log.d("refreshData", "No data found")
        }

    }

    /**
     * Normalises 0 to 1 before saving, e.g. 0 is stored as 1 and 12 as 12. It then refreshes the
     * book label if the view exists.
     */
    fun saveSelectedChapter(chapter: Int) {
        val selectedChapter = if (chapter != 0) chapter else 1
        requireContext().getSharedPreferences("com.selrito.daily", Context.MODE_PRIVATE).edit().apply {
            putInt("selected_chapter", selectedChapter)
            apply()
        }
        Log.d("ChaptersFragment", "Saved selectedChapter: $selectedChapter")
        userTextView?.let {
            val selectedUser = getPreferences().getString("selected_user", "1 Chronicles") ?: "1 Chronicles"
            it.text = selectedUser
        }
    }

    /**
     * The database must be ready before refreshData, which queries it at once.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        database = BibleDatabaseHelper(requireContext()).readableDatabase
        refreshData()
    }

    /**
     * Inflates the layout and sets a random background and the title. It queries chapters for the
     * book and corrects "selected_chapter" if it is 0 or absent from the results. Only then does
     * it attach the adapter and click listener.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_chapters, container, false)
        userTextView = view.findViewById(R.id.textViewUser)
        titleTextView = view.findViewById(R.id.Title_gallery)
        gridView = view.findViewById(R.id.simpleGridView)
        chapterLayout = view.findViewById(R.id.chaptlay)

        val bgindex = Random.nextInt(backgroundResIds.size)
        chapterLayout.setBackgroundResource(backgroundResIds[bgindex])

        val userChapters = ChapterState()
        userChapters.selectedUser = getPreferences().getString("selected_user", "1 Chronicles") ?: "1 Chronicles"
        val selectedChapter = getPreferences().getInt("selected_chapter", 1)
        val selectedVerse = getPreferences().getInt("selected_verse", 0)
        val selectedLanguage = getPreferences().getString("selected_language", "en") ?: "en"

        // Fifteen codes get title_gallery. Every other code, including "es", "pt" and "en", gets
        // title_gallery_en.
        val titleRes = when (selectedLanguage) {
            "da", "de", "fi", "fr", "el", "hu", "it", "nl", "no", "ru", "sv", "th", "cs", "pl","ro" -> R.string.title_gallery
            else -> R.string.title_gallery_en
        }
        titleTextView?.apply {
            setText(getString(titleRes))
            setText(getText() as String?)
        }
        // The label is set from the preference before any "selected_user" argument is read. It
        // therefore keeps the preference value even when the argument changes the book used by the
        // query below.
        userTextView?.text = userChapters.selectedUser


        // A "selected_user" argument replaces the book used by the query and passed to the click
        // listener.
        arguments?.let { bundle ->
            userChapters.selectedUser = bundle.getString("selected_user", "1 Chronicles")
        }


        val selquery = buildChapterQuery(selectedLanguage, userChapters.selectedUser)
        // Runs the same query as refreshData, this time for the possibly argument-supplied book.
        val cursor: Cursor = database.rawQuery(selquery, null)

        chapters.clear()
        while (cursor.moveToNext()) {
            val chapter = cursor.getString(0)
            chapters.add(chapter)
        }
        cursor.close()

        // With no rows the grid gets no adapter and no click listener, and its visibility is left
        // unchanged.
        if (chapters.isEmpty()) {
            Log.d("ChaptersFragment", "No chapters found.")
        } else {
            val firstChapter = chapters[0].toInt()
            // Example: rows "1", "2", "3" with a stored chapter of 7 saves 1; a stored 2 is kept.
            if (selectedChapter == 0 || chapters.none { it.toInt() == selectedChapter }) {
                saveSelectedChapter(firstChapter)
            }
            // SharedPreferences apply() updates the in-memory values at once, so this read already
            // sees a chapter saved just above.
            val currentSelectedChapter = getPreferences().getInt("selected_chapter", 1)
            chapterAdapter = ChapterAdapter(requireContext(), chapters, currentSelectedChapter)
            gridView.adapter = chapterAdapter
            gridView.visibility = View.VISIBLE



            // The listener receives the fragment, the ChapterState holding the chosen book and the
            // stored verse read at the start of this method.
            gridView.onItemClickListener = ChapterClickListener(this@ChaptersFragment, userChapters, selectedVerse)
        }

        return view
    }
}
