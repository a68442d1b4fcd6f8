/*
 * Once the billing connection reports success, this starts two independent product-detail queries
 * on the owning adapter's billing client. One query is for the subscription "bible_yearlypre" and
 * the other for the one-time product "bible_onetime". Each query gets its own SkuDetailsListener:
 * mode 0 with the month label holder, and mode 1 with the week label holder. Those listeners later
 * fill the labels and store the details on the adapter. The two responses arrive asynchronously,
 * so either label may be filled first.
 */
package app.bible.ui;

import android.util.Log;

import app.collect.ChapterState;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.Collections;
import java.util.List;

public final class BillingSetupListener implements BillingClientStateListener {
    public final VerseAdapter2 owner;
    /**
     * Its value is the label that the subscription price is written into; it is handed to the mode
     * 0 listener.
     */
    public final ChapterState monthHolder;
    /**
     * Its value is the label that the one-time price is written into; it is handed to the mode 1
     * listener.
     */
    public final ChapterState weekHolder;

    public BillingSetupListener(VerseAdapter2 owner, ChapterState monthHolder, ChapterState weekHolder) {
        this.owner = owner;
        this.monthHolder = monthHolder;
        this.weekHolder = weekHolder;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // Response code 0 is BillingResponseCode.OK; on any other result no query is sent and both
        // labels keep their current text.
        if (billingResult.getResponseCode() != 0) return;

        // Subscription product query
        QueryProductDetailsParams.Product.Builder subsetbuilder = QueryProductDetailsParams.Product.newBuilder();
        subsetbuilder.setProductId("bible_yearlypre");
        // Product type "subs" makes the response carry subscription offer details, which the mode
        // 0 listener reads for the price and offer token.
        subsetbuilder.setProductType("subs");
        QueryProductDetailsParams.Product subsetskuList = subsetbuilder.build();

        List<QueryProductDetailsParams.Product> yearlyPreParams = Collections.singletonList(subsetskuList);
        QueryProductDetailsParams.Builder ysetbuilder = QueryProductDetailsParams.newBuilder();
        ysetbuilder.setProductList(yearlyPreParams);
        QueryProductDetailsParams params = ysetbuilder.build();

        VerseAdapter2 ownerRef = this.owner;
        BillingClient bc = ownerRef.billingClient;
        bc.queryProductDetailsAsync(params, new SkuDetailsListener(ownerRef, monthHolder, 0));

        Log.d("onetimepurchase", "onBillingSetupFinished**************: bible_onetime");

        // Onetime inapp product query
        QueryProductDetailsParams.Product.Builder iinbuilder = QueryProductDetailsParams.Product.newBuilder();
        iinbuilder.setProductId("bible_onetime");
        // Type "inapp" makes the response carry one-time purchase offer details, which the mode 1
        // listener reads for its price.
        iinbuilder.setProductType("inapp");
        QueryProductDetailsParams.Product iinskuList = iinbuilder.build();
        Log.d("onetimepurchase", "onBillingSetupFinished////////: bible_onetime");

        List<QueryProductDetailsParams.Product> iinpurchase = Collections.singletonList(iinskuList);
        QueryProductDetailsParams.Builder iinsetbuilder = QueryProductDetailsParams.newBuilder();
        iinsetbuilder.setProductList(iinpurchase);
        QueryProductDetailsParams iinparams = iinsetbuilder.build();

        // The client is read from the adapter again, so both queries go through whatever client
        // the adapter holds at this moment.
        bc = ownerRef.billingClient;
        bc.queryProductDetailsAsync(iinparams, new SkuDetailsListener(ownerRef, weekHolder, 1));
    }
}
