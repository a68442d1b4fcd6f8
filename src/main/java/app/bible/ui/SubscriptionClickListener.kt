/*
 * Handles a tap on one of two subscription cards: the card passed as monthlyCard is checked with a
 * black stroke, the other is unchecked with a gray stroke, and then a Google Play Billing purchase
 * flow is started through the adapter's billingClient. modelType picks the product. A value of 0
 * uses the adapter's yearlyProductDetails and yearlyOfferToken, and any other value uses
 * oneTimeProductDetails with defaultText as the offer token. VerseAdapter2 supplies the context,
 * the network check, the billing objects, the shared preferences and openMainScreen, which runs
 * when the launch result has code 7.
 */
package app.bible.ui

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.Toast
import com.android.billingclient.api.BillingFlowParams
import com.google.android.material.card.MaterialCardView
import com.selrito.daily.R
import app.collect.ChapterState

/**
 * The card views are read from the value of each ChapterState and cast to a nullable
 * MaterialCardView. The first constructor argument is always the one highlighted, so constructor
 * order decides which card looks selected, whatever the names say.
 */
class SubscriptionClickListener(val monthlyCard: ChapterState, val weeklyCard: ChapterState, val adapter: VerseAdapter2, val modelType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (modelType) {
            0 -> {
                //open model service primium
                (monthlyCard.value as MaterialCardView?)?.isChecked = true
                (weeklyCard.value as MaterialCardView?)?.isChecked = false

                Log.i("monthly_clicked","monthly")
                (monthlyCard.value as MaterialCardView?)?.strokeColor = adapter.context.resources.getColor(R.color.black)
                (weeklyCard.value as MaterialCardView?)?.strokeColor = adapter.context.resources.getColor(R.color.gray)
                // Any exception in this block is caught and dropped, and the click then ends with
                // only the card styles changed. This includes the !! on missing product details or
                // a null billingClient, and a context that is not an Activity.
                try {
                    if (adapter.isNetworkAvailable()) {
                        val billingFlowParams = BillingFlowParams.newBuilder()
                        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                        // The adapter must have loaded yearlyProductDetails before the tap,
                        // because a null value throws here before any flow starts.
                        productParams.setProductDetails(adapter.yearlyProductDetails!!)
                        productParams.setOfferToken(adapter.yearlyOfferToken)
                        val productInfo = productParams.build()
                        billingFlowParams.setProductDetailsParamsList(listOf(productInfo))
                        val paramsBuilder = billingFlowParams.build()
                        // launchBillingFlow needs an Activity. Its result only says whether the
                        // flow could start, because the finished purchase goes to the billing
                        // client's purchases listener, not to this code.
                        val launchBillingFlowResponse =
                            adapter.billingClient!!.launchBillingFlow(adapter.context as Activity, paramsBuilder)
                        val responseCode = launchBillingFlowResponse.responseCode
                        // Code 7 is handled as premium already held: a short toast is shown, the
                        // account is marked premium locally and the main screen opens. Every other
                        // code is left to the billing UI.
                        if (responseCode == 7) {
                            Toast.makeText(
                                adapter.context,
                                adapter.context.getString(R.string.youhaveprimiumalready),
                                Toast.LENGTH_SHORT
                            ).show()
                            // This writes "premium" under the same "accounttype" key that
                            // VerseAdapter reads from the same kind of preferences, and apply
                            // saves it asynchronously.
                            adapter.prefs.edit().putString("accounttype", "premium").apply()
                            adapter.openMainScreen()
                        }
                    } else {
                        // When there is no network, no billing call is made and the user only sees
                        // a long toast.
                        Toast.makeText(
                            adapter.context,
                            adapter.context.getString(R.string.connectNetwork),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } catch (e: Exception) {
                }
            }
            else -> {
                //open model service primium
                // on this path the weekly card is passed first, as monthlyCard
                (monthlyCard.value as MaterialCardView?)?.isChecked = true
                (weeklyCard.value as MaterialCardView?)?.isChecked = false
                Log.i("weekly_clicked","weekly")
                (monthlyCard.value as MaterialCardView?)?.strokeColor = adapter.context.resources.getColor(R.color.black)
                (weeklyCard.value as MaterialCardView?)?.strokeColor = adapter.context.resources.getColor(R.color.gray)
                // This is the same flow as modelType 0, but it uses a different product and a
                // different token source.
                try {
                    if (adapter.isNetworkAvailable()) {
                        val billingFlowParams = BillingFlowParams.newBuilder()
                        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                        // oneTimeProductDetails must be loaded, or the !! throws and the catch
                        // below swallows the click.
                        productParams.setProductDetails(adapter.oneTimeProductDetails!!)
                        productParams.setOfferToken(adapter.defaultText)
                        val productInfo = productParams.build()
                        billingFlowParams.setProductDetailsParamsList(listOf(productInfo))
                        val paramsBuilder = billingFlowParams.build()
                        val launchBillingFlowResponse =
                            adapter.billingClient!!.launchBillingFlow(adapter.context as Activity, paramsBuilder)
                        val responseCode = launchBillingFlowResponse.responseCode
                        if (responseCode == 7) {
                            Toast.makeText(
                                adapter.context,
                                adapter.context.getString(R.string.youhaveprimiumalready),
                                Toast.LENGTH_SHORT
                            ).show()
                            adapter.prefs.edit().putString("accounttype", "premium").apply()
                            adapter.openMainScreen()
                        }
                    } else {
                        Toast.makeText(
                            adapter.context,
                            adapter.context.getString(R.string.connectNetwork),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } catch (e: Exception) {
                }
            }
        }
    }
}
