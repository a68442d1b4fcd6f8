/*
 * Shows a grid of book names from the Bible database, over a background picked at random from a
 * fixed table of drawable ids. The database is opened in onAttach and closed in onDestroy, so
 * onCreateView needs onAttach to have run first. onCreateView reads the saved user, chapter, verse
 * and language from shared preferences. The language decides which table is queried, and the
 * distinct Users values from that table fill a CategoryListAdapter. A TitleClickListener gets the
 * same list and the saved indexes to handle taps on the grid. Once the view exists, the host's
 * action bar is hidden.
 */
package app.ads2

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
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.database.BibleDatabaseHelper
import com.selrito.daily.R
import kotlin.random.Random

/**
 * The fields set in onAttach and onCreateView are lateinit, so reading them before those callbacks
 * run throws.
 */
class VerseGridFragment : Fragment() {
    private lateinit var gridView: GridView
    private var adapter: CategoryListAdapter? = null
    /**
     * Set in onAttach and closed in onDestroy, so this handle is held for the whole attached
     * lifetime of the fragment.
     */
    private lateinit var db: SQLiteDatabase
    private lateinit var oldlay: RelativeLayout

    /**
     * This table has 65 entries, indexes 0 to 64. The random bound in onCreateView must stay equal
     * to this size, or a pick can fall outside the table.
     */
    private val backgroundResources = intArrayOf(
        2131230950, 2131230959, 2131230970, 2131230981, 2131230992, 2131231014, 2131231018,
        2131231019, 2131230949, 2131230951, 2131230952, 2131230963, 2131230954, 2131230955, 2131230956, 2131230957,
        2131230960, 2131230961, 2131230962, 2131230964, 2131230965, 2131230966, 2131230967, 2131230968, 2131230969,
        2131230971, 2131230972, 2131230973, 2131230974, 2131230975, 2131230977, 2131230978, 2131230979, 2131230980,
        2131230982, 2131230983, 2131230984, 2131230985, 2131230986, 2131230987, 2131230988, 2131230989, 2131230990,
        2131230991, 2131230993, 2131230994, 2131230995, 2131230996, 2131230997, 2131230998, 2131230999, 2131231000,
        2131231002, 2131231005, 2131231006, 2131231007, 2131231008, 2131231009, 2131230948, 2131231011, 2131231012,
        2131231013, 2131231015, 2131231016, 2131231017
    )

    /**
     * requireContext works here because super.onAttach has already attached the context.
     */
    public override fun onAttach(context: Context) {
        super.onAttach(context)
        val dbHandler = BibleDatabaseHelper(requireContext())
        db = dbHandler.readableDatabase
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_verse_grid, container, false)
        gridView = view.findViewById<GridView>(R.id.oldGridView)
        oldlay = view.findViewById(R.id.oldlay)
        // Pick a random background image
        val initialPosition = Random.nextInt(65)
        // Random.nextInt(65) returns 0 to 64, so every entry can be picked; for example, 12
        // selects the thirteenth id.
        oldlay.setBackgroundResource(backgroundResources[initialPosition])
        // The defaults apply when a key is missing, and the elvis operator also covers a stored
        // null string.
        val selectedUser = getPreferences().getString("selected_user", "John") ?: "John"
        // These saved indexes only reach TitleClickListener; this fragment does nothing else with
        // them.
        val savedSelectedUserViewIndex = getPreferences().getInt("selected_chapter", 0)
        val savedSelectedVerseIndex = getPreferences().getInt("selected_verse", 0)
        val lang = getPreferences().getString("selected_language", "en") ?: "en"
        val categoryList = ArrayList<String>()

