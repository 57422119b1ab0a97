/*
 * Wraps one currency accrual in a task for QueueManager.runIncoming, logging a debug tick before
 * accrueCurrency runs; invoke itself does neither.
 */
package com.eltenix.analytics.internal.modues.analytics

import com.eltenix.analytics.internal.logger.Logger
import com.eltenix.analytics.internal.queue.QueueManager

internal class RunCurrencyAccrualAction(val analytics: AnalyticsModule): Function0<Unit> {

    override fun invoke() {
        QueueManager.runIncoming {
            Logger.debug("Currency accrual timer tick")
            analytics.accrueCurrency()
        }
    }
}
