// Stand-in for Google Play Billing's client: setup answers OK and the user is unpaid (no purchases);
// only a test's own call may put purchases in.
package com.android.billingclient.api;

import android.content.Context;
import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    /** Purchases by product type; empty unless a test puts some in. */
    public static final Map<String, List<Purchase>> purchases = new HashMap<>();

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Answers OK at once on the caller's thread; Play Billing answers asynchronously.
     */
    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        Log.d("BillingClient", "queryPurchasesAsync " + productType);
        listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK),
                new ArrayList<>(purchases.getOrDefault(productType, new ArrayList<>())));
    }

    public static final class Builder {
        public BillingClient build() {
            return new BillingClient();
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }
}
