/*
 * Appends the purchases of every query answered to it to one copy-on-write list, which several
 * callbacks may add to at once, and logs each answer at debug level.
 */
package io.appmetrica.analytics.billingv6.impl;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the purchases each query answers with.
 */
public final class g implements PurchasesResponseListener {

    public final List<Purchase> a = new CopyOnWriteArrayList<>();

    @Override
    public final void onQueryPurchasesResponse(final BillingResult result, final List<Purchase> purchases) {
        // The result's response code is not read, so the purchases are appended whatever it says.
        a.addAll(purchases);
        Log.d("g", "purchases: " + purchases);
    }

}
