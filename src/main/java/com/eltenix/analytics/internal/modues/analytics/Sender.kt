/*
 * Carries all HTTP traffic to the backend: /config is fetched on the incoming thread, and events
 * are posted to /events as a JSON array. Every call goes through request, which returns the body
 * on a 2xx and null otherwise, so callers only test for null.
 */
package com.eltenix.analytics.internal.modues.analytics

import com.eltenix.analytics.internal.backend.ConfigEntry
import com.eltenix.analytics.internal.domain.events.Event
import com.eltenix.analytics.internal.logger.Logger
import com.eltenix.analytics.internal.queue.QueueManager
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

internal class Sender(private val backendUrl: String, private val analytics: AnalyticsModule) {

    /**
     * Posts the buffered events as one body; they are dropped on a 2xx and kept otherwise.
     */
    @Synchronized
    fun sendBufferedEvents() {
        val batch = analytics.eventQueue.snapshot()
        // Removes only the posted snapshot, so events added during the post stay for the next
        // send; @Synchronized keeps two sends from posting the same snapshot.
        if (batch.isNotEmpty() && post(batch)) analytics.eventQueue.removeIf { it in batch }
    }

    /**
     * Posts one event at once; it is kept in the buffer if that fails.
     */
    fun sendFlashEvent(event: Event) {
        // On failure the event goes back through addEvent, which can itself trigger a size-based
        // send; the flash action runs either way.
        if (!post(listOf(event))) analytics.eventQueue.addEvent(event)
        RunFlashEventAction(analytics)()
    }

    fun requestConfig() = QueueManager.runIncoming {
        // A failed request leaves the applied config unchanged; a body that is not JSON makes
        // JSONObject throw, and QueueManager logs it.
        request("GET", "/config", null)?.let { ConfigReceivedHandler(analytics)(ConfigEntry(JSONObject(it))) }
    }

    // One JSON array with one event a line
    private fun post(events: List<Event>) =
        request("POST", "/events", events.joinToString(",\n", "[\n", "\n]") { it.toJson().toString() }) != null

    private fun request(method: String, path: String, body: String?): String? = try {
        val connection = URL(backendUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        // Integer division tests the status class: 204 / 100 = 2 succeeds, 302 / 100 = 3 does not.
        if (connection.responseCode / 100 == 2) {
            connection.inputStream.use { it.readBytes().decodeToString() }
        } else {
            Logger.error("$method $path answered ${connection.responseCode}", null)
            null
        }
    } catch (e: IOException) {
        // Only IOException is caught here; any other exception goes to the caller.
        Logger.error("$method $path has failed", e)
        null
    }
}
