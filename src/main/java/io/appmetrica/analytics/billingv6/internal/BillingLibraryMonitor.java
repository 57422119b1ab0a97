/*
 * Starts a billing client connection each time onSessionResumed is called. The work runs on
 * executor b, not the calling thread: it builds a new BillingClient from context a and hands
 * startConnection a d made from the config, the client, a UtilsProvider backed by b and a fresh
 * purchase list g.
 */
package io.appmetrica.analytics.billingv6.internal;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;

import io.appmetrica.analytics.billinginterface.internal.config.BillingConfig;
import io.appmetrica.analytics.billingv6.impl.d;
import io.appmetrica.analytics.billingv6.impl.g;

import java.util.concurrent.Executor;

public final class BillingLibraryMonitor {

    public final Context a;

    public final Executor b;

    public final BillingConfig c;

    public BillingLibraryMonitor(final Context a, final Executor b, final BillingConfig c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public final void onSessionResumed() {
        b.execute(new Runnable() {
            @Override
            public final void run() {
                // Any Throwable from building or connecting is caught and logged, so it never
                // reaches the executor.
                try {
                    final BillingClient client = BillingClient.newBuilder(a).build();
                    client.startConnection(new d(c, client,
                            new BillingLibraryMonitor$onSessionResumed$1$runSafety$1(BillingLibraryMonitor.this),
                            new g()));
                } catch (final Throwable th) {
                    Log.e("BillingLibraryMonitor", "onSessionResumed", th);
                }
            }
        });
    }

}
