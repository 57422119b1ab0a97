/*
 * Adapts a BillingLibraryMonitor to UtilsProvider: the worker executor it returns is the monitor's
 * own executor b, the same one onSessionResumed starts the connection on.
 */
package io.appmetrica.analytics.billingv6.internal;

import io.appmetrica.analytics.billinginterface.internal.library.UtilsProvider;

import java.util.concurrent.Executor;

public final class BillingLibraryMonitor$onSessionResumed$1$runSafety$1 implements UtilsProvider {

    public final BillingLibraryMonitor a;

    public BillingLibraryMonitor$onSessionResumed$1$runSafety$1(final BillingLibraryMonitor a) {
        this.a = a;
    }

    @Override
    public final Executor getWorkerExecutor() {
        return a.b;
    }

}
