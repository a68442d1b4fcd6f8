/*
 * Waits for the Play Billing connection to finish. On success, it asks the host's billing client
 * for details of two products: the "bible_yearlypre" subscription and the "bible_onetime" in-app
 * product. The variant fixed at construction picks which activity class the host is cast to and
 * which response listener gets each result. Listener index 0 goes with the subscription query and
 * 1 with the one-time query. The host must already hold a billingClient field, because both
 * queries are issued on it from inside this callback, and a failed setup sends no query at all.
 */
package app.ads2;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;

import com.selrito.daily.Bible.TestamentsBible;
import com.selrito.daily.allVerses.ShowVerses;
import com.selrito.daily.allVerses.Showcategories;
import com.selrito.daily.biblewords.BibleWords;
import com.selrito.daily.premium.RemoveAds;
import com.selrito.daily.alnotia.AlnoTia;

import app.verses.BillingPurchaseListener;
import app.verses.SkuDetailsCallback;
import app.ads.BillingCallback;
import app.alnotia.ui.BillingListener;
import billing.SkuDetailsResponseListener;

import java.util.Collections;
import java.util.List;

/**
 * Holds only the host and the variant, both fixed at construction, so each setup callback builds
 * its two queries from scratch.
 */
public final class BillingSetupHandler implements BillingClientStateListener {
    /**
     * Activity whose billingClient runs the queries; its runtime class has to match the variant,
     * since each branch casts it without checking.
     */
    public final AppCompatActivity host;
    /**
     * Selects the host type and listener family: 0 TestamentsBible, 1 ShowVerses, 2
     * Showcategories, 3 BibleWords, 4 RemoveAds, and every other value AlnoTia.
     */
    public final int variant;

    /**
     * Stores both arguments as given; a mismatch between host and variant is not detected here but
     * surfaces as a ClassCastException once setup finishes.
     */
    public BillingSetupHandler(AppCompatActivity host, int variant) {
        this.variant = variant;
        this.host = host;
    }


