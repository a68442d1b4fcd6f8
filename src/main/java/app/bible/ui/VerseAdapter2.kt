/*
 * Shows a looping pager of verse cards and handles Play Billing purchase results for the screen
 * that owns it. Each bound page is mapped to a real index into parallel lists of ids, titles,
 * phrases and star flags. Each card then gets a background and matching text color from two
 * 72-entry tables, picked by the shared counter x. Its star, share and music icons follow that
 * text color, and its like state is read from BibleDatabaseHelper for the device language.
 * Purchase updates either acknowledge a new purchase through PurchaseCallback, or mark the account
 * premium in the "com.selrito.daily" preferences and reopen BibleWords. The ids, titles, phrases
 * and flags lists must stay the same length, because one index reads all of them.
 */
package app.bible.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.purchase.PurchaseCallback
import app.collect.ChapterState
import app.database.BibleDatabaseHelper
import app.ads2.FavoriteClickListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.reminder.DayAndShareClickListener
import util.DebugLog
import com.android.billingclient.api.Purchase
import com.selrito.daily.biblewords.BibleWords
import java.util.Locale
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * The six trailing lists are accepted but never read here, so any list may be passed for them.
 */
class VerseAdapter2(
    private val ctx: Context,
    private val mId: ArrayList<String>,      // verse ids, used for likes
    @JvmField val titles: ArrayList<String>,
    private val phrases: ArrayList<String>,
    private val flags: ArrayList<String>,
    unused1: ArrayList<*>,
    unused2: ArrayList<*>,
    unused3: ArrayList<*>,
    unused4: ArrayList<*>,
    unused5: ArrayList<*>,
    unused6: ArrayList<*>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), PurchasesUpdatedListener {
    @JvmField val inflater: LayoutInflater
    /**
     * Assigned in init from the "com.selrito.daily" preferences; onBindViewHolder opens its own
     * handle on the same file.
     */
    val prefs: SharedPreferences
    private val handler: Handler
    @JvmField var yearlyOfferToken = ""
    @JvmField var yearlyPrice = ""

    val defaultText = ""
    /**
     * Exposes the constructor context as a Java field, so listener classes can reach it through
     * the adapter.
     */
    @JvmField val context: Context = ctx
    /**
     * Same list object as mId, not a copy, so changes through either name are seen by both.
     */
    @JvmField val ids = mId
    /**
     * Must be set before any unacknowledged purchase arrives, because onPurchasesUpdated
     * dereferences it with !! and would throw a NullPointerException if it were still null.
     */
    @JvmField var billingClient: BillingClient? = null
    @JvmField var statusText: TextView? = null
    @JvmField var oneTimeProductDetails: ProductDetails? = null
    @JvmField var yearlyProductDetails: ProductDetails? = null
    @JvmField var lastProductDetails: ProductDetails? = null

    // Item backgrounds, cycled per position
    private val backgroundIds = intArrayOf(
        2131230955, 2131230959, 2131230970, 2131230981, 2131230992, 2131231003, 2131231014, 2131231018,
        2131231019, 2131230949, 2131230953, 2131230951, 2131230952, 2131230963, 2131230954, 2131230950,
        2131230956, 2131230957, 2131230958, 2131230960, 2131230961, 2131230962, 2131231010, 2131230964,
        2131230965, 2131230966, 2131230967, 2131230968, 2131230969, 2131230971, 2131230972, 2131230973,
        2131230974, 2131230975, 2131230976, 2131230977, 2131230978, 2131230979, 2131230980, 2131230982,
        2131230983, 2131230984, 2131230985, 2131230986, 2131230987, 2131230988, 2131230989, 2131230990,
        2131230991, 2131230993, 2131230994, 2131230995, 2131230996, 2131230997, 2131230998, 2131230999,
        2131231000, 2131231001, 2131231002, 2131231004, 2131231005, 2131231006, 2131231007, 2131231008,
        2131231009, 2131230948, 2131231011, 2131231012, 2131231013, 2131231015, 2131231016, 2131231017
    )

    // Text color matching each background
    @JvmField val textColors = intArrayOf(
        Color.BLACK, Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE, Color.BLACK, Color.WHITE, Color.BLACK,
        Color.WHITE, Color.BLACK, Color.BLACK, Color.WHITE, Color.WHITE, Color.BLACK,
        Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE, Color.BLACK, Color.WHITE, Color.WHITE, Color.WHITE,
        Color.BLACK, Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE,
        Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE, Color.BLACK,
        Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE, Color.BLACK, Color.WHITE, Color.WHITE, Color.WHITE,
        Color.WHITE, Color.WHITE, Color.BLACK, Color.WHITE, Color.BLACK, Color.WHITE, Color.WHITE, Color.WHITE,
        Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE,
        Color.BLACK, Color.BLACK, Color.WHITE, Color.BLACK, Color.WHITE, Color.BLACK, Color.WHITE, Color.WHITE,
        Color.WHITE, Color.BLACK, Color.BLACK, Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE,
        Color.WHITE
    )

    /**
     * Index into backgroundIds and textColors. It is shared across binds and carries over from one
     * bind to the next, so a card's colors depend on the order in which cards were bound.
     */
    @JvmField var x = 0

    // A copy of the last card comes before the first and a copy of the first after the last, the
    // wrap-around pages that PageSwipeListener jumps from.
    override fun getItemCount(): Int = if (titles.isEmpty()) 0 else titles.size + 2
    /**
     * Every position reports the same id, the current size of mId.
     */
    override fun getItemId(position: Int): Long = mId.size.toLong()

    // ------------------------------------------------------------
    // Billing
    // ------------------------------------------------------------
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Only three codes are handled: 0, 1 and 7. Any other code is just logged through
        // DebugLog.
        val responseCode = billingResult.responseCode

        when {
            // OK
            responseCode == 0 && purchases != null -> {
                // Purchases in any state other than PURCHASED are skipped, so pending purchases
                // change nothing here.
                for (purchase in purchases) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        if (!purchase.isAcknowledged) {
                            // A null purchase token throws IllegalArgumentException, which ends
                            // the loop for the remaining purchases.
                            val token = purchase.purchaseToken
                                ?: throw IllegalArgumentException("Purchase token must be set")
                            val ack = AcknowledgePurchaseParams.newBuilder().apply {
                                this.setPurchaseToken(token)
                            }.build()
                            // For purchases not yet acknowledged, the result goes to
                            // PurchaseCallback along with this adapter, and no premium flag is
                            // written on this path.
                            billingClient!!.acknowledgePurchase(ack, PurchaseCallback(purchase, 21, this))
                        } else if (DebugLog.hasProduct(purchase, 0, "bible_yearlypre")
                            || DebugLog.hasProduct(purchase, 0, "bible_onetime")
                        ) {
                            // Only already-acknowledged purchases of the two listed products set
                            // premium. apply() writes asynchronously, but the in-memory value is
                            // visible at once to the next screen.
                            prefs.edit().putString("accounttype", "premium").apply()
                            openMainScreen()
                        }
                    }
                }
            }
            // User cancelled
            responseCode == 1 -> {
                Toast.makeText(ctx, ctx.getString(2131952017), Toast.LENGTH_SHORT).show()
            }
            // Item already owned
            responseCode == 7 -> {
                prefs.edit().putString("accounttype", "premium").apply()
                // Code 7 sets premium without checking which product is owned.
                openMainScreen()
            }
            else -> DebugLog.log("Other code", responseCode, "Purchase")
        }
    }

    // ------------------------------------------------------------
    // RecyclerView Binding
    // ------------------------------------------------------------
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, page: Int) {
        // Maps a pager page onto a real list index, so that the extra first and last pages show
        // the last and first verses. With 5 titles, page 0 gives (0-1+5)%5 = 4, page 1 gives 0,
        // and page 6 gives 0.
        val position = (page - 1 + titles.size) % titles.size
        val viewHolder = holder as ItemViewHolder
        val context = ctx
        val prefs = context.getSharedPreferences("com.selrito.daily", 0)
        val handler = Handler(Looper.getMainLooper())
        // The animation is loaded on every bind and started on the phrase text, so each card
        // replays it when shown.
        val animation = AnimationUtils.loadAnimation(context, com.selrito.daily.R.anim.verse_text_anim)

        // x resets to 0 at positions 0, 72, 144 and so on, and otherwise grows by one per bind.
        // This means it can pass 71 when binds skip those positions.
        x = if (position % 72 == 0) 0 else x + 1

        val accountType = prefs?.getString("accounttype", "free")
        val isFree = accountType.equals("free", false)

        val thumbnail = viewHolder.thumbnail
        val titleView = viewHolder.titleText
        val phraseView = viewHolder.subtitleText
        val shareBtn = viewHolder.shareButton
        val playBtn = viewHolder.playButton

        try {
            // Reading either table with x beyond 71 throws ArrayIndexOutOfBoundsException. The
            // catch block then resets x to 0 and binds the card again with the first background.
            thumbnail?.setBackgroundResource(backgroundIds[x])
            phraseView?.text = phrases[position]
            phraseView?.setTextColor(textColors[x])
            phraseView?.startAnimation(animation)
            titleView?.text = titles[position]
            titleView?.setTextColor(textColors[x])
        } catch (e: Exception) {
            // Leaves x at 0, so the color lookups below this block always use a valid index.
            x = 0
            thumbnail?.setBackgroundResource(backgroundIds[0])
            phraseView?.text = phrases[position]
            phraseView?.setTextColor(textColors[x])
            phraseView?.startAnimation(animation)
            titleView?.text = titles[position]
            titleView?.setTextColor(textColors[x])
        }

        // Built per bind with the device language code, which both the like lookups and the
        // listeners use as a key.
        val status = ChapterState()
        status.languageName = Locale.getDefault().language
        status.value = status.languageName


        if (isFree) {
            viewHolder.dateText.setTextColor(textColors[x])
            phraseView?.setTextColor(textColors[x])
            titleView?.setTextColor(textColors[x])
        } else {
            viewHolder.dateText.setTextColor(textColors[x])
            phraseView?.setTextColor(textColors[x])
            titleView?.setTextColor(textColors[x])
        }


        // Only an exact lowercase "y" flag marks a starred verse.
        val isStar = "y" == flags[position]

        // Starred cards always use one star icon. Unstarred cards pick a light or dark star icon
        // based on text color. The share icon depends only on whether the text is black.
        if (isStar) {
            viewHolder.playButton?.setBackgroundResource(2131230920)
            if (textColors[x] != Color.BLACK)
                shareBtn?.setBackgroundResource(2131230945)
            else
                shareBtn?.setBackgroundResource(2131230944)
        } else {
            if (textColors[x] != Color.BLACK) {
                viewHolder.playButton?.setBackgroundResource(2131230919)
                shareBtn?.setBackgroundResource(2131230945)
            } else {
                viewHolder.playButton?.setBackgroundResource(2131230918)
                shareBtn?.setBackgroundResource(2131230944)
            }
        }

        // 1️⃣ Title click
        titleView?.setOnClickListener(ChapterClickListener(this, position, prefs))

        // 2️⃣ Star and Share Buttons
        playBtn!!.setOnClickListener(FavoriteClickListener(this, position, status, viewHolder, prefs))
        // The constant 3 is passed unchanged to DayAndShareClickListener. Its meaning is set
        // inside that class.
        shareBtn?.setOnClickListener(DayAndShareClickListener(viewHolder, this, prefs, 3))

        // 3️⃣ Like Button
        val id = mId[position]

        Log.i("likeval", id)

        // A new helper is created on every bind to read like state.
        val dbHelper = BibleDatabaseHelper(context)



        // The like listener gets the position, the adapter and the holder, so it can update this
        // card's views when tapped.
        viewHolder.likeButton!!.setOnClickListener(LikeClickListener(dbHelper, id, status, viewHolder, prefs, this, position))

        val valLike = dbHelper.getLikeStatus(id, status.languageName)

        // The like status must be exactly uppercase "Y" to show the liked icon.
        if ("Y" == valLike) {
            viewHolder.likeButton.setBackgroundResource(2131231023)
            viewHolder.likeCountText.text = "" + dbHelper.getLikeCount(id, status.languageName)
        } else {

            viewHolder.likeButton.setBackgroundResource(2131231024)
            viewHolder.likeCountText.text = "" + dbHelper.getLikeCount(id, status.languageName)
        }

        val likeCount = dbHelper.getLikeCount(id, status.languageName)
        // Writes the count a third time, from a fresh query, so this value is the one the card
        // ends with.
        viewHolder.likeCountText.text = "" + likeCount






        // 4️⃣ Music Button
        if (textColors[x] == Color.BLACK) {
            // A missing "musicstatus" key counts as "on". A stored value that is neither "on" nor
            // "off" sets no icon, so a recycled view keeps the icon from its last bind.
            if (prefs.getString("musicstatus", "on").equals("off", false))
                viewHolder.noteButton?.setBackgroundResource(2131230936)
            else if (prefs.getString("musicstatus", "on").equals("on", false))
                viewHolder.noteButton?.setBackgroundResource(2131230938)
        } else {
            if (prefs.getString("musicstatus", "on").equals("off", false))
                viewHolder.noteButton?.setBackgroundResource(2131230935)
            else if (prefs.getString("musicstatus", "on").equals("on", false))
                viewHolder.noteButton?.setBackgroundResource(2131230937)
        }
        // Same listener class as the star button, but built with a different constructor that has
        // no ChapterState.
        viewHolder.noteButton?.setOnClickListener(
            FavoriteClickListener(position, this, prefs, viewHolder)
        )


    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // All pages share one view type and one layout, inflated without attaching it to the
        // parent.
        val view = LayoutInflater.from(ctx)
            .inflate(2131558556, parent, false)

        FirebaseRemoteConfig.getInstance()

        val holder = ItemViewHolder(view).apply {
            // The thumbnail and the local verseImage come from the same view id.
            thumbnail = view.findViewById<View>(2131362123) as ImageView
            val verseImage = view.findViewById<View>(2131362123) as ImageView
            titleText = view.findViewById(2131362497)       // titleText
            subtitleText = view.findViewById(2131362295)    // phraseText
            shareButton = view.findViewById(2131361898)     // bible_share
            playButton = view.findViewById(2131361897)      // bible_fav
            noteButton = view.findViewById(2131362238)      // musicButton
            val buttonLayout = view.findViewById<View>(2131361917) as LinearLayout // buttonLayout
            likeButton = view.findViewById(2131362160)      // likeverse
            likeCountText = view.findViewById(2131362159)   // likecount_text
            dateText = view.findViewById(2131362468)        // textFormat
        }

        // The holder's view fields are filled once here, and onBindViewHolder only updates their
        // contents.
        return holder
    }

    // ------------------------------------------------------------
    // Navigation & Network
    // ------------------------------------------------------------

    fun openMainScreen() {
        // The context must be an Activity, or the cast below throws ClassCastException after the
        // new screen has already been started.
        ctx.startActivity(Intent(ctx, BibleWords::class.java))
        (ctx as Activity).finish()
    }

    fun isNetworkAvailable(): Boolean {
        val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = cm.activeNetworkInfo
        // A network that is still connecting also counts as available. No active network returns
        // false.
        return networkInfo != null && networkInfo.isConnectedOrConnecting

    }


    /**
     * Runs after the property initializers above, and assigns the vals prefs, inflater and
     * handler.
     */
    init {
        prefs = ctx.getSharedPreferences("com.selrito.daily", 0)
        ctx.getSharedPreferences("com.selrito.daily", 0)
        inflater = LayoutInflater.from(ctx)
        handler = Handler(Looper.getMainLooper())

        val cloneTitles = ArrayList<String>()
        val clonePhrases = ArrayList<String>()
        cloneTitles.addAll(titles)
        clonePhrases.addAll(phrases)
    }
}
