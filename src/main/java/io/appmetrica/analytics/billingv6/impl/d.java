/*
 * Listens for the billing client's setup result. When setup finishes, the result and this listener
 * go into an a_2 task that runs on the UtilsProvider's worker executor, not on the callback
 * thread. The config, client, provider and g are kept in public fields for that work.
 */
package io.appmetrica.analytics.billingv6.impl;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import io.appmetrica.analytics.billinginterface.internal.config.BillingConfig;
import io.appmetrica.analytics.billinginterface.internal.library.UtilsProvider;
import io.appmetrica.analytics.billingv6.internal.BillingLibraryMonitor$onSessionResumed$1$runSafety$1;

public final class d implements BillingClientStateListener {

    public final BillingConfig a;

    public final BillingClient b;

    public final UtilsProvider c;

    public final g d;

    public d(
            final BillingConfig a,
            final BillingClient b,
            final BillingLibraryMonitor$onSessionResumed$1$runSafety$1 c,
            final g d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public final void onBillingSetupFinished(final BillingResult result) {
        c.getWorkerExecutor().execute(new a_2(this, result));
    }

    @Override
    public final void onBillingServiceDisconnected() {
        /* do nothing */
    }

}
