/*
 * Supplies the executor that background work is handed to.
 */
package io.appmetrica.analytics.billinginterface.internal.library;

import java.util.concurrent.Executor;

public interface UtilsProvider {

    Executor getWorkerExecutor();

}
