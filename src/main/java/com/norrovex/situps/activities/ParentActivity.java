/*
 * Gives each screen a handle to itself and a pro-version flag filled from Google Play Billing. A
 * subclass must call setupBilling before the flag can change. It connects asynchronously and, once
 * the connection is OK, routes the query of past in-app purchases through onPurchasesUpdated, the
 * same method that receives live purchase updates. proVersion starts false and is only ever set to
 * true.
 */
package com.norrovex.situps.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.norrovex.situps.AppSpecificConstants;

import java.util.List;

/**
 * Base of every screen: keeps the activity and asks Google Play Billing for the pro version.
 */
public class ParentActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    public Activity activity;
    public boolean firstLaunch;
    /**
     * True once Google Play Billing reports SKU_PROVERSION as purchased.
     */
    public boolean proVersion;
    private BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    public void setupBilling() {
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Past purchases come back through the same callback as new ones, so both
                    // paths share one check.
                    billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, ParentActivity.this::onPurchasesUpdated);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if(purchases != null) {
            for(Purchase purchase : purchases) {
                // A pending purchase does not count; only a PURCHASED one that lists the pro SKU
                // sets the flag. The billingResult code is not consulted here, only whether the
                // list is null.
                if(purchase.getSkus().contains(AppSpecificConstants.SKU_PROVERSION) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    proVersion = true;
                }
            }
        }
    }
}
