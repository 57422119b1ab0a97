/*
 * Keeps its Context in a private property; the class has no body.
 */
package com.eltenix.analytics.internal.platform.repository.android

import android.content.Context

internal class ContextProvider(private val context: Context)
