package com.eltenix.analytics.internal.domain.events

import org.json.JSONObject

/**
 * One tracked event: its code, when it was recorded, and its fields, written as one JSON object
 * for the sender.
 */
open class Event(val code: String, private val fields: Map<String, Any?>) {

    /**
     * Taken when the event is constructed, not when it is sent; History compares it with the
     * history mark.
     */
    val time = System.currentTimeMillis()

    /**
     * The code and time keys overwrite any fields of the same name.
     */
    fun toJson(): JSONObject = JSONObject(fields).put("code", code).put("time", time)
}

class RefererEvent(refererUrl: String) : Event("rf", mapOf("refererUrl" to refererUrl))

class FlashSessionEvent(sessionId: String) : Event("al", mapOf("sessionId" to sessionId))
