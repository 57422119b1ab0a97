/*
 * Turns the facade's validated calls into buffered events and runs the SDK's lifecycle. Each
 * EventSink method wraps its payload in an Event with a short code and adds it to eventQueue,
 * while sendBufferedEvents posts the buffer through sender. start requests the config, registers
 * for activity callbacks, opens a session, schedules the timers, marks this install's user active
 * and connects for the install referrer. onActivityResumed may open a new session before resuming,
 * and balance reports are compared so each accrual tick can queue how much every currency grew.
 */
package com.eltenix.analytics.internal.modues.analytics

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.eltenix.analytics.internal.domain.events.CurrencyAmounts
import com.eltenix.analytics.internal.domain.events.Event
import com.eltenix.analytics.internal.domain.events.correncyPayment.CurrencyPaymentType
import com.eltenix.analytics.internal.logger.Logger
import com.eltenix.analytics.internal.platform.repository.ServiceLocator
import com.eltenix.analytics.internal.platform.repository.playservice.InstallReferrerStateForwarder
import com.eltenix.analytics.internal.platform.repository.playservice.ReferrerState
import com.eltenix.analytics.internal.platform.repository.playservice.ReferrerStateReceiver
import com.eltenix.analytics.internal.queue.QueueManager

internal class AnalyticsModule(private val context: Context, backendUrl: String) :
    EventSink, ReferrerStateReceiver, Application.ActivityLifecycleCallbacks {

    val core = ServiceLocator(context)
    val settings = Settings(context)
    val history = History(this)
    /**
     * settings must be initialized above this line, because Users keeps the reference it is given
     * and reads the user id and inactive days from it.
     */
    val users = Users(context, settings)
    val timers = Timers(this)
    val eventQueue = EventQueue(this)
    val sender = Sender(backendUrl, this)
    val session = core.sessionProvider

    // Balances reported since the last accrual tick, and how much each currency grew across them
    private val lastBalances = HashMap<String, Long>()
    private val accrued = HashMap<String, Long>()

    fun start() {
        // Only queues the request on the incoming thread, so start goes on at once and the timers
        // below use whatever config Settings holds when they are scheduled.
        sender.requestConfig()
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(this)
        session.startSession()
        timers.resetTimers()
        users.markActive()
        if (!settings.isRefererSent()) {
            // Skipped once the referrer-sent flag is stored, so later starts do not send the
            // referrer again.
            core.installReferrerManager.connect(InstallReferrerStateForwarder(this, core))
        }
    }

    /**
     * true cancels all three timers, letting a running tick finish; false reschedules them from
     * now on the current intervals.
     */
    fun setPaused(state: Boolean) = if (state) timers.stop() else timers.resetTimers()

    fun accrueCurrency() {
        // Queues a copy because Event keeps the map it is given until it is sent, and accrued is
        // cleared on the next line; with nothing grown, no ca event is queued.
        if (accrued.isNotEmpty()) eventQueue.addEvent(Event("ca", mapOf("accrued" to HashMap(accrued))))
        accrued.clear()
    }

    fun removeUsers(list: List<String>) = users.remove(list)

    override fun sendBufferedEvents() = sender.sendBufferedEvents()

    override fun adImpression(ad: Map<String, Any>) = eventQueue.addEvent(Event("adrv", ad))

    override fun virtualCurrencyPayment(purchaseId: String, purchaseType: String, amount: Long, boundedResources: CurrencyAmounts) =
        eventQueue.addEvent(Event("vp", mapOf(
            "purchaseId" to purchaseId, "purchaseType" to purchaseType, "amount" to amount, "resources" to boundedResources.amounts
        )))

    override fun currentBalance(data: CurrencyAmounts) {
        // put returns the previous balance, or null on a currency's first report, which the elvis
        // turns into zero growth. Example: gold 10 then 25 accrues 15, while gems 5 then 3 gives
        // -2 and is ignored, so falls never reduce accrued.
        data.amounts.forEach { (name, amount) ->
            val grown = amount - (lastBalances.put(name, amount) ?: amount)
            if (grown > 0) accrued[name] = (accrued[name] ?: 0) + grown
        }
        eventQueue.addEvent(Event("cb", mapOf("balances" to data.amounts)))
    }

    override fun levelUp(level: Int, data: CurrencyAmounts) =
        eventQueue.addEvent(Event("lu", mapOf("level" to level, "stats" to data.amounts)))

    override fun currencyPayment(paymentData: Map<String, Any>, paymentType: CurrencyPaymentType) =
        eventQueue.addEvent(Event(if (paymentType == CurrencyPaymentType.RealCurrencyPayment) "rp" else "sbs", paymentData))

    override fun onReferrerState(state: ReferrerState) {
        Logger.debug("Install referrer state: $state")
        // Only ReferrerData leads to sending; every other state is just logged.
        if (state is ReferrerState.ReferrerData) RefererSentAction(this)(state.installReferrer)
    }

    override fun onActivityResumed(activity: Activity) = QueueManager.runIncoming {
        val background = core.activityService.lastBackgroundTime
        // && binds tighter than ||: a new session starts when none exists, or when the app was
        // backgrounded and stayed away longer than the timeout. A lastBackgroundTime of 0 means
        // never backgrounded, so elapsed time is not checked then.
        if (!session.isActive() || background > 0 && System.currentTimeMillis() - background > SESSION_TIMEOUT_MS) {
            session.startSession()
        }
        // Runs in the same queued block after the session check, so it sees the session chosen
        // above.
        ResumeAndSendAction(this)()
    }

    override fun onActivityPaused(activity: Activity) {
        // Both actions run directly on the callback's thread, unlike onActivityResumed, which
        // queues its work on the incoming thread.
        RunPauseAction(this)()
        RunBackgroundTimeAction(this)()
    }

    /**
     * Required by ActivityLifecycleCallbacks; these events are not tracked.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        /**
         * 30 × 60 × 1000 = 1,800,000 ms, the time away after which resuming opens a new session.
         */
        const val SESSION_TIMEOUT_MS = 30 * 60 * 1000L
    }
}
