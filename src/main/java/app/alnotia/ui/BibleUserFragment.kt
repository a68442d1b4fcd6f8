/*
 * Shows a grid of the distinct Users values read from a language-specific Bible table, over a
 * randomly chosen background. The database is opened in onAttach and closed in onDestroy, so
 * onCreateView can query it in between. onCreateView reads the saved user, chapter, verse and
 * language from private preferences. The language picks both the table and a label string. The
 * grid is filled through TitleAdapter with the saved user, and the same list plus the saved
 * chapter and verse go to TitleClickListener.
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
import app.ads2.TitleClickListener
import app.database.BibleDatabaseHelper
import androidx.appcompat.app.AppCompatActivity
import com.selrito.daily.R
import kotlin.random.Random

class BibleUserFragment : Fragment() {

    private lateinit var db: SQLiteDatabase    // Declare the database variable
    private lateinit var gridView: GridView
    private var adapter: TitleAdapter? = null
    private var bookNameView: TextView? = null
    /**
     * Holds 65 background resource ids; the random index in onCreateView is drawn from 0 until 65,
     * so the array length and that bound must change together.
     */
    private val backgroundIds = intArrayOf(
        2131230950, 2131230959, 2131230970, 2131230981, 2131230992, 2131231014, 2131231018,
        2131231019, 2131230949, 2131230951, 2131230952, 2131230963, 2131230954, 2131230955,
        2131230956, 2131230957, 2131230960, 2131230961, 2131230962, 2131230964, 2131230965,
        2131230966, 2131230967, 2131230968, 2131230969, 2131230971, 2131230972, 2131230973,
        2131230974, 2131230975, 2131230977, 2131230978, 2131230979, 2131230980, 2131230982,
        2131230983, 2131230984, 2131230985, 2131230986, 2131230987, 2131230988, 2131230989,
        2131230990, 2131230991, 2131230993, 2131230994, 2131230995, 2131230996, 2131230997,
        2131230998, 2131230999, 2131231000, 2131231002, 2131231005, 2131231006, 2131231007,
        2131231008, 2131231009, 2131230948, 2131231011, 2131231012, 2131231013, 2131231015,
        2131231016, 2131231017
    )
    var titleView: TextView? = null
    private lateinit var booklay: RelativeLayout


    override fun onDestroy() {
         // Releases the readable database opened in onAttach, after which no query on db may run.
         db.close()
        super.onDestroy()
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val dbHandler = BibleDatabaseHelper(requireContext()) // Get the context from the requireContext()
        // Opened here because onAttach runs before onCreateView, which queries db straight away.
        db = dbHandler.readableDatabase
    }

    /**
     * Every preference read in onCreateView goes through here; requireContext() throws when the
     * fragment is not attached, so this may only be called while attached.
     */
    fun getAppPreferences(): SharedPreferences {
        return requireContext().getSharedPreferences("com.selrito.daily", Context.MODE_PRIVATE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The unchecked cast throws ClassCastException if this fragment is hosted by any activity
        // other than AppCompatActivity.
        val activity = this.activity as AppCompatActivity
        // Runs on each view creation, so the action bar is hidden again whenever the view is
        // rebuilt.
        activity.supportActionBar?.hide()
    }

    override fun onCreateView( inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?): View {
         val view = inflater.inflate(2131558471, container, false)
        titleView = view.findViewById(R.id.titleView)
        bookNameView = view.findViewById(R.id.bookNameTextView)
        gridView = view.findViewById(R.id.simpleGridView)
        booklay = view.findViewById(R.id.booklay)

         // Random.nextInt(65) returns 0 to 64, which covers every valid index of backgroundIds, so
         // each of the 65 backgrounds can be chosen each time the view is created.
         val randomIndex = Random.nextInt(65)
        val randomBackgroundId = backgroundIds[randomIndex]
        booklay.apply {
            setBackgroundResource(randomBackgroundId)
        }


        // The Elvis fallbacks keep the values non-null: the user defaults to "1 Chronicles", the
        // chapter to 1 and the verse to 0. The user goes to TitleAdapter; the chapter and verse go
        // to TitleClickListener.
        val savedUser = getAppPreferences().getString("selected_user", "1 Chronicles") ?: "1 Chronicles"
        val savedChapter = getAppPreferences().getInt("selected_chapter", 1)
        val savedVerse = getAppPreferences().getInt("selected_verse", 0)

        val savedLanguage = getAppPreferences().getString("selected_language", "en") ?: "en"
    bookNameView?.apply {
        // Languages in the first branch share one string resource; "pt", "es" and every other
        // value, including the default "en", get the second.
        val resourceId = when (savedLanguage) {
            "fr", "hu", "nl", "ro", "it", "pl", "el", "fi", "sv", "cs", "da", "no", "de", "ru", "th" -> 2131951826
            "pt", "es" -> 2131951961
            else -> 2131951961
        }

        text = getString(resourceId)
        text = bookNameView?.text as String?
    }



        titleView?.text = getString(2131951681)

        // Prepare data for the users (e.g., a list of titles)
        val dataList = ArrayList<String>()

        // Construct the query based on the saved language
        val query = when (savedLanguage) {
            "fr" -> "SELECT distinct(Users) FROM BibleTableFr Order BY Users Asc"
            "pt" -> "SELECT distinct(Users) FROM BibleTablePt Order BY Users Asc"
            "es" -> "SELECT distinct(Users) FROM BibleTableEs Order BY Users Asc"
            "hu" -> "SELECT distinct(Users) FROM BibleTableHu Order BY Users Asc"
            "nl" -> "SELECT distinct(Users) FROM BibleTableNl Order BY Users Asc"
            "ro" -> "SELECT distinct(Users) FROM BibleTableRo Order BY Users Asc"
            "it" -> "SELECT distinct(Users) FROM BibleTableIt Order BY Users Asc"
            "pl" -> "SELECT distinct(Users) FROM BibleTablePl Order BY Users Asc"
            "el" -> "SELECT distinct(Users) FROM BibleTableEl Order BY Users Asc"
            "fi" -> "SELECT distinct(Users) FROM BibleTableFi Order BY Users Asc"
            "sv" -> "SELECT distinct(Users) FROM BibleTableSv Order BY Users Asc"
            "cs" -> "SELECT distinct(Users) FROM BibleTableCs Order BY Users Asc"
            "da" -> "SELECT distinct(Users) FROM BibleTableDa Order BY Users Asc"
            "no" -> "SELECT distinct(Users) FROM BibleTableNo Order BY Users Asc"
            "de" -> "SELECT distinct(Users) FROM BibleTableDe Order BY Users Asc"
            "ru" -> "SELECT distinct(Users) FROM BibleTableRu Order BY Users Asc"
            "th" -> "SELECT distinct(Users) FROM BibleTableTh Order BY Users Asc"

            else -> {
                // Any language without its own table, including the default "en", reads
                // BibleTable, and only this branch logs its query; for example "fr" reads
                // BibleTableFr with no log line.
                Log.d("selquerychapter", "generateQuery: SELECT distinct(Users) FROM BibleTable Order BY Users Asc")
                "SELECT distinct(Users) FROM BibleTable Order BY Users Asc" }
        }

        // Retrieve data from the database
        val cursor: Cursor = db.rawQuery(query, null)
        // Each row holds one distinct Users value in column 0, in ascending order. With zero rows
        // the grid gets no adapter and dataList stays empty, yet the click listener below is still
        // attached with that empty list.
        if (cursor.count != 0) {
            while (cursor.moveToNext()) {
                val users = cursor.getString(0)
                dataList.add(users)
            }
            cursor.close()

            // The adapter is built only after the cursor loop ends, so it receives the full list
            // in query order.
            adapter = TitleAdapter(requireContext(), dataList, savedUser)
            gridView.adapter = adapter
            gridView.visibility = View.VISIBLE
            adapter?.notifyDataSetChanged()

        }


        // Set the click listener for GridView
        gridView.onItemClickListener = TitleClickListener(dataList, this@BibleUserFragment, savedChapter, savedVerse, 2)
        return view
    }


}
