package io.appmetrica.analytics.billingv6.impl;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

/**
 * Setup result task: only an OK result asks for the in-app and subscription purchases.
 */
public final class a_2 implements Runnable {

    public final d a;

    public final BillingResult b;

    public a_2(final d a, final BillingResult b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void run() {
        // Any other result queries nothing, and nothing retries here.
        if (b.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            a.b.queryPurchasesAsync(BillingClient.ProductType.INAPP, a.d);
            a.b.queryPurchasesAsync(BillingClient.ProductType.SUBS, a.d);
        }
    }

}
