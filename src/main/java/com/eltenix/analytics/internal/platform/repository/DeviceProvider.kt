/*
 * Keeps the Context it is given as a private property, with no members.
 */
package com.eltenix.analytics.internal.platform.repository

import android.content.Context

internal class DeviceProvider(private val context: Context)
