/*
 * Shows a grid of distinct book titles from a local SQLite table. The table is chosen by the
 * stored language, and only rows with Rank 40 or more are read, in ascending rank order. The
 * database is opened for reading in onAttach and closed in onDestroy. onCreateView reads the
 * stored title, chapter, verse and language from private preferences, runs the query and binds a
 * TitleListAdapter. A mode-0 TitleClickListener gets the same titles list and this fragment, and
 * calls back getAppPreferences to store the tapped title before opening the reader.
 */
package app.ads2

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
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.database.BibleDatabaseHelper
import com.selrito.daily.R
import kotlin.random.Random

class UserGridFragment : Fragment() {
    /**
     * This is set only in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var gridView: GridView
    private var adapter: TitleListAdapter? = null
    private lateinit var database: SQLiteDatabase
    // Drawable resources, one of them is picked at random as the page background
    private val backgroundIdsArray = intArrayOf(
        2131230950, 2131230959, 2131230970, 2131230981, 2131230992, 2131231014, 2131231018,
        2131231019, 2131230949, 2131230951, 2131230952, 2131230963, 2131230954, 2131230955, 2131230956, 2131230957,
        2131230960, 2131230961, 2131230962, 2131230964, 2131230965, 2131230966, 2131230967, 2131230968, 2131230969,
        2131230971, 2131230972, 2131230973, 2131230974, 2131230975, 2131230977, 2131230978, 2131230979, 2131230980,
        2131230982, 2131230983, 2131230984, 2131230985, 2131230986, 2131230987, 2131230988, 2131230989, 2131230990,
        2131230991, 2131230993, 2131230994, 2131230995, 2131230996, 2131230997, 2131230998, 2131230999, 2131231000,
        2131231002, 2131231005, 2131231006, 2131231007, 2131231008, 2131231009, 2131230948, 2131231011, 2131231012,
        2131231013, 2131231015, 2131231016, 2131231017
    )
    private lateinit var newLayout: RelativeLayout


    override fun onDestroy() {
        // This closes the handle opened in onAttach, so no query may run on this fragment after
        // destruction.
        database.close()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val myToolbar = activity as AppCompatActivity
        // The action bar is hidden every time the view is created; the cast throws if the host is
        // not an AppCompatActivity.
        myToolbar.supportActionBar?.hide()
    }

    companion object {
        const val pageIndex = 0
    }
    fun getAppPreferences(): SharedPreferences {
        // Every call opens the same named private file, so values written through
        // TitleClickListener are the ones onCreateView reads on the next creation.
        val sharedPreferences: SharedPreferences = requireContext().getSharedPreferences("com.selrito.daily", Context.MODE_PRIVATE)
        return sharedPreferences
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val dbHelper = BibleDatabaseHelper(requireContext())
        // Opening in onAttach guarantees the database is ready before onCreateView, which runs
        // later in the lifecycle, queries it.
        database = dbHelper.readableDatabase
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.content_grid, container, false)
        gridView = view.findViewById(R.id.newGridView)
        newLayout = view.findViewById(R.id.newlay)
        // Random.nextInt(size) returns 0 to size − 1, so with these 65 entries the index is 0 to
        // 64 and never out of range.
        newLayout.setBackgroundResource(
            backgroundIdsArray[Random.nextInt(
                backgroundIdsArray.size
            )]
        )
        val sharedPreferences = getAppPreferences()
        // With nothing stored, the defaults are title "John", chapter 0, verse 0 and language
        // "en".
        val selectedUser = sharedPreferences.getString("selected_user", "John") ?: "John"
        val sharedPreferencesChapter = getAppPreferences()
        val chapter = sharedPreferencesChapter.getInt("selected_chapter", 0)
        val sharedPreferencesVerse = getAppPreferences()
        val verse = sharedPreferencesVerse.getInt("selected_verse", 0)
        val sharedPreferencesLang = getAppPreferences()
        val currentLang = sharedPreferencesLang.getString("selected_language", "en") ?: "en"
        val titles: ArrayList<String> = ArrayList()

        // Each listed language code maps to its own table with the same query shape. Any other
        // code, including the default "en", falls back to BibleTable. For example, "fr" reads
        // BibleTableFr and "ja" reads BibleTable.
        val query = when (currentLang) {
            "de" -> "SELECT distinct(Users) FROM BibleTableDe WHERE Rank >= 40 Order BY Rank Asc"
            "it" -> "SELECT distinct(Users) FROM BibleTableIt WHERE Rank >= 40 Order BY Rank Asc"
            "pl" -> "SELECT distinct(Users) FROM BibleTablePl WHERE Rank >= 40 Order BY Rank Asc"
            "fr" -> "SELECT distinct(Users) FROM BibleTableFr WHERE Rank >= 40 Order BY Rank Asc"
            "sv" -> "SELECT distinct(Users) FROM BibleTableSv WHERE Rank >= 40 Order BY Rank Asc"
            "pt" -> "SELECT distinct(Users) FROM BibleTablePt WHERE Rank >= 40 Order BY Rank Asc"
            "no" -> "SELECT distinct(Users) FROM BibleTableNo WHERE Rank >= 40 Order BY Rank Asc"
            "ro" -> "SELECT distinct(Users) FROM BibleTableRo WHERE Rank >= 40 Order BY Rank Asc"
            "fi" -> "SELECT distinct(Users) FROM BibleTableFi WHERE Rank >= 40 Order BY Rank Asc"
            "el" -> "SELECT distinct(Users) FROM BibleTableEl WHERE Rank >= 40 Order BY Rank Asc"
            "da" -> "SELECT distinct(Users) FROM BibleTableDa WHERE Rank >= 40 Order BY Rank Asc"
            "es" -> "SELECT distinct(Users) FROM BibleTableEs WHERE Rank >= 40 Order BY Rank Asc"
            "nl" -> "SELECT distinct(Users) FROM BibleTableNl WHERE Rank >= 40 Order BY Rank Asc"
            "cs" -> "SELECT distinct(Users) FROM BibleTableCs WHERE Rank >= 40 Order BY Rank Asc"
            "hu" -> "SELECT distinct(Users) FROM BibleTableHu WHERE Rank >= 40 Order BY Rank Asc"
            "ru" -> "SELECT distinct(Users) FROM BibleTableRu WHERE Rank >= 40 Order BY Rank Asc"
            "th" -> "SELECT distinct(Users) FROM BibleTableTh WHERE Rank >= 40 Order BY Rank Asc"
            else -> {
                val SelectQuery = "SELECT distinct(Users) FROM BibleTable WHERE Rank >= 40 Order BY Rank Asc"
                Log.d("selquerynew","generateQuery: $SelectQuery")
                SelectQuery
            }
        }
        // The query text comes only from the fixed strings above, so no selection arguments are
        // passed.
        val cursor: Cursor = database.rawQuery(query, null)
        // With zero rows, the adapter is bound to the still-empty titles list and the grid shows
        // no items.
        if (cursor.count == 0) {
            adapter = TitleListAdapter(requireContext(), titles, selectedUser)
            gridView.adapter = adapter
            gridView.visibility = View.VISIBLE
        } else {
            titles.clear()
            // A new cursor sits before the first row, so moveToNext visits each row once; column 0
            // holds the distinct Users value.
            while (cursor.moveToNext()) {
                titles.add(cursor.getString(0))
            }
            cursor.close()
            adapter = TitleListAdapter(requireContext(), titles, selectedUser)
            gridView.adapter = adapter
            gridView.visibility = View.VISIBLE
            adapter?.notifyDataSetChanged()
        }
            // The listener gets the same list object the adapter holds, so tapped positions map to
            // displayed titles. Mode 0 makes it cast this fragment back to UserGridFragment.
            gridView.onItemClickListener = TitleClickListener(titles, this, chapter, verse, 0)
        return view
    }
}
