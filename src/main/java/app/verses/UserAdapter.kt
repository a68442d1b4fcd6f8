/*
 * Adapts a list of nullable TitleItem entries for a ListView. Each row shows the title, plus a
 * lock icon when the title matches one of a fixed set of string resources. Clicks go to a
 * SwitchClickListener built with this adapter. The adapter is also the billing
 * PurchasesUpdatedListener. A confirmed subscription or an already-owned item stores "premium"
 * under "accounttype" and reopens ShowVerses with no extras. openVerse instead passes the selected
 * name and the account type read at the most recent bind. Both navigation methods cast the context
 * to Activity and finish it, so the adapter must be built with an Activity.
 */
package app.verses

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Toast

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.selrito.daily.R
import com.selrito.daily.allVerses.ShowVerses

import app.ads2.SwitchClickListener
import util.DebugLog
import app.verses.VerseViewHolder

class UserAdapter(
    private val context: Context,
    private val items: ArrayList<TitleItem?>
) : BaseAdapter(), PurchasesUpdatedListener {

    companion object {
        private const val NONE: Int = 0
    }

    /**
     * Reset from preferences at every getView, defaulting to "free". openVerse forwards the value
     * from the most recent bind.
     */
    private var accountType: String? = ""

    init {
        LayoutInflater.from(context)
    }

    /**
     * Shares the "accounttype" key with the writes in onPurchasesUpdated, so an upgrade is picked
     * up on the next bind.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(
        "com.selrito.daily",
        Context.MODE_PRIVATE
    )

    override fun getCount(): Int = items.size
    override fun getItem(position: Int): Any? = items[position]
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Reused rows must carry a VerseViewHolder tag set by an earlier call to this method, or the
     * cast fails.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        accountType = prefs.getString("accounttype", "free")
        var view = convertView

        val holder: VerseViewHolder

        // New rows inflate title_row2 and cache their two views in the holder. Recycled rows skip
        // both lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.title_row2, parent, false)
            holder = VerseViewHolder()
            holder.titleText = view!!.findViewById(R.id.title_text)
            holder.icon = view.findViewById(2131362525)
            view.tag = holder
        } else {
            holder = view.tag as VerseViewHolder
        }

        // A null entry is allowed. Its row shows no text, and since getString never returns null,
        // no lock comparison matches it, so the icon is hidden.
        val item = items[position]
        holder.titleText?.text = item?.title
        // The icon must be shown again on every bind, because a recycled row may have been hidden
        // for an unlocked title.
        holder.icon?.visibility = View.VISIBLE

        // these titles show a lock icon
        if (item?.title == context.getString(2131951816) ||
            item?.title == context.getString(2131951876) ||
            item?.title == context.getString(2131952039) ||
            item?.title == context.getString(2131951645) ||
            item?.title == context.getString(2131951770) ||
            item?.title == context.getString(2131951785) ||
            item?.title == context.getString(2131951998) ||
            item?.title == context.getString(2131952095) ||
            item?.title == context.getString(2131951715) ||
            item?.title == context.getString(2131951817) ||
            item?.title == context.getString(2131951743) ||
            item?.title == context.getString(2131951808) ||
            item?.title == context.getString(2131951684) ||
            item?.title == context.getString(2131951714) ||
            item?.title == context.getString(2131951824) ||
            item?.title == context.getString(2131951995) ||
            item?.title == context.getString(2131952043) ||
            item?.title == context.getString(2131952089) ||
            item?.title == context.getString(2131952094) ||
            item?.title == context.getString(2131951685) ||
            item?.title == context.getString(2131951825) ||
            item?.title == context.getString(2131951996) ||
            item?.title == context.getString(2131952044) ||
            item?.title == context.getString(2131952090) ||
            item?.title == context.getString(2131951692) ||
            item?.title == context.getString(2131951719) ||
            item?.title == context.getString(2131951731) ||
            item?.title == context.getString(2131951739) ||
            item?.title == context.getString(2131951749) ||
            item?.title == context.getString(2131951752) ||
            item?.title == context.getString(2131951768) ||
            item?.title == context.getString(2131951788) ||
            item?.title == context.getString(2131951811) ||
            item?.title == context.getString(2131951812) ||
            item?.title == context.getString(2131951814) ||
            item?.title == context.getString(2131951820) ||
            item?.title == context.getString(2131951821) ||
            item?.title == context.getString(2131951829) ||
            item?.title == context.getString(2131951834) ||
            item?.title == context.getString(2131951851) ||
            item?.title == context.getString(2131951877) ||
            item?.title == context.getString(2131951979) ||
            item?.title == context.getString(2131952015) ||
            item?.title == context.getString(2131952016) ||
            item?.title == context.getString(2131952037) ||
            item?.title == context.getString(2131952041) ||
            item?.title == context.getString(2131952125) ||
            item?.title == context.getString(2131951746) ||
            item?.title == context.getString(2131951958) ||
            item?.title == context.getString(2131951753) ||
            item?.title == context.getString(2131951823)
        ) {
            holder.icon?.setImageResource(R.drawable.ic_baseline_lock_24)
        } else {
            // GONE removes the icon from the layout rather than leaving a blank gap.
            holder.icon?.visibility = View.GONE
        }

        // A new listener is set on every bind so a recycled view clicks through to its current
        // item, which may be null. The value 3 is passed as it stands.
        view.setOnClickListener(SwitchClickListener(item, 3, this))

        return view
    }

    /**
     * Reopens ShowVerses with no extras after a purchase. The current Activity is finished so back
     * does not return to the pre-purchase list.
     */
    private fun openShowVerses() {
        val intent = Intent(context, ShowVerses::class.java)
        context.startActivity(intent)
        (context as Activity).finish()
    }

    /**
     * Sends the chosen name and the cached account status as the "SelectedName" and
     * "AccountStatus" extras.
     */
    fun openVerse(name: String) {
        val intent = Intent(context, ShowVerses::class.java)
        intent.putExtra("SelectedName", name)
        intent.putExtra("AccountStatus", accountType)
        context.startActivity(intent)
        (context as Activity).finish()
    }

    /**
     * Sorts billing results by response code. A success with a purchase list upgrades per
     * purchase. A cancel shows a toast. An already-owned item upgrades without looking at
     * purchases. Anything else is logged.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        val responseCode = billingResult.responseCode
        when {
            // When OK arrives with a null list, this branch is skipped and the final branch logs
            // the code.
            responseCode == BillingResponseCode.OK && purchases != null -> {
                for (purchase in purchases) {
                    // Only purchases in the PURCHASED state are handled. Pending ones are passed
                    // over.
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        if (!purchase.isAcknowledged) {
                            val consumeParams = ConsumeParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                            // no billing client is held here to take the params
                            throw NullPointerException()
                        } else {
                            // Only acknowledged purchases get here. Any of the three subscription
                            // ids, checked at index 0, counts as premium.
                            if (
                                DebugLog.hasProduct(purchase, 0, "bible_monthlypre24") ||
                                DebugLog.hasProduct(purchase, 0, "bible_weeklypre24") ||
                                DebugLog.hasProduct(purchase, 0, "bible_quarterlypre24")
                            ) {
                                // apply makes the new value visible to the next getView right
                                // away, while the disk write happens later.
                                prefs.edit().putString("accounttype", "premium").apply()
                                // With several matching purchases in one callback, this can start
                                // ShowVerses once per match.
                                openShowVerses()
                            }
                        }
                    }
                }
            }
            responseCode == BillingResponseCode.USER_CANCELED -> {
                Toast.makeText(context, context.getString(R.string.cancel), Toast.LENGTH_SHORT)
                    .show()
            }
            // Trusts the response code alone. No product id is checked before the upgrade.
            responseCode == BillingResponseCode.ITEM_ALREADY_OWNED -> {
                prefs.edit().putString("accounttype", "premium").apply()
                openShowVerses()
            }
            else -> {
                // Catches every unhandled code, including OK with a null purchase list.
                DebugLog.log("Other code", responseCode, "Purchase")
            }
        }
    }
}