        // The language code picks the table suffix, and any other code, including the "en"
        // default, falls back to BibleTable. The Rank <= 39 filter limits the books, and distinct
        // gives one row for each Users value, in ascending Rank order.
        val gridquery = when (lang) {
            "hu" -> "SELECT distinct(Users) FROM BibleTableHu WHERE Rank <= 39 Order BY Rank Asc"
            "es" -> "SELECT distinct(Users) FROM BibleTableEs WHERE Rank <= 39 Order BY Rank Asc"
            "cs" -> "SELECT distinct(Users) FROM BibleTableCs WHERE Rank <= 39 Order BY Rank Asc"
            "fr" -> "SELECT distinct(Users) FROM BibleTableFr WHERE Rank <= 39 Order BY Rank Asc"
            "de" -> "SELECT distinct(Users) FROM BibleTableDe WHERE Rank <= 39 Order BY Rank Asc"
            "pl" -> "SELECT distinct(Users) FROM BibleTablePl WHERE Rank <= 39 Order BY Rank Asc"
            "pt" -> "SELECT distinct(Users) FROM BibleTablePt WHERE Rank <= 39 Order BY Rank Asc"
            "it" -> "SELECT distinct(Users) FROM BibleTableIt WHERE Rank <= 39 Order BY Rank Asc"
            "nl" -> "SELECT distinct(Users) FROM BibleTableNl WHERE Rank <= 39 Order BY Rank Asc"
            "da" -> "SELECT distinct(Users) FROM BibleTableDa WHERE Rank <= 39 Order BY Rank Asc"
            "no" -> "SELECT distinct(Users) FROM BibleTableNo WHERE Rank <= 39 Order BY Rank Asc"
            "ru" -> "SELECT distinct(Users) FROM BibleTableRu WHERE Rank <= 39 Order BY Rank Asc"
            "sv" -> "SELECT distinct(Users) FROM BibleTableSv WHERE Rank <= 39 Order BY Rank Asc"
            "el" -> "SELECT distinct(Users) FROM BibleTableEl WHERE Rank <= 39 Order BY Rank Asc"
            "ro" -> "SELECT distinct(Users) FROM BibleTableRo WHERE Rank <= 39 Order BY Rank Asc"
            "fi" -> "SELECT distinct(Users) FROM BibleTableFi WHERE Rank <= 39 Order BY Rank Asc"
            "th" -> "SELECT distinct(Users) FROM BibleTableTh WHERE Rank <= 39 Order BY Rank Asc"

            else -> {
                // Only this fallback branch logs the query.
                Log.d("selquerychapter",
                    "generateQuery: " + ("SELECT distinct(Users) FROM BibleTable WHERE Rank <= 39 Order BY Rank Asc")
                )
                "SELECT distinct(Users) FROM BibleTable WHERE Rank <= 39 Order BY Rank Asc"
            }
        }

        val cursor = db.rawQuery(gridquery, null)
        // With no rows the grid still gets an adapter, just over an empty list.
        if (cursor.count == 0) {
            adapter = CategoryListAdapter(requireContext(), categoryList, selectedUser)
            gridView.setAdapter(adapter)
            gridView.visibility = View.VISIBLE
        } else {
            categoryList.clear()
            // Each Users value comes from column 0, in the order the query returns it.
            while (cursor.moveToNext()) {
                categoryList.add(cursor.getString(0))
            }
            cursor.close()
            adapter = CategoryListAdapter(requireContext(), categoryList, selectedUser)
            gridView.setAdapter(adapter)
            gridView.visibility = View.VISIBLE
            adapter?.notifyDataSetChanged()
        }
        // The listener holds the same categoryList the adapter shows, so a clicked position maps
        // to the same index in the list.
        gridView.onItemClickListener =
            TitleClickListener(
                categoryList,
                this,
                savedSelectedUserViewIndex,
                savedSelectedVerseIndex, 1
            )

        return view
    }

    /**
     * "com.selrito.daily" is the same preferences file that splashDelay reads. requireContext
     * throws if the fragment is detached.
     */
    fun getPreferences(): SharedPreferences {
        return requireContext().getSharedPreferences("com.selrito.daily", AppCompatActivity.MODE_PRIVATE)
    }

    /**
     * The handle is closed before super.onDestroy, which ends the lifetime that began in onAttach.
     */
    override fun onDestroy() {
        db.close()
        super.onDestroy()
    }

    /**
     * The cast throws if the host activity is not an AppCompatActivity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).supportActionBar?.hide()
    }
}
