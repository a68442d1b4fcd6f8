/*
 * Adapts a list of TextHolder categories for a ListView. Each row shows the category text and a
 * lock icon for a fixed set of labels, and its click handling goes to SwitchClickListener with
 * this adapter attached. The adapter is also the billing PurchasesUpdatedListener. A confirmed
 * subscription or an already-owned item stores "premium" under "accounttype" in shared preferences
 * and restarts Main_Category. getView rereads that preference on every bind, and
 * openShowCategories forwards the last value read. The context must be an Activity, because both
 * navigation methods cast it and finish it.
 */
package app.category

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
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
import com.selrito.daily.allVerses.Showcategories
import com.selrito.daily.category.Main_Category

import app.ads2.SwitchClickListener
import util.DebugLog

class CategoryAdapter(
    private val context: Context,
    private val categoryModelArrayList: ArrayList<TextHolder>
) : BaseAdapter(), PurchasesUpdatedListener {

    companion object {
        private const val NONE = 0
    }

    /**
     * Refreshed from preferences at every getView, with "free" as the default. openShowCategories
     * sends whatever value the most recent bind read.
     */
    private var accountType: String? = ""

    init {
        LayoutInflater.from(context)
    }

    /**
     * The same file and "accounttype" key are read in getView and written in onPurchasesUpdated. A
     * premium write therefore shows up on the next bind.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(
        "com.selrito.daily",
        Context.MODE_PRIVATE
    )

    override fun getCount(): Int = categoryModelArrayList.size
    override fun getItem(position: Int): Any = categoryModelArrayList[position]
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * A non-null convertView must carry a ViewHolder tag set by an earlier call here, or the cast
     * on reuse fails.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        accountType = prefs.getString("accounttype", "free")

        var view = convertView
        val holder: ViewHolder

        // Inflation and the findViewById lookups happen only for new rows. Recycled rows reuse the
        // cached holder.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_category, parent, false)
            holder = ViewHolder()
            holder.textView = view!!.findViewById(R.id.text_view)
            holder.imageView = view.findViewById(2131361934)
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }

        val item = categoryModelArrayList[position]
        val text = item.text

        holder.textView?.text = text

        // The icon is made visible again on every bind. A recycled row may still be GONE from the
        // item it showed before.
        holder.imageView?.visibility = View.VISIBLE
        // Only the displayed label is swapped. item.text keeps the original string, so the lock
        // check and the click listener still see it.
        if (text == context.getString(R.string.lent_time2)) {
            holder.textView?.text = (context.getString(R.string.pray_priests))
        } else {
            holder.textView?.text = (text)
        }

        Log.d(
            "InAppBilling",
            "getView: " + text
        )

        // these categories show a lock icon
        if (text == context.getString(2131951833) ||
            text == context.getString(2131951756) ||
            text == context.getString(2131951813) ||
            text == context.getString(2131952087) ||
            text == context.getString(2131952069) ||
            text == context.getString(2131951779) ||
            text == context.getString(2131951644) ||
            text == context.getString(2131951680) ||
            text == context.getString(2131951686) ||
            text == context.getString(2131951716) ||
            text == context.getString(2131951734) ||
            text == context.getString(2131951760) ||
            text == context.getString(2131951763) ||
            text == context.getString(2131951772) ||
            text == context.getString(2131951780) ||
            text == context.getString(2131951783) ||
            text == context.getString(2131951784) ||
            text == context.getString(2131951787) ||
            text == context.getString(2131951852) ||
            text == context.getString(2131951875) ||
            text == context.getString(2131951994) ||
            text == context.getString(2131952005) ||
            text == context.getString(2131952006) ||
            text == context.getString(2131952014) ||
            text == context.getString(2131952035) ||
            text == context.getString(2131952036) ||
            text == context.getString(2131952042) ||
            text == context.getString(2131952123) ||
            text == context.getString(2131952115) ||
            text == context.getString(2131952122) ||
            text == context.getString(2131951977)
        ) {
            holder?.imageView?.setImageResource(R.drawable.ic_baseline_lock_24)
        } else {
            // GONE removes the icon from the layout, so unlocked rows take no icon space.
            holder.imageView?.visibility = View.GONE
        }

        // A fresh listener is attached on every bind, tying the click to the current item rather
        // than to the one a recycled view showed earlier. The value 4 is passed as it stands.
        view.setOnClickListener(SwitchClickListener(item, 4, this))

        return view!!
    }

    /**
     * Finishing the current Activity after starting the new one keeps back navigation from
     * returning to the old list.
     */
    private fun openMainCategory() {
        val intent = Intent(context, Main_Category::class.java)
        context.startActivity(intent)
        (context as Activity).finish()
    }

    /**
     * The chosen name and the cached account type go to Showcategories as the "SelectedName" and
     * "AccountStatus" extras.
     */
    fun openShowCategories(name: String) {
        val intent = Intent(context, Showcategories::class.java)
        intent.putExtra("SelectedName", name)
        intent.putExtra("AccountStatus", accountType)
        context.startActivity(intent)
        (context as Activity).finish()
    }

    /**
     * Sorts billing results by response code. A success with a purchase list upgrades the account
     * per purchase. A cancel shows a toast. An already-owned item upgrades at once. Every other
     * code is only logged.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        val responseCode = billingResult.responseCode
        when {
            // OK with a null purchase list matches none of the first three branches and falls
            // through to the log branch.
            responseCode == BillingResponseCode.OK && purchases != null -> {
                for (purchase in purchases) {
                    // Purchases in any other state, such as pending, are skipped.
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        if (!purchase.isAcknowledged) {
                            val consumeParams = ConsumeParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                            // no billing client is held here to take the params
                            throw NullPointerException()
                        } else {
                            // Only acknowledged purchases reach this check. A match on any of the
                            // three subscription ids, looked up at index 0, upgrades the account.
                            if (
                                DebugLog.hasProduct(purchase, 0, "bible_monthlypre24") ||
                                DebugLog.hasProduct(purchase, 0, "bible_weeklypre24") ||
                                DebugLog.hasProduct(purchase, 0, "bible_quarterlypre24")
                            ) {
                                // apply updates the in-memory preferences at once, so the next
                                // getView reads "premium" even before the disk write finishes.
                                prefs.edit().putString("accounttype", "premium").apply()
                                openMainCategory()
                            }
                        }
                    }
                }
            }
            responseCode == BillingResponseCode.USER_CANCELED -> {
                Toast.makeText(context, context.getString(R.string.cancel), Toast.LENGTH_SHORT)
                    .show()
            }
            // The purchase list is not inspected here. The response code alone counts as proof of
            // premium.
            responseCode == BillingResponseCode.ITEM_ALREADY_OWNED -> {
                prefs.edit().putString("accounttype", "premium").apply()
                openMainCategory()
            }
            else -> {
                // This also catches OK with a null purchase list, along with every code not
                // handled above.
                DebugLog.log("Other code", responseCode, "Purchase")
            }
        }
    }
}
