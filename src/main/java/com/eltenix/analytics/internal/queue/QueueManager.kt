package com.eltenix.analytics.internal.queue

import com.eltenix.analytics.internal.logger.Logger
import java.util.concurrent.Executors

object QueueManager {

    /**
     * One daemon thread, so blocks never overlap and do not keep the process alive.
     */
    private val incoming = Executors.newSingleThreadExecutor { Thread(it, "eltenix-incoming").apply { isDaemon = true } }

    /**
     * Runs blocks in order on one background thread; a block that throws is logged, not rethrown.
     */
    fun runIncoming(block: () -> Unit) = incoming.execute {
        try {
            block()
        } catch (e: Throwable) {
            // Catching here keeps the single thread running the blocks queued after this one.
            Logger.error("An incoming task has failed", e)
        }
    }
}