    // Each variant queries the yearly subscription and the one-time purchase for its own screen.
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // All six branches send the same two queries and differ only in the cast type and the
        // listener class, so a change to a product id or type has to be repeated in every branch.
        switch (variant) {
            case 0:
                // The cast runs before the response check, so a host of the wrong type throws even
                // when setup failed.
                TestamentsBible testamentsBible = (TestamentsBible) host;

                int result = billingResult.getResponseCode();
                // Zero is the billing library's OK response code; any other code skips both
                // queries here, with no retry and no report.
                if (result == 0) {
                    // The product ids must match what the listeners compare against;
                    // SkuDetailsHandler, for instance, checks for exactly "bible_yearlypre" and
                    // "bible_onetime".
                    QueryProductDetailsParams.Product.Builder yearlyBuilder = QueryProductDetailsParams.Product.newBuilder();
                    yearlyBuilder.setProductId("bible_yearlypre");
                    // "subs" is the billing library's subscription product type, paired here with
                    // the yearly id.
                    yearlyBuilder.setProductType("subs");
                    QueryProductDetailsParams.Product yearlyProduct = yearlyBuilder.build();
                    // Each query carries a one-item list, so each listener call concerns only the
                    // single product it asked for.
                    List<QueryProductDetailsParams.Product> yearlyProducts = Collections.singletonList(yearlyProduct);
                    QueryProductDetailsParams.Builder skuDetailsBuilder = QueryProductDetailsParams.newBuilder();
                    skuDetailsBuilder.setProductList(yearlyProducts);
                    QueryProductDetailsParams skuDetailsParams = skuDetailsBuilder.build();
                    BillingClient billingClient1 = testamentsBible.billingClient;
                    // The call returns at once and the details arrive later on the listener;
                    // nothing here makes the subscription result arrive before the one-time
                    // result.
                    billingClient1.queryProductDetailsAsync(skuDetailsParams, new SkuDetailsHandler(testamentsBible, 0));
                    // The two log lines around the one-time product build share the
                    // "onetimepurchase" tag, so both can be filtered together in logcat.
                    Log.d("onetimepurchase", "onBillingSetupFinished**************: bible_onetime");
                    QueryProductDetailsParams.Product.Builder oneTimeBuilder = QueryProductDetailsParams.Product.newBuilder();
                    oneTimeBuilder.setProductId("bible_onetime");
                    // "inapp" is the library's one-time product type, which is why this product
                    // gets its own parameters instead of joining the subscription list.
                    oneTimeBuilder.setProductType("inapp");
                    QueryProductDetailsParams.Product oneTimeProduct = oneTimeBuilder.build();
                    Log.d("onetimepurchase", "onBillingSetupFinished////////: bible_onetime");
                    List<QueryProductDetailsParams.Product> oneTimeProducts = Collections.singletonList(oneTimeProduct);
                    QueryProductDetailsParams.Builder skuQueryBuilder = QueryProductDetailsParams.newBuilder();
                    skuQueryBuilder.setProductList(oneTimeProducts);
                    QueryProductDetailsParams skuQuery = skuQueryBuilder.build();
                    BillingClient billingClient = testamentsBible.billingClient;
                    // Index 1 sends this result down the one-time path; in SkuDetailsHandler any
                    // value other than 0 takes that path.
                    billingClient.queryProductDetailsAsync(skuQuery, new SkuDetailsHandler(testamentsBible, 1));
                }
                break;

            case 1:
                ShowVerses showVerses = (ShowVerses) host;
                // ShowVerses results are handled by BillingPurchaseListener instances built with
                // the same 0 and 1 indexes.
                if (billingResult.getResponseCode() == 0) {
                    QueryProductDetailsParams.Product.Builder yearlyBuilder = QueryProductDetailsParams.Product.newBuilder();
                    yearlyBuilder.setProductId("bible_yearlypre");
                    yearlyBuilder.setProductType("subs");
                    QueryProductDetailsParams.Product yearlyProduct = yearlyBuilder.build();
                    List<QueryProductDetailsParams.Product> yearlyProducts = Collections.singletonList(yearlyProduct);
                    QueryProductDetailsParams.Builder skuDetailsBuilder = QueryProductDetailsParams.newBuilder();
                    skuDetailsBuilder.setProductList(yearlyProducts);
                    QueryProductDetailsParams skuDetailsParams = skuDetailsBuilder.build();
                    BillingClient billingClient1 = showVerses.billingClient;
                    billingClient1.queryProductDetailsAsync(skuDetailsParams, new BillingPurchaseListener(showVerses, 0));

                    Log.d("onetimepurchase", "onBillingSetupFinished**************: bible_onetime");
                    QueryProductDetailsParams.Product.Builder oneTimeBuilder = QueryProductDetailsParams.Product.newBuilder();
                    oneTimeBuilder.setProductId("bible_onetime");
                    oneTimeBuilder.setProductType("inapp");
                    QueryProductDetailsParams.Product oneTimeProduct = oneTimeBuilder.build();
                    Log.d("onetimepurchase", "onBillingSetupFinished////////: bible_onetime");
                    List<QueryProductDetailsParams.Product> oneTimeProducts = Collections.singletonList(oneTimeProduct);
                    QueryProductDetailsParams.Builder skuQueryBuilder = QueryProductDetailsParams.newBuilder();
                    skuQueryBuilder.setProductList(oneTimeProducts);
                    QueryProductDetailsParams skuQuery = skuQueryBuilder.build();
                    BillingClient billingClient = showVerses.billingClient;
                    billingClient.queryProductDetailsAsync(skuQuery, new BillingPurchaseListener(showVerses, 1));

                }
                break;


            case 2:

                // Showcategories results go to SkuDetailsCallback, again with index 0 for the
                // subscription and 1 for the one-time product.
                Showcategories showcategories = (Showcategories) host;

                if (billingResult.getResponseCode() == 0) {
                    QueryProductDetailsParams.Product.Builder yearlyBuilder = QueryProductDetailsParams.Product.newBuilder();
                    yearlyBuilder.setProductId("bible_yearlypre");
                    yearlyBuilder.setProductType("subs");
                    QueryProductDetailsParams.Product yearlyProduct = yearlyBuilder.build();
                    List<QueryProductDetailsParams.Product> yearlyProducts = Collections.singletonList(yearlyProduct);
                    QueryProductDetailsParams.Builder skuDetailsBuilder = QueryProductDetailsParams.newBuilder();
                    skuDetailsBuilder.setProductList(yearlyProducts);
                    QueryProductDetailsParams skuDetailsParams = skuDetailsBuilder.build();
                    BillingClient billingClient1 = showcategories.billingClient;
                    billingClient1.queryProductDetailsAsync(skuDetailsParams, new SkuDetailsCallback(showcategories, 0));
                    Log.d("onetimepurchase", "onBillingSetupFinished**************: bible_onetime");
                    QueryProductDetailsParams.Product.Builder oneTimeBuilder = QueryProductDetailsParams.Product.newBuilder();
                    oneTimeBuilder.setProductId("bible_onetime");
                    oneTimeBuilder.setProductType("inapp");
                    QueryProductDetailsParams.Product oneTimeProduct = oneTimeBuilder.build();
                    Log.d("onetimepurchase", "onBillingSetupFinished////////: bible_onetime");
                    List<QueryProductDetailsParams.Product> oneTimeProducts = Collections.singletonList(oneTimeProduct);
                    QueryProductDetailsParams.Builder skuQueryBuilder = QueryProductDetailsParams.newBuilder();
                    skuQueryBuilder.setProductList(oneTimeProducts);
                    QueryProductDetailsParams skuQuery = skuQueryBuilder.build();
                    BillingClient billingClient = showcategories.billingClient;
                    billingClient.queryProductDetailsAsync(skuQuery, new SkuDetailsCallback(showcategories, 1));

                }
                break;


            case 3:

                // BibleWords results go to BillingCallback with the same pair of indexes.
                BibleWords bibleWords = (BibleWords) host;

                if (billingResult.getResponseCode() == 0) {
                    QueryProductDetailsParams.Product.Builder yearlyBuilder = QueryProductDetailsParams.Product.newBuilder();
                    yearlyBuilder.setProductId("bible_yearlypre");
                    yearlyBuilder.setProductType("subs");
                    QueryProductDetailsParams.Product yearlyProduct = yearlyBuilder.build();
                    List<QueryProductDetailsParams.Product> yearlyProducts = Collections.singletonList(yearlyProduct);
                    QueryProductDetailsParams.Builder skuDetailsBuilder = QueryProductDetailsParams.newBuilder();
                    skuDetailsBuilder.setProductList(yearlyProducts);
                    QueryProductDetailsParams skuDetailsParams = skuDetailsBuilder.build();
                    BillingClient billingClient1 = bibleWords.billingClient;
                    billingClient1.queryProductDetailsAsync(skuDetailsParams, new BillingCallback(bibleWords, 0));


                    Log.d("onetimepurchase", "onBillingSetupFinished**************: bible_onetime");
                    QueryProductDetailsParams.Product.Builder oneTimeBuilder = QueryProductDetailsParams.Product.newBuilder();
                    oneTimeBuilder.setProductId("bible_onetime");
                    oneTimeBuilder.setProductType("inapp");
                    QueryProductDetailsParams.Product oneTimeProduct = oneTimeBuilder.build();
                    Log.d("onetimepurchase", "onBillingSetupFinished////////: bible_onetime");
                    List<QueryProductDetailsParams.Product> oneTimeProducts = Collections.singletonList(oneTimeProduct);
                    QueryProductDetailsParams.Builder skuQueryBuilder = QueryProductDetailsParams.newBuilder();
                    skuQueryBuilder.setProductList(oneTimeProducts);
                    QueryProductDetailsParams skuQuery = skuQueryBuilder.build();
                    BillingClient billingClient = bibleWords.billingClient;
                    billingClient.queryProductDetailsAsync(skuQuery, new BillingCallback(bibleWords, 1));

                }
                break;


            case 4:

                // RemoveAds results go to SkuDetailsResponseListener from the billing package.
                RemoveAds removeAds = (RemoveAds) host;

                if (billingResult.getResponseCode() == 0) {
                    QueryProductDetailsParams.Product.Builder yearlyBuilder = QueryProductDetailsParams.Product.newBuilder();
                    yearlyBuilder.setProductId("bible_yearlypre");
                    yearlyBuilder.setProductType("subs");
                    QueryProductDetailsParams.Product yearlyProduct = yearlyBuilder.build();
                    List<QueryProductDetailsParams.Product> yearlyProducts = Collections.singletonList(yearlyProduct);
                    QueryProductDetailsParams.Builder skuDetailsBuilder = QueryProductDetailsParams.newBuilder();
                    skuDetailsBuilder.setProductList(yearlyProducts);
                    QueryProductDetailsParams skuDetailsParams = skuDetailsBuilder.build();
                    BillingClient billingClient1 = removeAds.billingClient;
                    billingClient1.queryProductDetailsAsync(skuDetailsParams, new SkuDetailsResponseListener(removeAds, 0));


                    Log.d("onetimepurchase", "onBillingSetupFinished**************: bible_onetime");
                    QueryProductDetailsParams.Product.Builder oneTimeBuilder = QueryProductDetailsParams.Product.newBuilder();
                    oneTimeBuilder.setProductId("bible_onetime");
                    oneTimeBuilder.setProductType("inapp");
                    QueryProductDetailsParams.Product oneTimeProduct = oneTimeBuilder.build();
                    Log.d("onetimepurchase", "onBillingSetupFinished////////: bible_onetime");
                    List<QueryProductDetailsParams.Product> oneTimeProducts = Collections.singletonList(oneTimeProduct);
                    QueryProductDetailsParams.Builder skuQueryBuilder = QueryProductDetailsParams.newBuilder();
                    skuQueryBuilder.setProductList(oneTimeProducts);
                    QueryProductDetailsParams skuQuery = skuQueryBuilder.build();
                    BillingClient billingClient = removeAds.billingClient;
                    billingClient.queryProductDetailsAsync(skuQuery, new SkuDetailsResponseListener(removeAds, 1));

                }
                break;


            // Every variant outside 0 to 4, including negative values, treats the host as
            // AlnoTia.
            default:


                // As the fallback branch, any unexpected variant value reaches this cast and fails
                // unless the host really is AlnoTia.
                AlnoTia alnoTia = (AlnoTia) host;

                if (billingResult.getResponseCode() == 0) {

                    QueryProductDetailsParams.Product.Builder yearlyBuilder = QueryProductDetailsParams.Product.newBuilder();
                    yearlyBuilder.setProductId("bible_yearlypre");
                    yearlyBuilder.setProductType("subs");
                    QueryProductDetailsParams.Product yearlyProduct = yearlyBuilder.build();
                    List<QueryProductDetailsParams.Product> yearlyProducts = Collections.singletonList(yearlyProduct);
                    QueryProductDetailsParams.Builder skuDetailsBuilder = QueryProductDetailsParams.newBuilder();
                    skuDetailsBuilder.setProductList(yearlyProducts);
                    QueryProductDetailsParams skuDetailsParams = skuDetailsBuilder.build();
                    BillingClient billingClient4 = alnoTia.billingClient;
                    // BillingListener with index 0 handles the AlnoTia subscription details, and
                    // the instance with index 1 below handles the one-time details.
                    billingClient4.queryProductDetailsAsync(skuDetailsParams, new BillingListener(alnoTia, 0));

                    Log.d("onetimepurchase", "onBillingSetupFinished**************: bible_onetime");
                    QueryProductDetailsParams.Product.Builder oneTimeBuilder = QueryProductDetailsParams.Product.newBuilder();
                    oneTimeBuilder.setProductId("bible_onetime");
                    oneTimeBuilder.setProductType("inapp");
                    QueryProductDetailsParams.Product oneTimeProduct = oneTimeBuilder.build();

                    Log.d("onetimepurchase", "onBillingSetupFinished////////: bible_onetime");

                    List<QueryProductDetailsParams.Product> oneTimeProducts = Collections.singletonList(oneTimeProduct);
                    QueryProductDetailsParams.Builder oneTimeQueryBuilder = QueryProductDetailsParams.newBuilder();
                    oneTimeQueryBuilder.setProductList(oneTimeProducts);
                    QueryProductDetailsParams skuDetailsOneTimeParams = oneTimeQueryBuilder.build();
                    BillingClient billingClient = alnoTia.billingClient;
                    billingClient.queryProductDetailsAsync(skuDetailsOneTimeParams, new BillingListener(alnoTia, 1));
                }
                // Every branch ends in break, so each setup callback sends either exactly two
                // queries or none.
                break;

        }

    }
}
