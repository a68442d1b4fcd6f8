/*
 * Binds verse cards for a RecyclerView from parallel lists indexed by position: ids, titles,
 * phrases and favorites. Each bind takes a background drawable and a text color from two 72-entry
 * tables through the shared cursor colorIndex, so a row's look depends on the order of binds, not
 * only on its position. The text color also chooses dark or white variants of the favorite and
 * share icons. Favorite taps go to FavoriteClickListener and share taps go to
 * DayAndShareClickListener, and both buttons carry the row position as their view id.
 */
package app.bible.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.reminder.DayAndShareClickListener
import app.ads2.FavoriteClickListener
import com.selrito.daily.R
import java.util.ArrayList
import java.util.Locale

/**
 * titles sets the item count, so phrases and favorites need at least titles.size entries, or
 * binding throws for the missing index.
 */
class VerseAdapter(
    val context: Context,
    @JvmField val ids: ArrayList<String>,
    val titles: ArrayList<String>,
    val phrases: ArrayList<String>,
    val favorites: ArrayList<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * There are 72 drawables here, and entry i pairs with textColors[i]. The length matches the
     * modulo 72 in onBindViewHolder.
     */
    val backgroundIds = intArrayOf(
        R.drawable.background2, R.drawable.background11, R.drawable.background22,
        R.drawable.background33, R.drawable.background44, R.drawable.background55,
        R.drawable.background66, R.drawable.background70, R.drawable.background71,
        R.drawable.background1, R.drawable.background5, R.drawable.background3,
        R.drawable.background4, R.drawable.background15, R.drawable.background6,
        R.drawable.background7, R.drawable.background8, R.drawable.background9,
        R.drawable.background10, R.drawable.background12, R.drawable.background13,
        R.drawable.background14, R.drawable.background62, R.drawable.background16,
        R.drawable.background17, R.drawable.background18, R.drawable.background19,
        R.drawable.background20, R.drawable.background21, R.drawable.background23,
        R.drawable.background24, R.drawable.background25, R.drawable.background26,
        R.drawable.background27, R.drawable.background28, R.drawable.background29,
        R.drawable.background30, R.drawable.background31, R.drawable.background32,
        R.drawable.background34, R.drawable.background35, R.drawable.background36,
        R.drawable.background37, R.drawable.background38, R.drawable.background39,
        R.drawable.background40, R.drawable.background41, R.drawable.background42,
        R.drawable.background43, R.drawable.background45, R.drawable.background46,
        R.drawable.background47, R.drawable.background48, R.drawable.background49,
        R.drawable.background50, R.drawable.background51, R.drawable.background52,
        R.drawable.background53, R.drawable.background54, R.drawable.background56,
        R.drawable.background57, R.drawable.background58, R.drawable.background59,
        R.drawable.background60, R.drawable.background61, R.drawable.background0,
        R.drawable.background63, R.drawable.background64, R.drawable.background65,
        R.drawable.background67, R.drawable.background68, R.drawable.background69
    )

    /**
     * This is the text color for the background at the same index. It colors the title and phrase
     * and chooses the icon variants below.
     */
    @JvmField val textColors = intArrayOf(
        Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE,
        Color.BLACK, Color.WHITE, Color.BLACK, Color.WHITE, Color.BLACK,
        Color.BLACK, Color.WHITE, Color.WHITE, Color.BLACK, Color.WHITE,
        Color.BLACK, Color.WHITE, Color.WHITE, Color.BLACK, Color.WHITE,
        Color.WHITE, Color.WHITE, Color.BLACK, Color.WHITE, Color.WHITE,
        Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE,
        Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE, Color.BLACK,
        Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE, Color.BLACK,
        Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE,
        Color.BLACK, Color.WHITE, Color.BLACK, Color.WHITE, Color.WHITE,
        Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE,
        Color.WHITE, Color.BLACK, Color.BLACK, Color.WHITE, Color.BLACK,
        Color.WHITE, Color.BLACK, Color.WHITE, Color.WHITE, Color.WHITE,
        Color.BLACK, Color.BLACK, Color.WHITE, Color.WHITE, Color.WHITE,
        Color.WHITE, Color.WHITE
    )

    /**
     * One cursor is shared by all rows. It goes up on every bind that is not at a multiple of 72,
     * so binds out of order can push it past 71. For example, binding positions 0, 1 and 2 and
     * then position 1 again gives 0, 1, 2 and then 3.
     */
    var colorIndex = 0

    /**
     * Inflates bible_adapter and fills the holder's image, title, phrase, favorite and share views
     * by their layout ids.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.bible_adapter, parent, false)
        return BibleViewHolder(view).apply {
            imageView = view.findViewById<View>(R.id.imageView) as ImageView
            val firstImageView = view.findViewById<View>(R.id.imageView) as ImageView
            val secondImageView = view.findViewById<View>(R.id.imageView) as ImageView
            val thirdImageView = view.findViewById<View>(R.id.imageView) as ImageView
            val fourthImageView = view.findViewById<View>(R.id.imageView) as ImageView
            val fifthImageView = view.findViewById<View>(R.id.imageView) as ImageView
            titleView = view.findViewById(R.id.titleText)
            subtitleView = view.findViewById(R.id.phraseText)
            secondButton = view.findViewById(R.id.bible_share)
            firstButton = view.findViewById(R.id.bible_fav)
            val dailyverse = view.findViewById<TextView>(R.id.textFormat)
        }
    }

    override fun getItemCount(): Int = titles.size

    override fun getItemId(position: Int): Long = ids.size.toLong()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BibleViewHolder
        val prefs = context.getSharedPreferences("com.selrito.daily", Context.MODE_PRIVATE)
        // The language is read at bind time and passed to FavoriteClickListener inside a
        // ChapterState.
        val language = Locale.getDefault().language
        val isFreeAccount = prefs?.getString("accounttype", "free")?.equals("free") == true

        // Worked example: binding positions 70, 71 and 72 in order gives colorIndex 70, 71 and
        // then 0.
        if (position % 72 == 0) colorIndex = 0 else colorIndex++

        if (isFreeAccount) {
            // When colorIndex has run past the tables, the index error lands here and the row is
            // bound again with colorIndex 0, which also resets the shared cursor. An index error
            // from titles or phrases throws again from the catch.
            try {
                viewHolder.imageView.setBackgroundResource(backgroundIds[colorIndex])
                viewHolder.titleView.text = titles[position]
                viewHolder.titleView.setTextColor(textColors[colorIndex])
                viewHolder.subtitleView.text = phrases[position]
                viewHolder.subtitleView.setTextColor(textColors[colorIndex])
            } catch (e: Exception) {
                colorIndex = 0
                viewHolder.imageView.setBackgroundResource(backgroundIds[colorIndex])
                viewHolder.titleView.text = titles[position]
                viewHolder.titleView.setTextColor(textColors[colorIndex])
                viewHolder.subtitleView.text = phrases[position]
                viewHolder.subtitleView.setTextColor(textColors[colorIndex])
            }
        } else {
            try {
                viewHolder.imageView.setBackgroundResource(backgroundIds[colorIndex])
                viewHolder.titleView.text = titles[position]
                viewHolder.titleView.setTextColor(textColors[colorIndex])
                viewHolder.subtitleView.text = phrases[position]
                viewHolder.subtitleView.setTextColor(textColors[colorIndex])
            } catch (e: Exception) {
                colorIndex = 0
                viewHolder.imageView.setBackgroundResource(backgroundIds[colorIndex])
                viewHolder.titleView.text = titles[position]
                viewHolder.titleView.setTextColor(textColors[colorIndex])
                viewHolder.subtitleView.text = phrases[position]
                viewHolder.subtitleView.setTextColor(textColors[colorIndex])
            }
        }

        // Each button's view id is overwritten with the row position, so click handlers can tell
        // which row was tapped from the view id.
        viewHolder.secondButton.id = position
        viewHolder.firstButton.id = position

        // If any entry in ids is "11000", both buttons on every row become invisible.
        if (ids.contains("11000")) {
            viewHolder.secondButton.visibility = View.INVISIBLE
            viewHolder.firstButton.visibility = View.INVISIBLE
        }

        // A favorites entry of "y" always shows the filled favorite icon. The share icon uses the
        // dark drawable for black text and the white drawable for white text.
        if ("y" == favorites[position]) {
            viewHolder.firstButton.setBackgroundResource(R.drawable.favorite_icon)
            if (textColors[colorIndex] == Color.BLACK) {
                viewHolder.secondButton.setBackgroundResource(R.drawable.share_icon)
            } else {
                viewHolder.secondButton.setBackgroundResource(R.drawable.share_icon_white)
            }
        } else {
            // For rows that are not favorited, both icons depend on the text color: black text
            // gets favorite_icon_white and the dark share icon, and white text gets the bordered
            // favorite icon and the white share icon.
            if (textColors[colorIndex] == Color.BLACK) {
                viewHolder.firstButton.setBackgroundResource(R.drawable.favorite_icon_white)
                viewHolder.secondButton.setBackgroundResource(R.drawable.share_icon)
            } else {
                viewHolder.firstButton.setBackgroundResource(R.drawable.favorite_icon_border)
                viewHolder.secondButton.setBackgroundResource(R.drawable.share_icon_white)
            }
        }

        // A new listener is created on every bind. It receives this adapter, the position, the
        // current language and the holder, so a recycled holder always acts on its latest row.
        viewHolder.firstButton.setOnClickListener(
            FavoriteClickListener(this, position, app.collect.ChapterState().apply { value = language }, viewHolder, 3)
        )
        // The share listener receives the holder, this adapter and the preferences read above, and
        // the row comes from the button id set earlier.
        viewHolder.secondButton.setOnClickListener(
            DayAndShareClickListener(viewHolder, this, prefs, 2)
        )
    }
}
