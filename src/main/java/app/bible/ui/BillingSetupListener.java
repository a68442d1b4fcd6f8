package app.bible.ui;

import android.util.Log;

import app.collect.ChapterState;

import com.google.android.gms.internal.measurement.BillingFlowParamsBuilder;

import params.QueryParamsBuilder;

import lists.BillingConstants;
import lists.ProductParams;

import billing.BillingClient;
import billing.BillingClientStateListener;
import billing.BillingResult;
import billing.ProductQuery;
import billing.QueryParams;

/**
 * Once billing setup finishes, this starts two separate product queries, each answered by its own
 * SkuDetailsListener.
 */
public final class BillingSetupListener implements BillingClientStateListener {
    public final VerseAdapter2 owner;
    public final ChapterState monthHolder;
    public final ChapterState weekHolder;

    public BillingSetupListener(VerseAdapter2 owner, ChapterState monthHolder, ChapterState weekHolder) {
        this.owner = owner;
        this.monthHolder = monthHolder;
        this.weekHolder = weekHolder;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // Any response code other than 0 skips both queries, so the labels keep their current
        // text.
        if (billingResult.responseCode != 0) return;

        // Subscription product query
        BillingFlowParamsBuilder subsetbuilder = ProductQuery.newBuilder();
        subsetbuilder.productId = "bible_yearlypre";
        subsetbuilder.productType = "subs";
        ProductQuery subsetskuList = subsetbuilder.build();

        int constantValue = BillingConstants.value;
        ProductParams yearlyPreParams = new ProductParams(subsetskuList);
        QueryParamsBuilder ysetbuilder = QueryParams.newBuilder();
        ysetbuilder.setProductList(yearlyPreParams);
        QueryParams params = new QueryParams(ysetbuilder);

        VerseAdapter2 ownerRef = this.owner;
        BillingClient bc = ownerRef.billingClient;
        // Mode 0 sends the subscription reply to monthHolder. Both queries are asynchronous, and
        // nothing here orders their replies.
        bc.queryProductDetailsAsync(params, new SkuDetailsListener(ownerRef, monthHolder, 0));

        Log.d("onetimepurchase", "onBillingSetupFinished**************: bible_onetime");

        // Onetime inapp product query
        BillingFlowParamsBuilder iinbuilder = ProductQuery.newBuilder();
        iinbuilder.productId = "bible_onetime";
        iinbuilder.productType = "inapp";
        ProductQuery iinskuList = iinbuilder.build();
        Log.d("onetimepurchase", "onBillingSetupFinished////////: bible_onetime");

        ProductParams iinpurchase = new ProductParams(iinskuList);
        QueryParamsBuilder iinsetbuilder = QueryParams.newBuilder();
        iinsetbuilder.setProductList(iinpurchase);
        QueryParams iinparams = new QueryParams(iinsetbuilder);

        bc = ownerRef.billingClient;
        // Mode 1 sends the one-time product reply to weekHolder.
        bc.queryProductDetailsAsync(iinparams, new SkuDetailsListener(ownerRef, weekHolder, 1));
    }
}
